/*
 * Lets the user choose which of three tray alerts are shown and keeps that choice in the
 * serialized settings file that the language screen also uses. The constructor fills the check
 * boxes from lerArquivo. Saving reads the file again, changes only the three alert flags, writes
 * the whole object back with gravarArquivo and, on success, asks TrayStartApp to reload.
 * lerArquivo and gravarArquivo are static, so other screens reuse the same read-modify-write path.
 */
package com.br.pelretra.config.gui;

import com.br.pelretra.serializable.ConfigurarAlertasSerializable;
import com.br.pelretra.systray.TrayStartApp;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Alertas da bandeja: erros de conexao, perda de conexao com a central e com o ICTI. As opcoes
 * ficam no Alertas.ser da pasta de trabalho, junto com o idioma (frmConfigurarIdioma).
 */
public class ConfigurarAlertas extends javax.swing.JInternalFrame {

    /**
     * Stays set until close puts it back to null; while it is set, getInstance returns this same
     * frame.
     */
    private static ConfigurarAlertas unicaInstancia;
    /**
     * Public flag that close resets to 0; this class never sets it to any other value.
     */
    public static int dialogoAberto = 0;

    private ConfigurarAlertas() {
        initComponents();
        setLocation(80, 100);
        this.setFrameIcon(new ImageIcon(getClass().getResource("/images/ICTI_16x16px.png")));
        ConfigurarAlertasSerializable informacoes = lerArquivo();
        // Only a stored value of exactly 1 checks a box, so 0 or any other number leaves it
        // unchecked, while the setters take the boolean from the box.
        jCheckBoxErrosConexao.setSelected(informacoes.getVisualizarErrosConexao() == 1);
        jCheckBoxPerdaConexaoCentral.setSelected(informacoes.getVisualizarPerdaConexaoCentral() == 1);
        jCheckBoxPerdaConexaoIcti.setSelected(informacoes.getVisualizarPerdaConexaoIcti() == 1);
    }

    public static ConfigurarAlertas getInstance() {
        if (unicaInstancia == null) {
            unicaInstancia = new ConfigurarAlertas();
        }
        return unicaInstancia;
    }

    /**
     * Sem o arquivo devolve as opcoes padrao do TrayStartApp: so os erros de conexao aparecem.
     */
    public static ConfigurarAlertasSerializable lerArquivo() {
        try {
            // The file name is relative, so it resolves against the process working directory; a
            // missing file raises FileNotFoundException, which is logged and falls through to the
            // defaults.
            ObjectInputStream objetos = new ObjectInputStream(new FileInputStream("Alertas.ser"));
            ConfigurarAlertasSerializable informacoes = (ConfigurarAlertasSerializable) objetos.readObject();
            objetos.close();
            return informacoes;
        } catch (IOException | ClassNotFoundException ex) {
            Logger.getLogger(ConfigurarAlertas.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached after any read failure; only the connection-errors flag is set here, and the
        // other fields keep whatever the no-argument constructor gives them.
        ConfigurarAlertasSerializable padrao = new ConfigurarAlertasSerializable();
        padrao.setVisualizarErrosConexao(true);
        return padrao;
    }

    /**
     * Replaces the whole file with one object, language included, so callers must start from
     * lerArquivo to keep the fields they do not change; it returns false after logging when
     * opening or writing fails.
     */
    public static boolean gravarArquivo(ConfigurarAlertasSerializable informacoes) {
        try {
            ObjectOutputStream objetos = new ObjectOutputStream(new FileOutputStream("Alertas.ser"));
            objetos.writeObject(informacoes);
            objetos.close();
            return true;
        } catch (IOException ex) {
            Logger.getLogger(ConfigurarAlertas.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Grava as tres opcoes mantendo o idioma do arquivo e faz o TrayStartApp le-las de novo.
     */
    public void salvar() {
        // Starts from the file contents rather than a new object, because gravarArquivo rewrites
        // every field.
        ConfigurarAlertasSerializable informacoes = lerArquivo();
        informacoes.setVisualizarErrosConexao(jCheckBoxErrosConexao.isSelected());
        informacoes.setVisualizarPerdaConexaoCentral(jCheckBoxPerdaConexaoCentral.isSelected());
        informacoes.setVisualizarPerdaConexaoIcti(jCheckBoxPerdaConexaoIcti.isSelected());
        if (gravarArquivo(informacoes)) {
            // The tray reloads only after a successful write, so it picks up the new flags; on
            // failure the frame stays open with the user's choices still checked.
            TrayStartApp.getInstance().carregarInformacoes();
            JOptionPane.showMessageDialog(null,
                    ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.DadosGravadosComSucesso"), "ICTI Manager - Pelretra",
                    JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/images/ICTI_32x32px.png")));
            this.close();
        } else {
            JOptionPane.showMessageDialog(null,
                    ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.ErroaoGravarDados"), "ICTI Manager - Pelretra", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Tira o quadro do desktop e limpa o singleton, para que o menu possa abri-lo de novo.
     */
    public void close() {
        // updateUI repaints the desktop pane without the frame; after dispose, the next
        // getInstance builds a fresh frame that rereads the file.
        MainFrame.getInstance().jDesktopPane1.remove(this);
        MainFrame.getInstance().jDesktopPane1.updateUI();
        this.dispose();
        dialogoAberto = 0;
        unicaInstancia = null;
    }

    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles/system-messages");
        jCheckBoxErrosConexao = new javax.swing.JCheckBox("Mostrar erros de conexão");
        jCheckBoxPerdaConexaoCentral = new javax.swing.JCheckBox("Mostrar perda de conexão com a central");
        jCheckBoxPerdaConexaoIcti = new javax.swing.JCheckBox("Mostrar perda de conexão com o ICTI");
        jButtonSalvar = new javax.swing.JButton(bundle.getString("ConfigurarConexao.salvar"), new ImageIcon(getClass().getResource("/images/ok.png")));
        jButtonCancelar = new javax.swing.JButton(bundle.getString("ConfigurarConexao.cancelar"), new ImageIcon(getClass().getResource("/images/cancelar.png")));

        setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        setClosable(true);
        setIconifiable(true);
        setTitle(bundle.getString("MainFrame.ConfigurarAlertas"));
        // The close button does nothing by itself; the listener routes it through close, so the
        // singleton and the flag are reset the same way as with Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addInternalFrameListener(new javax.swing.event.InternalFrameAdapter() {
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                close();
            }
        });
        jButtonSalvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                salvar();
            }
        });
        jButtonCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                close();
            }
        });

        // One row per check box, with 4-pixel gaps.
        JPanel jPanel1 = new JPanel(new GridLayout(3, 1, 4, 4));
        jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel1.add(jCheckBoxErrosConexao);
        jPanel1.add(jCheckBoxPerdaConexaoCentral);
        jPanel1.add(jCheckBoxPerdaConexaoIcti);
        JPanel jPanel2 = new JPanel(new FlowLayout());
        jPanel2.add(jButtonSalvar);
        jPanel2.add(jButtonCancelar);
        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);
        pack();
    }

    private javax.swing.JButton jButtonCancelar;
    javax.swing.JButton jButtonSalvar;
    javax.swing.JCheckBox jCheckBoxErrosConexao;
    javax.swing.JCheckBox jCheckBoxPerdaConexaoCentral;
    javax.swing.JCheckBox jCheckBoxPerdaConexaoIcti;
}
