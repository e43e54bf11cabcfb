/*
 * Creating the MainFrame singleton must succeed with the bundle and images available, and its
 * title must equal the bundle's ICTIMANAGER.title text.
 */
package com.br.pelretra.config.gui;

import static org.junit.Assert.assertEquals;

import java.util.ResourceBundle;

import org.junit.Test;

public class MainFrameTest {

    @Test
    public void janelaPrincipalMontaComBundleEImagens() {
        MainFrame frame = MainFrame.getInstance();
        assertEquals(ResourceBundle.getBundle("bundles/system-messages").getString("ICTIMANAGER.title"), frame.getTitle());
    }
}
