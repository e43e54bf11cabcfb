/*
 * Stand-in for JDIC's org.jdesktop.jdic.tray.TrayIcon (JDIC is not served by any package
 * registry). The program never puts this icon into a tray: the icon the user sees is SysTray's
 * java.awt one. This class keeps what it is given, answers the screen's bottom-right corner
 * (where the notification area is) for its position, and writes balloon messages to standard
 * output.
 */
package org.jdesktop.jdic.tray;

import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

public class TrayIcon {

	private Icon icon;
	private String toolTip;
	private JPopupMenu popupMenu;
	private List<ActionListener> actionListeners = new ArrayList<ActionListener>();
	private List<ActionListener> balloonListeners = new ArrayList<ActionListener>();

	public TrayIcon(Icon icon, String toolTip, JPopupMenu popupMenu) {
		this.icon = icon;
		this.toolTip = toolTip;
		this.popupMenu = popupMenu;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
	}

	public Icon getIcon() {
		return icon;
	}

	public void setToolTip(String toolTip) {
		this.toolTip = toolTip;
	}

	public String getToolTip() {
		return toolTip;
	}

	public void displayMessage(String caption, String text, int type) {
		System.out.println("[" + caption + "] " + text);
	}

	public void addActionListener(ActionListener listener) {
		actionListeners.add(listener);
	}

	public void addBalloonActionListener(ActionListener listener) {
		balloonListeners.add(listener);
	}

	public Point getLocationOnScreen() {
		Rectangle tela = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		return new Point(tela.x + tela.width, tela.y + tela.height);
	}
}
