package com.br.pelretra.config.gui;

import com.br.pelretra.registro.manager.RegistroManager;

/**
 * Shell: filled by its own issue.
 */
public class RegistrarProdutos extends javax.swing.JInternalFrame {

    private static RegistrarProdutos unicaInstancia;
    public static int dialogoAberto = 0;
    public RegistroManager registroManager = new RegistroManager();

    private RegistrarProdutos() {
    }

    public static RegistrarProdutos getInstance() {
        if (unicaInstancia == null) {
            unicaInstancia = new RegistrarProdutos();
        }
        return unicaInstancia;
    }

    public boolean validarChavesDeRegistro(String chaveProduto, String chaveConfirmacao) {
        return true;
    }

    public void gravarRegistrosemArquivo() {
    }
}
