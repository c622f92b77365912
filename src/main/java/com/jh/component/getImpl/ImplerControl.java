package com.jh.component.getImpl;

import android.util.Xml;

import com.jh.common.app.application.AppSystem;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Which class implements which interface of which component, read from the implementation
 * configuration in assets (impler.xml).
 */
public class ImplerControl {
    private static final ImplerControl instance = new ImplerControl();

    private final Map<String, String> implers = new HashMap<>();

    public static ImplerControl getInstance() {
        return instance;
    }

    public synchronized void parseImplerXml() {
        implers.clear();
        try {
            InputStream in = AppSystem.getInstance().getContext().getAssets().open("impler.xml");
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "impler".equals(parser.getName())) {
                        implers.put(parser.getAttributeValue(null, "component") + "/" + parser.getAttributeValue(null, "interface"),
                                parser.getAttributeValue(null, "class"));
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new instance of the class configured for the component's interface, or null when none is
     * configured or it can't be built. The parameter is not used.
     */
    public synchronized Object getImpl(String component, String interfaceName, Object param) {
        String className = implers.get(component + "/" + interfaceName);
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
