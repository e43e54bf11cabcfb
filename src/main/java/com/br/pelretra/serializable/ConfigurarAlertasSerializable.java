/*
 * Holds alert display settings as a Serializable bean: three on/off flags kept as int 0 or 1, and
 * a language code kept as an int. The flag setters take a boolean and store 1 for true and 0 for
 * false, while the getters return the int, so readers compare against 1 rather than test a
 * boolean.
 */
package com.br.pelretra.serializable;

import java.io.Serializable;

public class ConfigurarAlertasSerializable implements Serializable{
	
	/**
	 * Starts at 0, so a new instance has every alert flag off until its setter runs.
	 */
	private int visualizarErrosConexao = 0;
	
	private int visualizarPerdaConexaoCentral = 0;
	private int visualizarPerdaConexaoIcti = 0;
	
	/**
	 * Stored exactly as passed to the setter, with no range check, and 0 until set.
	 */
	private int idiomaConfigurado = 0;
	
	public ConfigurarAlertasSerializable(){}
	
	public int getIdiomaConfigurado() {
		return idiomaConfigurado;
	}

	public void setIdiomaConfigurado(int idiomaConfigurado) {
		this.idiomaConfigurado = idiomaConfigurado;
	}
	
	/**
	 * @return the visualizarErrosConexao
	 */
	public int getVisualizarErrosConexao() {
		return visualizarErrosConexao;
	}

	/**
	 * @return the visualizarPerdaConexaoCentral
	 */
	public int getVisualizarPerdaConexaoCentral() {
		return visualizarPerdaConexaoCentral;
	}

	/**
	 * @return the visualizarPerdaConexaoIcti
	 */
	public int getVisualizarPerdaConexaoIcti() {
		return visualizarPerdaConexaoIcti;
	}

	/**
	 * @param visualizarErrosConexao the visualizarErrosConexao to set
	 */
	public void setVisualizarErrosConexao(boolean visualizarErrosConexao) {
		// Maps the boolean to 1 or 0, matching how the other two flag setters encode their value.
		if(visualizarErrosConexao)
			this.visualizarErrosConexao = 1;
		else
			this.visualizarErrosConexao = 0;
	}

	/**
	 * @param visualizarPerdaConexaoCentral the visualizarPerdaConexaoCentral to set
	 */
	public void setVisualizarPerdaConexaoCentral(boolean visualizarPerdaConexaoCentral) {
		if(visualizarPerdaConexaoCentral)
			this.visualizarPerdaConexaoCentral = 1;
		else
			this.visualizarPerdaConexaoCentral = 0;
	}

	/**
	 * @param visualizarPerdaConexaoIcti the visualizarPerdaConexaoIcti to set
	 */
	public void setVisualizarPerdaConexaoIcti(boolean visualizarPerdaConexaoIcti) {
		if(visualizarPerdaConexaoIcti)
			this.visualizarPerdaConexaoIcti = 1;
		else
			this.visualizarPerdaConexaoIcti = 0;
	}
	
}
