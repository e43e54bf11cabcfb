package com.br.pelretra.config.gui;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Teste de conexao: conta os traps de erro de pacote que o driver do ICTI envia. O contador da
 * central soma os pacotes reenviados ou rejeitados pelo PABX (0xbb8, 0xbb9) e o do PC os pacotes
 * com CRC invalido ou truncados (0xbba, 0xbbb). A contagem continua com o quadro fechado.
 */
public class frmTestePacotesCentral extends javax.swing.JInternalFrame {

    private static frmTestePacotesCentral unicaInstancia;
    public int dialogoAberto = 0;
    private int contadorErrosCentral = 0;
    private int contadorErrosPc = 0;

    private frmTestePacotesCentral() {
        initComponents();
        setLocation(120, 120);
        this.setFrameIcon(new ImageIcon(getClass().getResource("/images/ICTI_16x16px.png")));
    }

    public static frmTestePacotesCentral getInstance() {
        if (unicaInstancia == null) {
            unicaInstancia = new frmTestePacotesCentral();
        }
        return unicaInstancia;
    }

    private void initComponents() {
        jLabelErrosCentral = new JLabel();
        jLabelErrosPc = new JLabel();

        setClosable(true);
        setIconifiable(true);
        setTitle(ResourceBundle.getBundle("bundles/system-messages").getString("Dialogo.teste.title"));
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addInternalFrameListener(new javax.swing.event.InternalFrameAdapter() {
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                close();
            }
        });

        JPanel jPanel1 = new JPanel(new GridLayout(2, 1, 4, 4));
        jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel1.add(jLabelErrosCentral);
        jPanel1.add(jLabelErrosPc);
        getContentPane().add(jPanel1);
        mostrarContadores();
        pack();
    }

    private void atualizarContadores() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                mostrarContadores();
            }
        });
    }

    private void mostrarContadores() {
        jLabelErrosCentral.setText("Erros de pacote na central (reenviados/rejeitados): " + contadorErrosCentral);
        jLabelErrosPc.setText("Erros de pacote no PC (CRC inválido/truncados): " + contadorErrosPc);
    }

    public int getContadorErrosCentral() {
        return contadorErrosCentral;
    }

    public void setContadorErrosCentral(int contadorErrosCentral) {
        this.contadorErrosCentral = contadorErrosCentral;
        atualizarContadores();
    }

    public int getContadorErrosPc() {
        return contadorErrosPc;
    }

    public void setContadorErrosPc(int contadorErrosPc) {
        this.contadorErrosPc = contadorErrosPc;
        atualizarContadores();
    }

    /**
     * Tira o quadro da area de trabalho; os contadores continuam contando.
     */
    public void close() {
        MainFrame.getInstance().jDesktopPane1.remove(this);
        MainFrame.getInstance().jDesktopPane1.updateUI();
        setVisible(false);
        dialogoAberto = 0;
    }

    private JLabel jLabelErrosCentral;
    private JLabel jLabelErrosPc;
}
