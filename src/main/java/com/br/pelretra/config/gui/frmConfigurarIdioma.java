package com.br.pelretra.config.gui;

/**
 * Shell: filled by its own issue.
 */
public class frmConfigurarIdioma extends javax.swing.JInternalFrame {

    private static frmConfigurarIdioma unicaInstancia;
    public static int dialogoAberto = 0;

    private frmConfigurarIdioma() {
    }

    public static frmConfigurarIdioma getInstance() {
        if (unicaInstancia == null) {
            unicaInstancia = new frmConfigurarIdioma();
        }
        return unicaInstancia;
    }
}
