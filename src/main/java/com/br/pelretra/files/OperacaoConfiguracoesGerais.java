/*
 * Holds three integer settings behind plain getters and setters; each starts at zero and nothing
 * limits the values set.
 */
package com.br.pelretra.files;

public class OperacaoConfiguracoesGerais {
	private int MostrarPopup;
	private int MostrarTelaInteira;
	private int SolicitarSenha;
	public int getMostrarPopup() {
		return MostrarPopup;
	}
	public void setMostrarPopup(int mostrarPopup) {
		MostrarPopup = mostrarPopup;
	}
	public int getMostrarTelaInteira() {
		return MostrarTelaInteira;
	}
	public void setMostrarTelaInteira(int mostrarTelaInteira) {
		MostrarTelaInteira = mostrarTelaInteira;
	}
	public int getSolicitarSenha() {
		return SolicitarSenha;
	}
	public void setSolicitarSenha(int solicitarSenha) {
		SolicitarSenha = solicitarSenha;
	}


}
