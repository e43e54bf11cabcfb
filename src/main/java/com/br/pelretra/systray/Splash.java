/*
 * Shows a small undecorated window centred on the screen, with a localized starting message, the
 * 32-pixel icon and a progress bar, shared through getInstance.
 */
package com.br.pelretra.systray;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Janela de espera mostrada enquanto o Manager sobe a bandeja e procura o ICTI; o TrayStartApp a
 * fecha (finish) quando a primeira tentativa de conexao termina.
 */
public class Splash extends JWindow {

    private static Splash unicaInstancia;

    private Splash() {
        JPanel painel = new JPanel(new BorderLayout(8, 8));
        painel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        painel.add(new JLabel(ResourceBundle.getBundle("bundles/system-messages").getString("MensagensToolTip.IniciandoSistema"),
                new ImageIcon(getClass().getResource("/images/ICTI_32x32px.png")), JLabel.LEFT), BorderLayout.CENTER);
        JProgressBar barra = new JProgressBar();
        // Indeterminate mode animates without a value, since nothing here reports progress.
        barra.setIndeterminate(true);
        painel.add(barra, BorderLayout.SOUTH);
        getContentPane().add(painel);
        pack();
        setLocationRelativeTo(null);
    }

    public static Splash getInstance() {
        if (unicaInstancia == null) {
            unicaInstancia = new Splash();
        }
        return unicaInstancia;
    }

    public void openSplash() {
        setVisible(true);
    }

    /**
     * Disposal is queued on the Swing event thread, so finish may be called from another thread;
     * getInstance keeps returning this same window afterwards.
     */
    public void finish() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dispose();
            }
        });
    }
}
