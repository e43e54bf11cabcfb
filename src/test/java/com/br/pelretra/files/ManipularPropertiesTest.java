/*
 * Checks ManipularProperties against its fixed configuration path: with no file, reads give null
 * and writes give false; once the file exists, a write adds its key and keeps the keys already
 * there.
 */
package com.br.pelretra.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

public class ManipularPropertiesTest {

    @Test
    public void gravaMantendoAsOutrasChavesELe() throws Exception {
        // caminho fixo da classe; fora do Windows ele e relativo ao diretorio de trabalho
        File f = new File("C:/usuario/Pelretra/IctiManager/IctiManager/Config/configuracao.properties");
        // Deleting first makes the missing-file case hold even if an earlier run left the file
        // behind.
        f.delete();
        ManipularProperties p = new ManipularProperties("ignorado");
        assertNull(p.RecuperarDados("porta"));
        assertFalse(p.GravarDados("porta", "COM1"));

        // The parent folders and a file holding only velocidade are created so the write below has
        // a file to update.
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write("velocidade=9600\n".getBytes());
        out.close();
        assertTrue(p.GravarDados("porta", "COM1"));
        assertEquals("COM1", p.RecuperarDados("porta"));
        assertEquals("9600", p.RecuperarDados("velocidade"));
        assertNull(p.RecuperarDados("nada"));
        assertNull(p.RecuperarDados("Javaaaa"));
        f.delete();
    }
}
