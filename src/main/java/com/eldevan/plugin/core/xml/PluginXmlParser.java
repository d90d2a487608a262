/*
 * Turns a plugin description stream into a PluginInfo in one pass of a pull parser. The first
 * start tag must be plugin, and it supplies the main class name. After that, attribute elements
 * are put into the attribute map by their key. Each category element opens a new PluginCategory,
 * and item elements go into whichever category is open. A closing category tag ends that scope, so
 * items outside any category are dropped.
 */
package com.eldevan.plugin.core.xml;

import android.util.Xml;

import com.eldevan.plugin.model.PluginCategory;
import com.eldevan.plugin.model.PluginInfo;
import com.eldevan.plugin.model.PluginItem;
import com.eldevan.plugin.model.PluginProperty;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a plugin's assets/plugin.xml:
 * <pre>
 * &lt;plugin mainClass="..."&gt;
 *   &lt;attribute key="..." value="..." type="..."/&gt;
 *   &lt;category name="..."&gt;&lt;item name="..." enabled="true" value="..."/&gt;&lt;/category&gt;
 * &lt;/plugin&gt;
 * </pre>
 * A file that is not well-formed, or whose root is not plugin, throws XmlPullParserException.
 */
public class PluginXmlParser {

    public PluginXmlParser() {
    }

    public PluginInfo parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        PluginInfo info = new PluginInfo();
        List<PluginCategory> categories = new ArrayList<PluginCategory>();
        info.setCategories(categories);
        info.setAttributes(new HashMap<String, PluginProperty>());
        PluginCategory category = null;
        // Only the first start tag is checked as the root. A later plugin element matches no
        // branch and is ignored.
        boolean rootSeen = false;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if (!rootSeen) {
                    if (!"plugin".equals(tag)) {
                        // Passing the parser lets the exception report where in the stream the bad
                        // root was found.
                        throw new XmlPullParserException("root element is not plugin: " + tag, parser, null);
                    }
                    rootSeen = true;
                    info.setMainClassName(parser.getAttributeValue(null, "mainClass"));
                } else if ("attribute".equals(tag)) {
                    PluginProperty property = new PluginProperty();
                    String key = parser.getAttributeValue(null, "key");
                    property.setKey(key);
                    property.setValue(parser.getAttributeValue(null, "value"));
                    property.setType(parser.getAttributeValue(null, "type"));
                    info.putAttribute(key, property);
                } else if ("category".equals(tag)) {
                    category = new PluginCategory();
                    category.setName(parser.getAttributeValue(null, "name"));
                    categories.add(category);
                } else if ("item".equals(tag) && category != null) {
                    PluginItem item = new PluginItem();
                    item.setName(parser.getAttributeValue(null, "name"));
                    // Only the exact text "false" disables an item. A missing attribute, "False"
                    // or any other value leaves it enabled.
                    item.setEnabled(!"false".equals(parser.getAttributeValue(null, "enabled")));
                    item.setValue(parser.getAttributeValue(null, "value"));
                    category.addItem(item);
                }
            } else if (event == XmlPullParser.END_TAG && "category".equals(parser.getName())) {
                category = null;
            }
            event = parser.next();
        }
        // Reached when the stream held no start tag at all before END_DOCUMENT.
        if (!rootSeen) {
            throw new XmlPullParserException("no plugin element");
        }
        return info;
    }
}
