/*
 * Points Config at a properties file in a scratch home folder and checks that file values override
 * the defaults while unset keys keep theirs, then saves the user configuration and reads the saved
 * file back.
 */
package com.br.pelretra.systray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

public class ConfigTest {

    @Test
    public void arquivoDaPropriedadeSobrepoeOsPadroesESalvaNoHome() throws Exception {
        File home = new File("homeConfigTest").getAbsoluteFile();
        home.mkdirs();
        // user.home is pointed at the scratch folder, where the saved file is read back below.
        System.setProperty("user.home", home.getPath());
        File arq = new File(home, "config.properties");
        FileOutputStream out = new FileOutputStream(arq);
        out.write("show.time=5\nproxy.port=8080\nproxy.access=true\nfeedsList=a b\n".getBytes());
        out.close();
        System.setProperty(Config.PROPERTY_FILE_NAME, arq.getPath());

        Config c = Config.getInstance();
        // show.time and the proxy settings come from the file; height 70, width 360, start size 30
        // and messaging 0 are used for keys the file lacks.
        assertEquals(5, c.getShowTime());
        assertEquals(70, c.getShowHeight());
        assertEquals(360, c.getShowWidth());
        assertEquals(30, c.getStartSize());
        assertEquals(0, c.useWindowsMessaging());
        assertTrue(c.useProxy());
        assertEquals("8080", c.getProxyPort());
        assertEquals(Arrays.asList("a", "b"), c.getFeedsList());

        c.setWindowsMessaging(true);
        c.saveUserConfig();
        Properties p = new Properties();
        p.load(new FileInputStream(new File(home, ".rssnotifier/RSSNotifierUserConfig.properties")));
        // The saved file holds the feed list as a spaced string with a trailing space, messaging
        // as 1, and defaults such as show.height.
        assertEquals("a b ", p.getProperty("feedsList"));
        assertEquals("1", p.getProperty("windows.messaging"));
        assertEquals("70", p.getProperty("show.height"));
    }
}
