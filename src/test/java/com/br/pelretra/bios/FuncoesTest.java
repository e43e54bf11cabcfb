/*
 * Checks the text-to-word packing and the byte/short conversions in Funcoes against hand-built
 * arrays, including round trips.
 */
package com.br.pelretra.bios;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FuncoesTest {

    @Test
    public void textoEmWordsIdaEVolta() {
        // Two characters go into each word, the first in the low byte: "abc" gives {'a' | 'b' <<
        // 8, 'c'}, and an even length such as "ab" gets an extra zero word as a terminator.
        assertArrayEquals(new short[] {'a' | 'b' << 8, 'c'}, Funcoes.ConverteStringEmShort("abc"));
        assertArrayEquals(new short[] {'a' | 'b' << 8, 0}, Funcoes.ConverteStringEmShort("ab"));
        assertEquals("abc\u00e9", Funcoes.ConverteShortEmString(Funcoes.ConverteStringEmShort("abc\u00e9")));
        assertEquals("COM1", Funcoes.ConverteShortEmString(Funcoes.ConverteStringEmShort("COM1")));
        // para no primeiro byte zero, alto ou baixo
        assertEquals("ab", Funcoes.ConverteShortEmString(new short[] {'a' | 'b' << 8, 0, 'x'}));
        assertEquals("a", Funcoes.ConverteShortEmString(new short[] {'a', 'x'}));
        // MontarLogin instead puts one character in each word and ends with a zero word.
        assertArrayEquals(new short[] {'a', 'b', 0}, Funcoes.MontarLogin("ab"));
    }

    @Test
    public void bytesEShortsLittleEndian() {
        // Bytes pair up little-endian: 0x34, 0x12 become 0x1234, 0xFF, 0x80 become (short) 0x80FF,
        // and the reverse conversion restores the original bytes.
        byte[] b = {0x34, 0x12, (byte) 0xFF, (byte) 0x80};
        short[] s = Funcoes.byteToShortArray(b);
        assertArrayEquals(new short[] {0x1234, (short) 0x80FF}, s);
        assertArrayEquals(b, Funcoes.shortToByteArray(s));
        // An odd trailing byte is dropped, so three bytes give one short.
        assertEquals(1, Funcoes.byteToShortArray(new byte[] {1, 0, 9}).length);
    }

}
