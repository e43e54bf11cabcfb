/*
 * Packs RegistroManager's PABX registrations into a buffer and rebuilds them from it, and checks
 * that montaRegistrosPabx adds nothing for input too short to hold a record.
 */
package com.br.pelretra.registro.manager;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class RegistroManagerTest {

    /**
     * Joins the product key, confirmation key and status of each entry as key/key/status; so one
     * string comparison covers the whole list.
     */
    private static String chaves(RegistroManager m) {
        String s = "";
        for (int i = 0; i < m.listRegistrosPabx.size(); i++) {
            s += m.listRegistrosPabx.get(i).getChaveDoProduto() + "/" + m.listRegistrosPabx.get(i).getChaveDeConfirmacao()
                    + "/" + m.listRegistrosPabx.get(i).getStatusRegistro() + ";";
        }
        return s;
    }

    @Test
    public void bufferDosRegistrosAtivosVoltaALista() {
        RegistroManager m = new RegistroManager();
        m.adicionarRegistro("ABCDEFGHIJKL", "ABCDEFGHIJKLMNOPQRSTUVWX", 2);
        m.adicionarRegistro("MNOPQRSTUVWX", "123456789012345678901234", 2);
        byte[] b = m.getBufferRegistroPabx();
        // Each record takes 40 bytes, a 12-byte key and a 24-byte key, each followed by two zero
        // bytes; two records give 80, and the second starts at byte 40.
        assertEquals(80, b.length);
        // 12 + 2 zeros, 24 + 2 zeros
        assertEquals(0, b[12] | b[13] | b[38] | b[39]);
        assertEquals('M', b[40]);

        RegistroManager lido = new RegistroManager();
        lido.montaRegistrosPabx(b);
        assertEquals("ABCDEFGHIJKL/ABCDEFGHIJKLMNOPQRSTUVWX/2;MNOPQRSTUVWX/123456789012345678901234/2;", chaves(lido));
    }

    @Test
    public void montaIgnoraZerosEPacoteIncompleto() {
        // Fifty bytes of 'K' hold one 40-byte record plus 10 spare bytes; even with zeros at bytes
        // 3 and 20, both keys are expected to be all 'K', with status 2.
        byte[] b = new byte[50];
        Arrays.fill(b, (byte) 'K');
        b[3] = 0;
        b[20] = 0;
        RegistroManager m = new RegistroManager();
        m.montaRegistrosPabx(b);
        // byte 13 e 39 sao os terminadores; os 10 bytes finais nao formam um registro
        assertEquals("KKKKKKKKKKKK/KKKKKKKKKKKKKKKKKKKKKKKK/2;", chaves(m));
        // An empty buffer and a 39-byte buffer, one byte short of a record, add nothing and leave
        // the earlier record in the list.
        m.montaRegistrosPabx(new byte[0]);
        m.montaRegistrosPabx(new byte[39]);
        assertEquals(1, m.listRegistrosPabx.size());
    }
}
