package com.br.pelretra.splash;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Tela de abertura do ICTI Manager: aberta no inicio do main, fecha sozinha depois do tempo
 * pedido ou quando a inicializacao do ICTI termina (close).
 */
public class FinalSplash extends JWindow {

    private static FinalSplash unicaInstancia;
    private Timer timerFechar;

    private FinalSplash() {
        getContentPane().add(new JLabel(new ImageIcon(getClass().getResource("/images/ICTI.jpg"))));
        pack();
        setLocationRelativeTo(null);
    }

    public static FinalSplash getInstance() {
        if (unicaInstancia == null) {
            unicaInstancia = new FinalSplash();
        }
        return unicaInstancia;
    }

    /**
     * Mostra a tela e agenda o fechamento para daqui a tempoMaximo milissegundos.
     */
    public void open(int tempoMaximo) {
        setVisible(true);
        timerFechar = new Timer(tempoMaximo, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close();
            }
        });
        timerFechar.setRepeats(false);
        timerFechar.start();
    }

    public void close() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (timerFechar != null) {
                    timerFechar.stop();
                }
                dispose();
            }
        });
    }
}
