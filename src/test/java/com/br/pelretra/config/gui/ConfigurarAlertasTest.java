/*
 * Tests the Alertas.ser file, which holds both the alert choices and the language. The alert frame
 * and the language frame save to it, TrayStartApp reads the alert flags from it, and
 * IctiProcessMonitor.definirIdioma applies the stored language at startup. Each test starts
 * without the file so the defaults path runs, and the frames are saved through their buttons, with
 * salvarFechandoAviso closing the resulting message.
 */
package com.br.pelretra.config.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.br.pelretra.serializable.ConfigurarAlertasSerializable;
import com.br.pelretra.systray.SysTray;
import com.br.pelretra.systray.TrayStartApp;

import java.awt.Window;
import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

/** Alertas e idioma no Alertas.ser, lidos pelo TrayStartApp e por IctiProcessMonitor.definirIdioma. */
public class ConfigurarAlertasTest {

    @Before
    public void semArquivo() {
        // Deleting the file means every test sees the defaults, whatever earlier tests saved.
        new File("Alertas.ser").delete();
    }

    @Test
    public void alertasGravadosSaoLidosPeloTray() {
        SysTray.getInstance(); // mesma ordem de IctiProcessMonitor.main
        TrayStartApp tray = TrayStartApp.getInstance();
        // sem arquivo o tray grava e ja usa os padroes
        assertTrue(new File("Alertas.ser").exists());
        assertTrue(tray.errosConexao);

        ConfigurarAlertas frame = ConfigurarAlertas.getInstance();
        // Marks the frame as opened, as the menu does, so the test can check that saving closes
        // the frame and resets the flag to 0.
        ConfigurarAlertas.dialogoAberto = 1;
        assertTrue(frame.jCheckBoxErrosConexao.isSelected());
        frame.jCheckBoxErrosConexao.setSelected(false);
        frame.jCheckBoxPerdaConexaoIcti.setSelected(true);
        // Saving must update the tray's flags at once: connection errors off, central loss off,
        // ICTI loss on.
        assertEquals(ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.DadosGravadosComSucesso"), salvarFechandoAviso(frame.jButtonSalvar));
        assertFalse(tray.errosConexao);
        assertFalse(tray.errosConexaoCentral);
        assertTrue(tray.errosConexaoIcti);
        // fechado, o menu pode abri-lo de novo, ja com o que foi gravado
        assertEquals(0, ConfigurarAlertas.dialogoAberto);
        // getInstance after the close must give an open frame that shows the saved choice.
        ConfigurarAlertas reaberto = ConfigurarAlertas.getInstance();
        assertFalse(reaberto.isClosed());
        assertFalse(reaberto.jCheckBoxErrosConexao.isSelected());
        reaberto.close();
    }

    @Test
    public void idiomaGravadoEAplicadoNaInicializacao() throws Exception {
        // sem arquivo a inicializacao fica em portugues, qualquer que seja o idioma do sistema
        Class.forName("IctiProcessMonitor").getMethod("definirIdioma").invoke(null);
        // IctiProcessMonitor is in the unnamed package, which a named package cannot import, so
        // definirIdioma is reached by reflection.
        assertEquals(new Locale("pt", "BR"), Locale.getDefault());
        ConfigurarAlertasSerializable alertas = new ConfigurarAlertasSerializable();
        alertas.setVisualizarPerdaConexaoCentral(true);
        // Saves an alert choice first, to check that saving the language keeps it.
        ConfigurarAlertas.gravarArquivo(alertas);

        frmConfigurarIdioma frame = frmConfigurarIdioma.getInstance();
        // Selects the third option; the checks that follow expect French.
        frame.jRadioButtonIdioma[2].setSelected(true);
        assertTrue(salvarFechandoAviso(frame.jButtonSalvar).contains("próxima inicialização"));
        // The main window's language button changes its icon right away, while the locale itself
        // changes only when definirIdioma runs again.
        assertTrue(((ImageIcon) MainFrame.getInstance().jButtonConfigurarIdioma.getIcon()).getDescription().endsWith("btidiom_fr.png"));
        Class.forName("IctiProcessMonitor").getMethod("definirIdioma").invoke(null);
        assertEquals(new Locale("fr", "FR"), Locale.getDefault());
        // The alert choice written earlier must survive the language save into the same file.
        assertEquals(1, ConfigurarAlertas.lerArquivo().getVisualizarPerdaConexaoCentral());
    }

    @Test
    public void semArquivoOsQuadrosMostramOsPadroes() {
        ConfigurarAlertas alertas = ConfigurarAlertas.getInstance();
        // Without the file, connection errors start checked, central loss starts unchecked and the
        // first language is selected.
        assertTrue(alertas.jCheckBoxErrosConexao.isSelected());
        assertFalse(alertas.jCheckBoxPerdaConexaoCentral.isSelected());
        alertas.close();
        frmConfigurarIdioma idioma = frmConfigurarIdioma.getInstance();
        assertTrue(idioma.jRadioButtonIdioma[0].isSelected());
        idioma.close();
    }

    /** Clica em salvar e fecha o aviso que ele abre, devolvendo o texto do aviso. */
    private static String salvarFechandoAviso(JButton salvar) {
        final String[] texto = new String[1];
        // The Swing timer fires on the event thread every 200 ms while doClick runs on the test
        // thread, so if save waits on a modal message, the timer can still dispose it; every
        // showing dialog is closed and the last message is kept, and the result stays null if none
        // appeared.
        javax.swing.Timer fechador = new javax.swing.Timer(200, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    texto[0] = String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
                    w.dispose();
                }
            }
        });
        fechador.start();
        salvar.doClick();
        // The timer is stopped after the click returns, so later dialogs are left alone.
        fechador.stop();
        return texto[0];
    }
}
