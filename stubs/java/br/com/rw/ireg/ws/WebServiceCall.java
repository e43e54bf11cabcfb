/*
 * Stand-in for the client of the maker's licence server (br.com.rw.ireg.ws), which no package
 * registry serves and which this machine cannot reach. It opens no connection: the server
 * always refuses, so every call answers an InformacaoRegistro with an error and no key.
 */
package br.com.rw.ireg.ws;

import java.net.URL;

public class WebServiceCall {

	public static InformacaoRegistro call(URL url, DadosCliente dados) {
		return new InformacaoRegistro(dados, new ErroRegistro("Registro recusado pelo servidor de licenças (" + url.getHost() + ")"));
	}
}
