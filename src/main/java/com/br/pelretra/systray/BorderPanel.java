package com.br.pelretra.systray;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Um painel com borda de 6 pixels.
 * 
 */
public class BorderPanel extends JPanel {

    public BorderPanel() {
        super();
        // Layout usado para que o componente irá usar todo o espaço disponivel
        setLayout(new GridBagLayout());
    }
    
    public BorderPanel(Component componente) {
        super();
        // Layout usado para que o componente irá usar todo o espaço disponivel
        setLayout(new GridBagLayout());
        addWithBorder(componente);
    }

    /**
     * Adiciona um componente ao painel.
     * 
     * @param componente
     *            O componente para adicionar.
     */
    public void addWithBorder(Component componente) {
        // The component fills its cell in both directions with weight 1 and keeps a 6-pixel gap on
        // every side. gridx and gridy are left at their defaults, so repeated calls place
        // components side by side in one row.
        GridBagConstraints cons = new GridBagConstraints();
        cons.gridheight = 1;
        cons.gridwidth = 1;
        cons.weightx = 1;
        cons.weighty = 1;
        cons.fill = GridBagConstraints.BOTH;
        cons.insets = new Insets(6, 6, 6, 6);
        super.add(componente, cons);
    }

}
