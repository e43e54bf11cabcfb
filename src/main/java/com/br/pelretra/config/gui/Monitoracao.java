package com.br.pelretra.config.gui;

import java.util.ResourceBundle;

/**
 * Quadro interno aberto por um item de menu do MainFrame que fica oculto e desabilitado.
 */
public class Monitoracao extends javax.swing.JInternalFrame {

    private static Monitoracao unicaInstancia;

    private Monitoracao() {
        setClosable(true);
        setTitle(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.AplicacoesConectadas"));
        setSize(400, 250);
    }

    public static Monitoracao getInstance() {
        if (unicaInstancia == null) {
            unicaInstancia = new Monitoracao();
        }
        return unicaInstancia;
    }
}
