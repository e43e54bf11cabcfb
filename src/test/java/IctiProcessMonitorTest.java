/*
 * Runs the application end to end the way a user starts it. Setup launches a stub service in a
 * child JVM, waits for its first output line, then calls IctiProcessMonitor.main in this JVM and
 * keeps the MainFrame and SysTray singletons for the tests. All tests share that one running
 * application and the stub's state, so they run in name order. t5, t6, t7 and t7c put back what
 * they change, t7c relies on the port t7b saved, and t8 stops the stub, so t8 has to sort last.
 * esperar polls for an expected state, icone checks the tray image, trap feeds commands to the
 * stub's standard input, and fecharDialogo closes a dialog from a background thread and records
 * its text, while main is a second entry point that t3 and t3b launch as a child process.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.br.pelretra.config.gui.ConfigurarConexao;
import com.br.pelretra.config.gui.MainFrame;
import com.br.pelretra.config.gui.frmTestePacotesCentral;
import com.br.pelretra.ictimanager.Main;
import com.br.pelretra.systray.SysTray;
import com.br.pelretra.systray.TrayStartApp;
import com.br.pelretra.util.GetSystemInformation;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * O programa como o usuario o inicia (IctiProcessMonitor.main) contra o substituto do ICTI, que o
 * teste sobe antes. O ultimo teste para o ICTI.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IctiProcessMonitorTest {

    /**
     * Root used to find the stub classes and its data file; it defaults to two directories up when
     * the basedir property is not set.
     */
    static final String BASE = System.getProperty("basedir", "../..");
    /**
     * Expected interface texts come from the same bundle the application reads, so most assertions
     * do not hard-code wording.
     */
    static final ResourceBundle MSG = ResourceBundle.getBundle("bundles/system-messages");
    /**
     * Child process of the stub: its first output line is read at setup, its standard input
     * receives trap commands, and t8 expects it to exit.
     */
    static Process icti;
    static MainFrame janela;
    static SysTray bandeja;

    @BeforeClass
    public static void iniciar() throws Exception {
        // Uses the same Java executable as this JVM, the stub classes from target/classes and
        // pabx.txt as its data; because standard error is merged, a startup error would become the
        // line checked below.
        icti = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", BASE + "/target/classes",
                "icti.IctiServico", BASE + "/stubs/icti/pabx.txt").redirectErrorStream(true).start();
        // readLine blocks until the stub prints its first line, so the application starts only
        // after the stub announces it is running; any other first line fails setup.
        assertEquals("ICTI rodando na porta 61081", new BufferedReader(new InputStreamReader(icti.getInputStream())).readLine());
        IctiProcessMonitor.main(new String[0]);
        janela = MainFrame.getInstance();
        bandeja = SysTray.getInstance();
    }

    @AfterClass
    public static void encerrar() {
        // destroy covers runs where t8 failed or never stopped the stub.
        icti.destroy();
    }

    /**
     * Polls every 100 ms and fails with a message once 20 s pass without the condition becoming
     * true; a condition that is already true returns without sleeping.
     */
    static void esperar(BooleanSupplier condicao) throws InterruptedException {
        long fim = System.currentTimeMillis() + 20000;
        while (!condicao.getAsBoolean()) {
            assertTrue("estado nao alcancado em 20 s", System.currentTimeMillis() < fim);
            Thread.sleep(100);
        }
    }

    static boolean icone(String arquivo) {
        // Compares references, not pixels: Toolkit.getImage returns the same cached Image for the
        // same file name, so this holds only when the tray loaded the icon through the default
        // Toolkit under exactly that name.
        return bandeja.icon.getImage() == Toolkit.getDefaultToolkit().getImage(arquivo);
    }

    static void trap(String comando) throws Exception {
        // Each call writes one line "trap <comando>" and flushes it, since an unflushed line could
        // stay in the buffer and never reach the stub.
        OutputStream entrada = icti.getOutputStream();
        entrada.write(("trap " + comando + "\n").getBytes());
        entrada.flush();
    }

    /** Fecha o primeiro dialogo que aparecer e guarda (e escreve) o texto dele. */
    static Thread fecharDialogo(final String[] texto) {
        // Polls up to 300 times at 100 ms, about 30 s; if no dialog shows, texto[0] is left
        // unchanged, so callers join the returned thread before reading it.
        Thread t = new Thread() {
            public void run() {
                for (int i = 0; i < 300; i++) {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            // Expects the dialog's first content component to be a JOptionPane, as
                            // in the application's message dialogs; any other dialog ends the
                            // thread with a ClassCastException.
                            texto[0] = String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
                            // t3 and t3b search the child process output for this printed line.
                            System.out.println("Dialogo: " + texto[0]);
                            // Only the first showing dialog is handled; the method returns right
                            // after disposing it.
                            w.dispose();
                            return;
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        t.start();
        return t;
    }

    /** Segunda instancia (subprocesso): fecha o dialogo do programa. */
    public static void main(String[] args) {
        // The closer starts before the program, so it is already polling when the program opens
        // its dialog.
        fecharDialogo(new String[1]);
        IctiProcessMonitor.main(args);
    }

    @Test
    public void t1InicioConectaEMostraEstadoIpEVersaoDoIcti() throws Exception {
        // Startup is complete when login is flagged, the green icon shows, only the stop item is
        // enabled and the serial label has its normal text.
        esperar(() -> TrayStartApp.getInstance().managerLogadoOk == 1 && icone("ICTI_verde_16x16px.png") && janela.jMenuItemPararIcti.isEnabled()
                && !janela.jMenuItemIniciarIcti.isEnabled() && MSG.getString("MainFrame.lblPortaSerial_normal").equals(janela.lblUsbSerialType.getText()));
        assertEquals(MSG.getString("MensagensToolTip.ManagerConectado"), bandeja.icon.getToolTip());
        // The IP label is private, so the test reads it by reflection.
        Field ip = MainFrame.class.getDeclaredField("jLabelEnderecoIp");
        ip.setAccessible(true);
        assertEquals("IP: " + IctiProcessMonitor.enderecoIp, ((JLabel) ip.get(janela)).getText());
        // The stub reports this version.
        assertEquals("2.5.3", janela.getVersaoIctiService());
        janela.abrirDialogoTesteConexao();
        // Opening the connection test must show the packet test window with a parent.
        assertTrue(frmTestePacotesCentral.getInstance().isVisible() && frmTestePacotesCentral.getInstance().getParent() != null);
    }

    @Test
    public void t2EquipamentoEProgramador() throws Exception {
        // The test waits for the programmer label before it reads the model and version, which
        // come from the stub's data.
        esperar(() -> "Programador Web 2.0.48".equals(janela.varVersaoProgramador.getText()));
        assertEquals("ImPacta 68", janela.varModeloEquipamento.getText());
        assertEquals("3.26.18", janela.varVersaoEquipamento.getText());
    }

    @Test
    public void t2bInformacoesDoSistemaEProgramadorNaoEncontrado() throws Exception {
        esperar(() -> "Programador Web 2.0.48".equals(janela.varVersaoProgramador.getText()));
        String informacoes = GetSystemInformation.getInstance().getInformacoesSistema();
        // The system information text must carry the service version on its own line and end with
        // the package version.
        assertTrue(informacoes, informacoes.contains(MSG.getString("Versao.IctiService") + "2.5.3\n"));
        assertTrue(informacoes, informacoes.endsWith(MSG.getString("MensagensSistema.VersaoPacote") + "1.0"));
        // After the search for the programmer, the result label must show the not-found message.
        bandeja.localizaAbreProgramador();
        assertEquals(MSG.getString("MainFrame.msgDirNaoEncontrado"), janela.varResultExecProgramador.getText());
    }

    @Test
    public void t3SegundaInstanciaMostraMensagemESai() throws Exception {
        File saida = File.createTempFile("segunda", ".txt");
        // A child JVM with this JVM's class path and native library path runs this class's main,
        // which starts a second instance while the first is still running; all of its output goes
        // to the temp file.
        Process segunda = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-cp", System.getProperty("java.class.path"), "IctiProcessMonitorTest").redirectErrorStream(true).redirectOutput(saida).start();
        // A child still running after 30 s is killed so it cannot outlive the test, and the
        // assertion then fails.
        boolean saiu = segunda.waitFor(30, TimeUnit.SECONDS);
        if (!saiu) {
            segunda.destroyForcibly();
        }
        assertTrue(saiu);
        String texto = new String(Files.readAllBytes(saida.toPath()), "UTF-8");
        saida.delete();
        // The second instance must exit with code 0 after showing the already-running message, and
        // it must never print "Construtor".
        assertEquals(0, segunda.exitValue());
        assertTrue(texto, texto.contains("Dialogo: " + MSG.getString("MensagensSistema.InstanciaIctiManager")));
        assertFalse(texto, texto.contains("Construtor"));
    }

    @Test
    public void t3bSemABibliotecaNativaMostraOErro() throws Exception {
        File saida = File.createTempFile("semdll", ".txt");
        // Same launch as t3, except that java.library.path points at the temp file's directory and
        // the child's locale is fixed to pt_BR.
        Process semDll = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.library.path=" + saida.getParent(), "-Duser.language=pt",
                "-Duser.country=BR", "-cp", System.getProperty("java.class.path"), "IctiProcessMonitorTest").redirectErrorStream(true).redirectOutput(saida).start();
        // Only the dialog text is checked here, not the exit code; a child still running after 40
        // s is killed.
        if (!semDll.waitFor(40, TimeUnit.SECONDS)) {
            semDll.destroyForcibly();
        }
        String texto = new String(Files.readAllBytes(saida.toPath()), "UTF-8");
        saida.delete();
        assertTrue(texto, texto.contains("Dialogo: " + MSG.getString("MensagensGerais.ErroCarregarDLL")));
    }

    @Test
    public void t4LoginCertoEErrado() throws Exception {
        // A non-empty programmer label means the startup data has arrived.
        esperar(() -> janela.varVersaoProgramador.getText().length() > 0);
        TrayStartApp tray = TrayStartApp.getInstance();
        assertTrue(tray.LoginSistema("1234"));
        String[] texto = new String[1];
        // The closer starts before the wrong login so it is already polling when the error dialog
        // opens; join makes sure texto[0] is written before it is read.
        Thread fechador = fecharDialogo(texto);
        assertFalse(tray.LoginSistema("4321"));
        fechador.join();
        assertEquals("Senha Inválida, por favor tente novamente", texto[0]);
    }

    @Test
    public void t5EstadoSegueTraps() throws Exception {
        // The stub relays each trap to the application, and the test waits for the icon and labels
        // each one should produce; the last trap brings back the state seen in t1 and t2, with the
        // register item enabled and the alert label empty.
        trap("4 10200 0");
        esperar(() -> icone("ICTI_verm_verd_16x16px.png") && MSG.getString("MainFrame.lblAlertaImpacta40").equals(janela.lblAlertaImpacta40.getText()));
        assertEquals(MSG.getString("MensagensToolTip.ConectadoSemConexaoPabx"), bandeja.icon.getToolTip());
        assertTrue(janela.jMenuItemPararIcti.isEnabled());
        assertFalse(janela.jMenuItemRegistrarSoftwares.isEnabled());
        trap("2 10200 5");
        esperar(() -> icone("ICTI_falha_animado_16x16px.gif"));
        trap("2 10200 6");
        esperar(() -> icone("ICTI_verde_16x16px.png"));
        trap("4 10200 1");
        esperar(() -> "Programador Web 2.0.48".equals(janela.varVersaoProgramador.getText()));
        assertTrue(janela.jMenuItemRegistrarSoftwares.isEnabled());
        assertEquals("", janela.lblAlertaImpacta40.getText());
    }

    @Test
    public void t6VersaoMenorDeUmDigitoGanhaZero() throws Exception {
        TrayStartApp tray = TrayStartApp.getInstance();
        // Sends {3, 8} as the equipment version; after the re-read, the version label must pad the
        // minor part to two digits, so 3 and 8 give "3.08.18", and the programmer label must show
        // the outdated message.
        assertTrue(tray.EnviaPrograma((short) 102, (short) 0, (short) 2, new short[] {3, 8}));
        try {
            bandeja.mostraCompatEquipProgramador(true);
            esperar(() -> MSG.getString("MainFrame.ICTIDesatualizado").equals(janela.varVersaoProgramador.getText()));
            assertEquals("3.08.18", janela.varVersaoEquipamento.getText());
        } finally {
            // Restores {3, 26}, which gives the "3.26.18" that later tests expect.
            tray.EnviaPrograma((short) 102, (short) 0, (short) 2, new short[] {3, 26});
        }
    }

    @Test
    public void t7ProgramadorDoConfigProperties() throws Exception {
        // Appends an entry keyed by the equipment version to config.properties in the working
        // directory; reading and writing as ISO-8859-1 keeps every byte of the original file, and
        // finally writes the original bytes back.
        byte[] original = Files.readAllBytes(Paths.get("config.properties"));
        try {
            Files.write(Paths.get("config.properties"), (new String(original, "ISO-8859-1") + "\npabxprogrammer_3.26.18=2.9.99\n").getBytes("ISO-8859-1"));
            bandeja.mostraCompatEquipProgramador(true);
            esperar(() -> "Programador Web 2.9.99".equals(janela.varVersaoProgramador.getText()));
            // Both labels must take the programmer version 2.9.99 from that entry.
            assertEquals("2.9.99", janela.varVersaoProgWeb.getText());
        } finally {
            Files.write(Paths.get("config.properties"), original);
        }
    }

    @Test
    public void t7bJanelaAntigaAbreConfiguracoesLidasEGravadasNoIcti() throws Exception {
        // The "Conexao" command opens ConfigurarConexao inside Main.desktop.
        Main.getInstance().actionPerformed(new ActionEvent(this, 0, "Conexao"));
        ConfigurarConexao frame = ConfigurarConexao.getInstance();
        assertSame(Main.desktop, frame.getParent());
        Field ip = ConfigurarConexao.class.getDeclaredField("jTextFieldEnderecoIp");
        Field porta = ConfigurarConexao.class.getDeclaredField("jTextFieldRedePorta");
        ip.setAccessible(true);
        porta.setAccessible(true);
        // The private fields, read by reflection, hold the current address and port.
        assertEquals("127.0.0.1", ((JTextField) ip.get(frame)).getText());
        assertEquals("3000", ((JTextField) porta.get(frame)).getText());
        ((JTextField) porta.get(frame)).setText("3100");
        String[] texto = new String[1];
        Thread fechador = fecharDialogo(texto);
        // save shows a message, which the closer records.
        frame.save();
        fechador.join();
        assertEquals(MSG.getString("MensagensGerais.DadosGravadosComSucesso"), texto[0]);
        // Reading the value back from the stub confirms that 3100 was written there and not only
        // in the form.
        assertEquals(3100, TrayStartApp.getInstance().PedeProgramacao((short) 0x27DA, (short) 0x4003).Buffer[0]);
    }

    @Test
    public void t7cGravacaoRecusaPortaVaziaEUsaASenhaDoConfigProperties() throws Exception {
        // Reuses the form that t7b opened and relies on the stub still holding port 3100 from t7b.
        ConfigurarConexao frame = ConfigurarConexao.getInstance();
        Field porta = ConfigurarConexao.class.getDeclaredField("jTextFieldRedePorta");
        porta.setAccessible(true);
        ((JTextField) porta.get(frame)).setText("");
        String[] texto = new String[1];
        Thread fechador = fecharDialogo(texto);
        // An empty port makes save return false and show the error message.
        assertFalse(frame.save());
        fechador.join();
        assertEquals(MSG.getString("MensagensGerais.ErroaoGravarDados"), texto[0]);

        byte[] original = Files.readAllBytes(Paths.get("config.properties"));
        try {
            // Changes the senha.login value so it no longer matches the password the stub expects;
            // finally restores the original file.
            Files.write(Paths.get("config.properties"), new String(original, "ISO-8859-1").replace("senha.login=1234", "senha.login=4321").getBytes("ISO-8859-1"));
            ((JTextField) porta.get(frame)).setText("3200");
            fechador = fecharDialogo(texto);
            frame.save();
            fechador.join();
            // With the wrong password, save shows the invalid-password message and the stub keeps
            // 3100 instead of 3200.
            assertEquals("Senha Inválida, por favor tente novamente", texto[0]);
            assertEquals(3100, TrayStartApp.getInstance().PedeProgramacao((short) 0x27DA, (short) 0x4003).Buffer[0]);
        } finally {
            Files.write(Paths.get("config.properties"), original);
        }
    }

    @Test
    public void t8PararIcti() throws Exception {
        // The stop must succeed, and the stub process must exit within 20 s.
        assertTrue(TrayStartApp.getInstance().PararICTI());
        assertTrue(icti.waitFor(20, TimeUnit.SECONDS));
        // After the stop, the red icon shows, only the start item is enabled and the model label
        // is cleared.
        esperar(() -> icone("ICTI_vermelho_16x16px.png") && janela.jMenuItemIniciarIcti.isEnabled() && !janela.jMenuItemPararIcti.isEnabled()
                && "".equals(janela.varModeloEquipamento.getText()));
        assertEquals(MSG.getString("MensagensToolTip.ManagerDesconectado"), bandeja.icon.getToolTip());
        // After the socket is closed, go() must return false.
        TrayStartApp.getInstance().FinalizarConexaoSocket();
        assertFalse(TrayStartApp.getInstance().go());
    }
}
