/*
 * Expects both the registration request and the renewal request to come back with errors when the
 * licence server refuses them.
 */
package com.br.pelretra.registro.webservice;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ComunicacaoRegistroTest {

    @Test
    public void servidorDeLicencasRecusaRegistroERenovacao() {
        ComunicacaoRegistro comunicacao = new ComunicacaoRegistro("1", "PRODUTOTESTE", "Cidade", "Cliente", "0", "a@b.c", "Empresa", "Rua", 1, 1, "0", "SP", "0");
        assertTrue(comunicacao.comunicarServidor().ocorreramErros());
        assertTrue(comunicacao.comunicarServidorRenovarRegistro().ocorreramErros());
    }
}
