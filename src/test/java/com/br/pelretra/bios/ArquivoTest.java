/*
 * Writes a String, an Integer and an accented String one per line with an Arquivo opened in 'w'
 * mode, then reads them back in 'r' mode, where the type of the argument decides whether Read
 * returns a String or an Integer. Reading in write mode, reading past the end and reading a
 * missing file give null; writing in read mode gives false.
 */
package com.br.pelretra.bios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

public class ArquivoTest {

    @Test
    public void gravaELeLinhasAteOFim() throws Exception {
        File f = File.createTempFile("arquivo", ".txt");
        f.deleteOnExit();
        Arquivo w = new Arquivo(f.getPath(), 'w');
        assertNull(w.Read(""));
        assertTrue(w.Write("COM1"));
        assertTrue(w.Write(new Integer(57600)));
        assertTrue(w.Write("Ligação"));
        w.Close();
        // Appends "ultima" with no line end, so the reads must still return a final line that has
        // no terminator.
        FileOutputStream semFim = new FileOutputStream(f, true);
        semFim.write("ultima".getBytes());
        semFim.close();

        Arquivo r = new Arquivo(f.getPath(), 'r');
        assertFalse(r.Write("x"));
        assertEquals("COM1", r.Read(""));
        assertEquals(new Integer(57600), r.Read(new Integer(0)));
        assertEquals("Ligação", r.Read(""));
        assertEquals("ultima", r.Read(""));
        assertNull(r.Read(""));
        assertNull(r.Read(new Integer(0)));
        r.Close();

        assertNull(new Arquivo(f.getPath() + ".nao", 'r').Read(""));
    }
}
