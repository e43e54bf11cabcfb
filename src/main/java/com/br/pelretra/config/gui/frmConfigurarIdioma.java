/*
 * Lets the user pick one of four interface languages and stores the choice as a number in the
 * settings object that ConfigurarAlertas reads and writes. The constructor selects the radio
 * button for the saved number. salvar turns the selected button's position back into that number,
 * writes the file and updates the toolbar flag icon. close clears the singleton, so the next
 * opening starts from the file again.
 */
package com.br.pelretra.config.gui;

import com.br.pelretra.serializable.ConfigurarAlertasSerializable;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Idioma do ICTI Manager: 1 portugues, 2 espanhol, 3 frances, 4 ingles, gravado no Alertas.ser
 * junto com os alertas. IctiProcessMonitor.definirIdioma o aplica na proxima inicializacao.
 */
public class frmConfigurarIdioma extends javax.swing.JInternalFrame {

    private static frmConfigurarIdioma unicaInstancia;
    public static int dialogoAberto = 0;

    private frmConfigurarIdioma() {
        initComponents();
        setLocation(120, 100);
        this.setFrameIcon(new ImageIcon(getClass().getResource("/images/ICTI_16x16px.png")));
        int idioma = ConfigurarAlertas.lerArquivo().getIdiomaConfigurado();
        // 0 (arquivo gravado com os padroes) ou qualquer outro valor fica em portugues
        if (idioma < 1 || idioma > 4) {
            idioma = 1;
        }
        // Numbers run from 1 to 4 and the array from 0 to 3, so a stored 3 selects index 2,
        // Français, and a stored 7 clamped to 1 selects index 0.
        jRadioButtonIdioma[idioma - 1].setSelected(true);
    }

    public static frmConfigurarIdioma getInstance() {
        if (unicaInstancia == null) {
            unicaInstancia = new frmConfigurarIdioma();
        }
        return unicaInstancia;
    }

    /**
     * Grava o idioma mantendo os alertas do arquivo e troca a bandeira da barra de ferramentas.
     */
    public void salvar() {
        // Reading first means the alert flags in the file are written back unchanged.
        ConfigurarAlertasSerializable informacoes = ConfigurarAlertas.lerArquivo();
        // Position i maps to language i+1, so Español at index 1 is saved as 2; if no button were
        // selected, the number read from the file would be kept.
        for (int i = 0; i < jRadioButtonIdioma.length; i++) {
            if (jRadioButtonIdioma[i].isSelected()) {
                informacoes.setIdiomaConfigurado(i + 1);
            }
        }
        if (ConfigurarAlertas.gravarArquivo(informacoes)) {
            // Only the flag icon changes now, and only after a successful write; the confirmation
            // text is a fixed Portuguese string, not taken from the bundle.
            MainFrame.getInstance().configurarIconeIdioma();
            JOptionPane.showMessageDialog(null, "O idioma escolhido será usado a partir da próxima inicialização do ICTI Manager",
                    "ICTI Manager - Pelretra", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/images/ICTI_32x32px.png")));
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
        // Repaints the desktop without the frame, disposes it and resets both static fields.
        MainFrame.getInstance().jDesktopPane1.remove(this);
        MainFrame.getInstance().jDesktopPane1.updateUI();
        this.dispose();
        dialogoAberto = 0;
        unicaInstancia = null;
    }

    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles/system-messages");
        // nomes and bandeiras are indexed by the same i as the buttons, so they must follow the
        // language-number order; bandeiras gives the image suffix, for example
        // /images/btidiom_fr.png at index 2.
        String[] nomes = {"Português", "Español", "Français", "English"};
        String[] bandeiras = {"pt", "es", "fr", "en"};
        // Grouping the buttons means selecting one clears the others.
        javax.swing.ButtonGroup buttonGroup1 = new javax.swing.ButtonGroup();
        JPanel jPanel1 = new JPanel(new GridLayout(4, 1, 4, 4));
        jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        for (int i = 0; i < jRadioButtonIdioma.length; i++) {
            jRadioButtonIdioma[i] = new javax.swing.JRadioButton(nomes[i]);
            buttonGroup1.add(jRadioButtonIdioma[i]);
            JPanel linha = new JPanel(new FlowLayout(FlowLayout.LEFT));
            linha.add(new javax.swing.JLabel(new ImageIcon(getClass().getResource("/images/btidiom_" + bandeiras[i] + ".png"))));
            linha.add(jRadioButtonIdioma[i]);
            jPanel1.add(linha);
        }
        jButtonSalvar = new javax.swing.JButton(bundle.getString("ConfigurarConexao.salvar"), new ImageIcon(getClass().getResource("/images/ok.png")));
        jButtonCancelar = new javax.swing.JButton(bundle.getString("ConfigurarConexao.cancelar"), new ImageIcon(getClass().getResource("/images/cancelar.png")));

        setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        setClosable(true);
        setIconifiable(true);
        setTitle(bundle.getString("ConfigurarIdioma.titulo"));
        // With closing disabled, the listener sends the close button through close, so the
        // singleton is cleared.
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

        JPanel jPanel2 = new JPanel(new FlowLayout());
        jPanel2.add(jButtonSalvar);
        jPanel2.add(jButtonCancelar);
        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);
        pack();
    }

    private javax.swing.JButton jButtonCancelar;
    javax.swing.JButton jButtonSalvar;
    /**
     * The field initializer runs before the constructor body, so initComponents can fill the four
     * slots.
     */
    javax.swing.JRadioButton[] jRadioButtonIdioma = new javax.swing.JRadioButton[4];
}
