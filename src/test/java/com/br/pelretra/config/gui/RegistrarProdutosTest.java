/*
 * Drives the product registration window through its Swing components with keys that are all
 * refused. It checks the message each wrong entry produces, that registrations saved to
 * ARQUIVO_REGISTROS come back in a new instance, and that a block read from the PABX fills both
 * the list and the table. Buttons that open dialogs are clicked through invokeLater so the test
 * thread stays free to find the dialog with esperar. Fields are set on the event thread, and campo
 * reaches private components by reflection.
 */
package com.br.pelretra.config.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.br.pelretra.bios.Funcoes;
import com.br.pelretra.registro.estruturas.DadosRegistroPabx;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Nenhuma das chaves usadas aqui e valida: PelretraLicense recusa todas. */
public class RegistrarProdutosTest {

    @After
    public void fechar() throws Exception {
        // Closes the window on the event thread and deletes the registrations file so no test sees
        // another's saved data.
        SwingUtilities.invokeAndWait(() -> RegistrarProdutos.getInstance().close());
        new File(RegistrarProdutos.ARQUIVO_REGISTROS).delete();
    }

    @Test
    public void adicionarRecusaChavesNaOrdemDasVerificacoes() throws Exception {
        RegistrarProdutos frame = RegistrarProdutos.getInstance();
        // invokeLater rather than invokeAndWait, because the click opens the licence dialog and
        // waiting for it would block the test thread that has to find that dialog.
        SwingUtilities.invokeLater(() -> ((JButton) campo(frame, "jButtonAdicionar")).doClick());
        PreenchimentoDasLicencas dialogo = (PreenchimentoDasLicencas) esperar(PreenchimentoDasLicencas.class);
        // Each call trips one check, in the order the dialog applies them. The first is an empty
        // key, then an 11-character key, which gets CamposChavedeRegistro while the 12-character
        // one passes that check. Then come offline without a confirmation, an 11-character
        // confirmation, a 24-character confirmation that the offline check rejects, and finally
        // the online path, which gives ChaveInvalida.
        confirmar(dialogo, "", false, "", "MensagensGerais.InserirChaveProduto");
        confirmar(dialogo, "PRODUTOTEST", false, "", "MensagensGerais.CamposChavedeRegistro");
        confirmar(dialogo, "PRODUTOTESTE", true, "", "MensagensGerais.InserirChaveConfirmacao");
        confirmar(dialogo, "PRODUTOTESTE", true, "CONFIRMACAO", "PreenchimentoLicencas.TamanhoCampoChaveConfirmacao");
        confirmar(dialogo, "PRODUTOTESTE", true, "CONFIRMACAOTESTE00000000", "MensagesGerais.ChaveInformadaErrada");
        confirmar(dialogo, "PRODUTOTESTE", false, "", "MensagensGerais.ChaveInvalida");
        // No refused key may reach the list or the file.
        assertTrue(frame.registroManager.listRegistrosSerializable.isEmpty());
        assertFalse(new File(RegistrarProdutos.ARQUIVO_REGISTROS).exists());
        // jButton2 closes the dialog.
        SwingUtilities.invokeAndWait(() -> ((JButton) campo(dialogo, "jButton2")).doClick());
        assertFalse(dialogo.isShowing());
    }

    @Test
    public void registrosGravadosVoltamDoArquivo() throws Exception {
        RegistrarProdutos frame = RegistrarProdutos.getInstance();
        frame.registroManager.adicionarRegistroSerializable("PRODUTOTESTE", "CONFIRMACAOTESTE00000000", 3);
        frame.gravarRegistrosemArquivo();
        // Marks the window as opened, as the menu does, so close must reset the flag.
        RegistrarProdutos.dialogoAberto = 1;
        SwingUtilities.invokeAndWait(() -> frame.close());
        assertEquals(0, RegistrarProdutos.dialogoAberto);
        // After the close, getInstance gives a new window that loads the saved registration from
        // the file, status 3 included.
        RegistrarProdutos outro = RegistrarProdutos.getInstance();
        assertNotSame(frame, outro);
        assertEquals(1, outro.registroManager.listRegistrosSerializable.size());
        DadosRegistroPabx dados = outro.registroManager.listRegistrosSerializable.get(0);
        assertEquals("PRODUTOTESTE", dados.getChaveDoProduto());
        assertEquals("CONFIRMACAOTESTE00000000", dados.getChaveDeConfirmacao());
        assertEquals(3, dados.getStatusRegistro());
    }

