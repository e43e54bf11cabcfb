/*
 * Stand-in for the licence server client's error (br.com.rw.ireg.ws.ErroRegistro).
 */
package br.com.rw.ireg.ws;

public class ErroRegistro {

	private final String descricao;

	ErroRegistro(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}
}
