/*
 * Expects tags to be removed, an unclosed '<d' to be dropped, a lone '>' to be kept and null to
 * give an empty string.
 */
package com.br.pelretra.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HTMLCleanerTest {

    @Test
    public void tiraAsMarcas() {
        HTMLCleaner c = new HTMLCleaner();
        assertEquals("ICTI conectado", c.removeHTML("<html><b>ICTI</b> conectado</html>"));
        assertEquals("ac", c.removeHTML("a<b>c<d"));
        assertEquals("a > b", c.removeHTML("a > b"));
        assertEquals("", c.removeHTML(null));
    }
}
