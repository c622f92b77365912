/*
 * Parses the component configuration into a fresh Configuration on each call, collecting component
 * and processor entries in document order. Tags other than component and processor are skipped, so
 * the enclosing components element and any unknown tag add nothing. A failure while opening or
 * reading stops parsing and is printed. The Configuration is still returned with whatever entries
 * were read before the failure, possibly none.
 */
package com.jh.component;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the component configuration from assets (component.xml): inside {@code <components>},
 * {@code <component name initClass method childContent/>} and
 * {@code <processor type filterValue xns cmd pack messageClass constructMethod filterKey/>}.
 * A missing attribute reads as empty.
 */
public class ComponentLoaderNew {

    /** A Configuration holding the configured components and message processors. */
    public static Configuration parse(Context context) {
        List<Component> components = new ArrayList<>();
        List<MessageProcessor> processors = new ArrayList<>();
        try {
            InputStream in = context.getAssets().open("component.xml");
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                // Walks every parser event, but only start tags are examined, and their attributes
                // are read while the parser sits on that tag.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("component".equals(parser.getName())) {
                        components.add(new Component(get(parser, "name"), get(parser, "initClass"),
                                new ComponentMethod(get(parser, "method")), get(parser, "childContent")));
                    } else if ("processor".equals(parser.getName())) {
                        processors.add(new MessageProcessor(get(parser, "type"), get(parser, "filterValue"),
                                get(parser, "xns"), get(parser, "cmd"), get(parser, "pack"), get(parser, "messageClass"),
                                get(parser, "constructMethod"), get(parser, "filterKey")));
                    }
                }
            } finally {
                // Closed in finally so the asset stream is released even when parsing throws.
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Configuration configuration = new Configuration();
        configuration.setComponents(components);
        configuration.setMessageProcessors(processors);
        return configuration;
    }

    private static String get(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        // Turns a missing attribute into an empty string, so a component without a method
        // attribute gets a ComponentMethod with an empty name.
        return value == null ? "" : value;
    }
}
