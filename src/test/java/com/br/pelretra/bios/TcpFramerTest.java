/*
 * Feeds TcpFramer one byte at a time: bytes before the 0x55 sync byte are skipped, then a two-byte
 * little-endian byte count (here 4, then 2) precedes the payload, which reaches TrataFrame as
 * little-endian words; two frames sent back to back must both come out whole.
 */
package com.br.pelretra.bios;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TcpFramerTest {

    @Test
    public void montaDoisFramesSeguidosRecebidosByteAByte() {
        final List<short[]> frames = new ArrayList<short[]>();
        TcpFramer framer = new TcpFramer() {
            public void TrataFrame(short[] Buffer) {
                frames.add(Buffer);
            }
        };
        // lixo antes do sincronismo, [7, 0x1234] e [-1] colados
        int[] bytes = {0x00, 0x55, 4, 0, 7, 0, 0x34, 0x12, 0x55, 2, 0, 0xFF, 0xFF};
        for (int b : bytes) {
            framer.OnByte(b);
        }
        assertEquals(2, frames.size());
        assertArrayEquals(new short[] {7, 0x1234}, frames.get(0));
        assertArrayEquals(new short[] {-1}, frames.get(1));
    }
}
