package com.br.pelretra.serializable;

import java.io.Serializable;

/**
 * Holds one registered product: its key, its confirmation key, its type and an integer
 * registration status.
 */
public class RegistrarPrudutosSerializable implements Serializable
{
	/*
	 * Classe que prende e armazena as informações de um produto registrado
	 */
	private String chaveDoProduto = "";
	private String chaveDeConfirmacao = "";
	/**
	 * The constructor does not set tipoProduto, so it keeps its initial value until setTipoProduto
	 * is called.
	 */
	private String tipoProduto = "";
	private int 	statusRegistro = 0;
	
	/**
	 * The arguments are stored as given. A null chave or confirm replaces the initial "" values
	 * with null.
	 */
	public RegistrarPrudutosSerializable(String chave, String confirm, int Status) 
	{
		setChaveDoProduto(chave);
		setChaveDeConfirmacao(confirm);
		setStatusRegistro(Status);
	}

	/**
	 * @return the chaveDeConfirmacao
	 */
	public String getChaveDeConfirmacao() {
		return chaveDeConfirmacao;
	}

	/**
	 * @param chaveDeConfirmacao the chaveDeConfirmacao to set
	 */
	public void setChaveDeConfirmacao(String chaveDeConfirmacao) {
		this.chaveDeConfirmacao = chaveDeConfirmacao;
	}

	/**
	 * @return the chaveDoProduto
	 */
	public String getChaveDoProduto() {
		return chaveDoProduto;
	}

	/**
	 * @param chaveDoProduto the chaveDoProduto to set
	 */
	public void setChaveDoProduto(String chaveDoProduto) {
		this.chaveDoProduto = chaveDoProduto;
	}

	/**
	 * @return the statusRegistro
	 */
	public int getStatusRegistro() {
		return statusRegistro;
	}

	/**
	 * @param statusRegistro the statusRegistro to set
	 */
	public void setStatusRegistro(int statusRegistro) {
		this.statusRegistro = statusRegistro;
	}

	/**
	 * @return the tipoProduto
	 */
	public String getTipoProduto() {
		return tipoProduto;
	}

	/**
	 * @param tipoProduto the tipoProduto to set
	 */
	public void setTipoProduto(String tipoProduto) {
		this.tipoProduto = tipoProduto;
	}
}