    @Test
    public void blocoDoPabxEntraNaLista() throws Exception {
        // Each entry is a key, two NULs, a confirmation and two more NULs, which is 14 + 26 = 40
        // bytes or 20 words; byteToShortArray packs the 80 bytes into 40 shorts.
        byte[] bloco = "PRODUTOTESTE\0\0CONFIRMACAOTESTE00000000\0\0PRODUTOTEST2\0\0CONFIRMACAOTESTE00000002\0\0".getBytes("US-ASCII");
        RegistrarProdutos frame = RegistrarProdutos.getInstance();
        frame.lerRegistrosPabx(Funcoes.byteToShortArray(bloco));
        assertEquals(2, frame.registroManager.listRegistrosPabx.size());
        DadosRegistroPabx dados = frame.registroManager.listRegistrosPabx.get(1);
        assertEquals("PRODUTOTEST2", dados.getChaveDoProduto());
        assertEquals("CONFIRMACAOTESTE00000002", dados.getChaveDeConfirmacao());
        JTable tabela = (JTable) campo(frame, "jTableProdutos");
        // The table must show the same two entries in the same order.
        assertEquals(2, tabela.getRowCount());
        assertEquals("PRODUTOTEST2", tabela.getValueAt(1, 0));
    }

    /** Preenche o dialogo, confirma, le e fecha a mensagem; o dialogo continua aberto. */
    private static void confirmar(PreenchimentoDasLicencas dialogo, String chave, boolean offLine, String confirmacao, String mensagem) throws Exception {
        // The fields are set on the event thread, and waiting for that to finish makes sure the
        // click comes after the values are in place.
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) campo(dialogo, "jTextFieldChaveRegistro")).setText(chave);
            ((JCheckBox) campo(dialogo, "jCheckBoxRegistroOffLine")).setSelected(offLine);
            ((JTextField) campo(dialogo, "jTextFieldChaveConfirmacao")).setText(confirmacao);
        });
        // The confirm click can open a modal message, so it is queued, and the test thread looks
        // for the message with esperar.
        SwingUtilities.invokeLater(() -> ((JButton) campo(dialogo, "jButton1")).doClick());
        JDialog aviso = esperar(JOptionPane.class);
        // The message must equal the bundle text for the expected key.
        assertEquals(ResourceBundle.getBundle("bundles/system-messages").getString(mensagem), ((JOptionPane) aviso.getContentPane().getComponent(0)).getMessage());
        SwingUtilities.invokeAndWait(() -> aviso.dispose());
        // The licence dialog must stay open after each refusal.
        assertTrue(dialogo.isShowing());
    }

    /** Espera o dialogo aberto que e do tipo dado ou que mostra um componente dele. */
    private static JDialog esperar(Class<?> tipo) throws InterruptedException {
        // Tries up to 100 rounds of 100 ms, about 10 s; a dialog matches when it is of the given
        // type or when its first content component is, which is how a JOptionPane's dialog is
        // found.
        for (int i = 0; i < 100; i++) {
            for (Window janela : Window.getWindows()) {
                if (janela.isShowing() && janela instanceof JDialog) {
                    JDialog dialogo = (JDialog) janela;
                    if (tipo.isInstance(dialogo) || tipo.isInstance(dialogo.getContentPane().getComponent(0))) {
                        return dialogo;
                    }
                }
            }
            Thread.sleep(100);
        }
        // fail throws, so the null return is never reached.
        fail("nenhum dialogo " + tipo.getSimpleName());
        return null;
    }

    private static Object campo(Object dono, String nome) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses;
            // reflective errors become a RuntimeException so the helper can be called inside
            // lambdas.
            Field campo = dono.getClass().getDeclaredField(nome);
            campo.setAccessible(true);
            return campo.get(dono);
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
    }
}
