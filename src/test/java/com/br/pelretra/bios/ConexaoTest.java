/*
 * Feeds frames to Conexao.TrataFrame. A frame without the 0x8000 bit in its second word updates
 * MainFrame's service version, here to "9.1". The same frame type with that bit set is taken as a
 * reply: it is stored in PResposta as an RspIoCtrl with Status 1 and leaves the version unchanged.
 */
package com.br.pelretra.bios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.br.pelretra.config.gui.MainFrame;

import org.junit.Test;

public class ConexaoTest {

    @Test
    public void ioCtrlSemBitsDeRespostaMostraVersaoERespostaNao() {
        Conexao conexao = new Conexao();
        short[] v91 = Funcoes.ConverteStringEmShort("V9.1");
        conexao.TrataFrame(new short[] {6, 18, 10100, 2, v91[0], v91[1]});
        assertEquals("9.1", MainFrame.getInstance().getVersaoIctiService());

        short[] v80 = Funcoes.ConverteStringEmShort("V8.0");
        conexao.TrataFrame(new short[] {6, (short) (18 | 0x8000), 1, 10100, 2, v80[0], v80[1]});
        assertEquals("9.1", MainFrame.getInstance().getVersaoIctiService());
        assertTrue(conexao.PResposta instanceof Conexao.RspIoCtrl);
        assertEquals(1, conexao.PResposta.Status);
    }
}
