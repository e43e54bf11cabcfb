/*
 * Stand-in for the licence server client's answer (br.com.rw.ireg.ws.InformacaoRegistro): the
 * stand-in server always refuses, so an answer carries an error and never a key.
 */
package br.com.rw.ireg.ws;

public class InformacaoRegistro {

	private final DadosCliente clienteInfo;
	private final ErroRegistro erroRegistro;

	InformacaoRegistro(DadosCliente clienteInfo, ErroRegistro erroRegistro) {
		this.clienteInfo = clienteInfo;
		this.erroRegistro = erroRegistro;
	}

	public boolean ocorreramErros() {
		return erroRegistro != null;
	}

	public ErroRegistro getErroRegistro() {
		return erroRegistro;
	}

	public DadosCliente getClienteInfo() {
		return clienteInfo;
	}

	public String getRegistrationKEY() {
		return null;
	}
}
