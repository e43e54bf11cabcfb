/*
 * Stand-in for flamingo's org.jvnet.flamingo.common.ProgressGlassPane (not served by any package
 * registry): a glass pane that greys the frame under it and paints a message in its centre.
 */
package org.jvnet.flamingo.common;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.JRootPane;

public class ProgressGlassPane extends JComponent {

	private String message = "";

	public ProgressGlassPane(JRootPane rootPane) {
		// consome os cliques enquanto a espera estiver visivel
		addMouseListener(new MouseAdapter() {
		});
	}

	public void setMessage(String message) {
		this.message = message;
		repaint();
	}

	protected void paintComponent(Graphics g) {
		g.setColor(new Color(128, 128, 128, 128));
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Color.BLACK);
		FontMetrics fm = g.getFontMetrics();
		g.drawString(message, (getWidth() - fm.stringWidth(message)) / 2, getHeight() / 2);
	}
}
