/*
 * Fills a DadosClienteRegistro, packs it into the client buffer and reads that buffer back into a
 * new instance, then checks the helpers that turn bytes into shorts and shorts into text.
 */
package com.br.pelretra.registro.estruturas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DadosClienteRegistroTest {

    @Test
    public void bufferDoClienteVoltaAosCampos() {
        DadosClienteRegistro d = new DadosClienteRegistro();
        d.setCpfouCnpj("12345678901");
        d.setNome("Fulano");
        d.setEmail("f@x.br");
        d.setCidade("Curitiba");
        d.setUf("PR");
        d.setCep("80000000");
        d.setRamoAtividade("Comercio");
        d.setTipoPessoa((byte) 1);
        byte[] b = d.getBufferClienteRegistro();
        // The buffer is tamTotal bytes long, the name is expected from byte offset 15, and the
        // person type is the last byte.
        assertEquals(d.tamTotal, b.length);
        assertEquals("Fulano", new String(b, 15, 6));
        assertEquals(1, b[b.length - 1]);

        DadosClienteRegistro lido = new DadosClienteRegistro();
        lido.getStringsClienteRegistro(b);
        // Endereco and telefone were never set, so they come back as empty strings between the
        // bars.
        assertEquals("12345678901|Fulano|f@x.br||Curitiba|PR||Comercio|80000000",
                lido.getCpfouCnpj() + "|" + lido.getNome() + "|" + lido.getEmail() + "|" + lido.getEndereco() + "|"
                + lido.getCidade() + "|" + lido.getUf() + "|" + lido.getTelefone() + "|" + lido.getRamoAtividade() + "|" + lido.getCep());
    }

    @Test
    public void converteOBufferRecebido() {
        DadosClienteRegistro d = new DadosClienteRegistro();
        // Bytes pair up low byte first: 0x41, 0x42 give 0x4241 and 0x43, 0 give 0x43; the text
        // stops before the zero byte, which gives ABC.
        short[] s = d.converteByteParaShort(new byte[] {0x41, 0x42, 0x43, 0});
        assertArrayEquals(new short[] {0x4241, 0x43}, s);
        assertEquals("ABC", d.converteShortParaString(s));
    }
}
