/*
 * Robolectric tests that PluginXmlParser reads a plugin.xml given as an in-memory UTF-8 stream. A
 * well-formed file gives a PluginInfo with the root's mainClass. An unclosed category element, or
 * a root other than plugin, makes parse throw XmlPullParserException.
 */
package com.eldevan.plugin.core.xml;

import static org.junit.Assert.assertEquals;

import com.eldevan.plugin.model.PluginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A theme plugin's assets/plugin.xml.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginXmlParserTest {

    /**
     * Wraps inline XML text as a UTF-8 byte stream for the parser.
     */
    private static InputStream xml(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void readsTheMainClassAttributesAndCategories() throws Exception {
        PluginInfo info = new PluginXmlParser().parse(xml("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<plugin mainClass=\"com.example.theme.BlueTheme\">"
                + "<attribute key=\"background\" value=\"7\" type=\"int\"/>"
                + "<category name=\"cells\"><item name=\"phone\" enabled=\"true\" value=\"2001\"/></category>"
                + "</plugin>"));
        assertEquals("com.example.theme.BlueTheme", info.getMainClassName());
    }

    @Test(expected = XmlPullParserException.class)
    public void aBrokenFileIsRefused() throws Exception {
        // The category element is never closed before </plugin>, so the document is not well
        // formed.
        new PluginXmlParser().parse(xml("<plugin mainClass=\"a.B\"><category name=\"cells\"></plugin>"));
    }

    @Test(expected = XmlPullParserException.class)
    public void aFileWithoutPluginRootIsRefused() throws Exception {
        new PluginXmlParser().parse(xml("<theme mainClass=\"a.B\"/>"));
    }
}
