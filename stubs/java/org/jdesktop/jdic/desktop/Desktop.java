/*
 * Stand-in for JDIC's org.jdesktop.jdic.desktop.Desktop (not served by any package registry):
 * hands browse on to java.awt.Desktop.
 */
package org.jdesktop.jdic.desktop;

import java.net.URL;

public class Desktop {

	public static void browse(URL url) throws DesktopException {
		try {
			java.awt.Desktop.getDesktop().browse(url.toURI());
		} catch (Exception e) {
			throw new DesktopException(e.toString());
		}
	}
}
