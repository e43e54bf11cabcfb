package com.br.pelretra.config.gui;

import java.util.ResourceBundle;

/**
 * Quadro interno aberto por um item de menu do MainFrame que fica oculto e desabilitado.
 */
public class ConfigurarAplicacoes extends javax.swing.JInternalFrame {

    private static ConfigurarAplicacoes unicaInstancia;

    private ConfigurarAplicacoes() {
        setClosable(true);
        setTitle(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.ConfigurarAplicacoes"));
        setSize(400, 250);
    }

    public static ConfigurarAplicacoes getInstance() {
        if (unicaInstancia == null) {
            unicaInstancia = new ConfigurarAplicacoes();
        }
        return unicaInstancia;
    }
}
