/*
 * Checks that TrayStartApp.showItem shows a Show notice and hides it again before returning, and
 * that Show places its window in the same screen quadrant as the tray icon.
 */
package com.br.pelretra.systray;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.Window;

import org.junit.Test;

public class ShowTest {

	@Test(timeout = 20000)
	public void showItemDaConexaoMostraEEscondeOAviso() throws Exception {
		final TrayStartApp tray = TrayStartApp.getInstance();
		// showItem runs on its own thread so the test can poll for a visible Show while the call
		// is still running; after join, that same window must be hidden.
		Thread aviso = new Thread() {
			public void run() {
				tray.showItem("ICTI Manager", "Teste", "Aviso de teste", null, null);
			}
		};
		aviso.start();
		Show show = null;
		while (show == null) {
			for (Window janela : Window.getWindows()) {
				if (janela instanceof Show && janela.isVisible()) {
					show = (Show) janela;
				}
			}
			Thread.sleep(20);
		}
		aviso.join();
		assertFalse(show.isVisible());
	}

	@Test(timeout = 20000)
	public void iconeNoQuadranteSuperiorEsquerdoMostraOAvisoNesseCanto() {
		Show show = new Show(null);
		// An icon at (10, 10) is in the top-left quadrant, so the window must sit left of and
		// above the screen centre.
		show.iconX = 10;
		show.iconY = 10;
		show.showWindow();
		assertTrue(show.getLocation().toString(), show.getX() < Toolkit.getDefaultToolkit().getScreenSize().width / 2);
		assertTrue(show.getLocation().toString(), show.getY() < Toolkit.getDefaultToolkit().getScreenSize().height / 2);
	}
}
