package com.br.pelretra.config.gui;

/**
 * Shell: filled by its own issue.
 */
public class ConfigurarAlertas extends javax.swing.JInternalFrame {

    private static ConfigurarAlertas unicaInstancia;
    public static int dialogoAberto = 0;

    private ConfigurarAlertas() {
    }

    public static ConfigurarAlertas getInstance() {
        if (unicaInstancia == null) {
            unicaInstancia = new ConfigurarAlertas();
        }
        return unicaInstancia;
    }
}
