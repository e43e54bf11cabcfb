/*
 * Feeds trap frames byte by byte into a new Conexao and checks how the shared
 * frmTestePacotesCentral instance counts packet-error traps as central or PC errors; only the
 * first three values under idAplic 10200 are expected to count.
 */
package com.br.pelretra.config.gui;

import static org.junit.Assert.assertEquals;

import com.br.pelretra.bios.Conexao;

import org.junit.Test;

public class frmTestePacotesCentralTest {

    private Conexao conexao = new Conexao();

    /** Entrega um trap [7, op, idAplic, 1, valor] byte a byte, como chega do ICTI. */
    private void receberTrap(int op, int idAplic, int valor) {
        // The frame sent below is 0x55, then a byte count low byte first (five words give 10, so
        // the high byte is 0), then each word low byte first.
        int[] words = {7, op, idAplic, 1, valor};
        conexao.OnByte(0x55);
        conexao.OnByte(words.length * 2);
        conexao.OnByte(0);
        for (int w : words) {
            conexao.OnByte(w & 0xFF);
            conexao.OnByte((w >> 8) & 0xFF);
        }
    }

    @Test
    public void trapsDeErroDePacoteContamNoContadorCerto() {
        frmTestePacotesCentral frame = frmTestePacotesCentral.getInstance();
        receberTrap(1, 10200, 0xbb8);
        receberTrap(1, 10200, 0xbb9);
        receberTrap(1, 10200, 0xbbb);
        assertEquals(2, frame.getContadorErrosCentral());
        assertEquals(1, frame.getContadorErrosPc());

        // The value 0xbbc, and the same first value under idAplic 10201, must leave both counts as
        // they were.
        receberTrap(1, 10200, 0xbbc);
        receberTrap(1, 10201, 0xbb8);
        assertEquals(2, frame.getContadorErrosCentral());
        assertEquals(1, frame.getContadorErrosPc());
    }
}
