/*
 * Starts icti.IctiServico from target/classes in its own JVM with a PABX file that holds only a
 * model text, waits for the tray to connect, then runs the model and version task and checks that
 * only the model field gets a value.
 */
package com.br.pelretra.systray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import org.junit.Test;

public class SysTrayTest {

    /**
     * Folder that holds target/classes: the basedir property, or else two levels above the working
     * directory.
     */
    static final String BASE = System.getProperty("basedir", "../..");

    @Test(timeout = 60000)
    public void semRespostaDaVersaoMostraOModeloEDeixaAVersaoVazia() throws Exception {
        File pabx = File.createTempFile("pabx", ".txt");
        // Block 1 of application 19 has 60 words, and the model text is written from byte 82; no
        // versao line is given.
        Files.write(pabx.toPath(), "bloco 19 1 60\ntexto 19 1 82 ImPacta 68\n".getBytes());
        Process icti = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", BASE + "/target/classes",
                "icti.IctiServico", pabx.getPath()).redirectErrorStream(true).start();
        try {
            // The service prints this line once it is listening, so reading it first keeps the
            // tray from trying to connect too early.
            assertEquals("ICTI rodando na porta 61081", new BufferedReader(new InputStreamReader(icti.getInputStream())).readLine());
            SysTray bandeja = SysTray.getInstance();
            TrayStartApp tray = TrayStartApp.getInstance();
            while (tray.sock == null || !tray.sock.isConnected()) {
                Thread.sleep(100);
            }
            bandeja.new getModeloVersaoEquipamento().run();
            assertEquals("ImPacta 68", bandeja.mainFrame.varModeloEquipamento.getText());
            assertEquals("", bandeja.mainFrame.varVersaoEquipamento.getText());
            assertTrue(bandeja.mainFrame.varVersaoProgramador.getText().isEmpty());
        } finally {
            // Stopping the child JVM in finally means it does not outlive a failed assertion.
            icti.destroy();
            pabx.delete();
        }
    }
}
