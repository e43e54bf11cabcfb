/*
 * Checks that, after configure with pt-BR, the getters return the title and the feed-read error
 * text with its argument appended.
 */
package com.br.pelretra.i18n;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class ResourcesTest {

	@Test
	public void gettersLeemOBundleDepoisDoConfigure() {
		Resources.configure(new Locale("pt", "BR"));
		assertEquals("ICTI Manager", Resources.getTitle());
		assertEquals("Erro ao ler: rede", Resources.getFeedsReadErrorMessage("rede"));
	}
}
