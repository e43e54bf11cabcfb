/*
 * Serializable holder for a product key, a confirmation key, a status code starting at 0 and an
 * error flag, with getters and setters and no other logic.
 */
package com.br.pelretra.registro.estruturas;

import java.io.Serializable;

public class DadosRegistroPabx implements Serializable {
    
    
    private String chaveDoProduto;
    private String chaveDeConfirmacao;
    
    private int statusRegistro = 0;

    public boolean isOcorreramErros() {
        return ocorreramErros;
    }

    public void setOcorreramErros(boolean ocorreramErros) {
        this.ocorreramErros = ocorreramErros;
    }
    
    private boolean ocorreramErros = false;
    
    public int getStatusRegistro() {
        return statusRegistro;
    }

    public void setStatusRegistro(int statusRegistro) {
        this.statusRegistro = statusRegistro;
    }
        
    /**
     * Key sizes 14 and 26 sum to a tamTotal of 40, which sizes the bytes array; the setters do not
     * check string lengths against them.
     */
    private final int tamChaveDoProduto = 14;
    private final int tamChaveDeConfirmacao = 26;
        
    public final int tamTotal = tamChaveDoProduto + tamChaveDeConfirmacao;
    
    byte[] bytes = new byte[tamTotal];
    
    public String getChaveDeConfirmacao() {
        return chaveDeConfirmacao;
    }

    public void setChaveDeConfirmacao(String chaveDeConfirmacao) {
        this.chaveDeConfirmacao = chaveDeConfirmacao;
    }
    public String getChaveDoProduto() {
        return chaveDoProduto;
    }

    public void setChaveDoProduto(String chaveDoProduto) {
        this.chaveDoProduto = chaveDoProduto;
    }
    /**
     * Assigns through the setters; ocorreramErros keeps its initial false.
     */
    public DadosRegistroPabx(String chaveDoProduto, String chaveDeConfirmacao, int statusRegistro){
        setChaveDoProduto(chaveDoProduto);
        setChaveDeConfirmacao(chaveDeConfirmacao);
        setStatusRegistro(statusRegistro);
    }
    /**
     * Leaves both keys null and statusRegistro at 0.
     */
    public DadosRegistroPabx(){
        
    }
}
