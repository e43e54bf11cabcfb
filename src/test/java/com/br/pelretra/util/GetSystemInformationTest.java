/*
 * Checks GetSystemInformation against config.properties in the working directory; appending
 * teste.endereco changes both answers on the same instance, so the file is read again on each
 * call.
 */
package com.br.pelretra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;

public class GetSystemInformationTest {

    @Test
    public void leConfigPropertiesEMontaOTexto() throws Exception {
        GetSystemInformation info = GetSystemInformation.getInstance();
        assertFalse(info.isTestVersion());
        assertEquals("", info.getEnderecoServidorRegistroTeste());
        String texto = info.getInformacoesSistema();
        // The summary starts with the header and the OS name and ends with both version lines at
        // 1.0.
        assertTrue(texto, texto.startsWith("Informa\u00e7\u00f5es do sistema\n\nSistema operacional: " + System.getProperty("os.name") + "\n"));
        assertTrue(texto, texto.endsWith("Vers\u00e3o do ICTI Manager: 1.0\nVers\u00e3o do pacote ICTI: 1.0"));

        File f = new File("config.properties");
        // The file's bytes are saved here and written back in finally, so the appended key does
        // not outlast the test.
        byte[] original = Files.readAllBytes(f.toPath());
        try {
            FileOutputStream out = new FileOutputStream(f, true);
            out.write("\nteste.endereco=http://localhost/teste\n".getBytes());
            out.close();
            assertEquals("http://localhost/teste", info.getEnderecoServidorRegistroTeste());
            assertTrue(info.isTestVersion());
        } finally {
            Files.write(f.toPath(), original);
        }
    }
}
