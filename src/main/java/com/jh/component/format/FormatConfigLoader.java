package com.jh.component.format;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Loads the format configuration from assets. Nothing in this app reads a format from it, so
 * loading reads the file through and keeps nothing.
 */
public class FormatConfigLoader {

    public static FormatConfigLoader newInstance() {
        return new FormatConfigLoader();
    }

    /** Reads the assets file as XML; a missing or broken file is reported and skipped. */
    public void pase(Context context, String file) {
        try {
            InputStream in = context.getAssets().open(file);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
