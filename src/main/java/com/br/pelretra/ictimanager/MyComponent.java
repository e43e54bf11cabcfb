package com.br.pelretra.ictimanager;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Componente pequeno pintado na sua cor, arrastado pela demonstracao TestDragDrop.
 */
public class MyComponent extends JComponent {

	private Color cor;

	public MyComponent(Color cor) {
		this.cor = cor;
	}

	protected void paintComponent(Graphics g) {
		g.setColor(cor);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Color.black);
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
	}
}
