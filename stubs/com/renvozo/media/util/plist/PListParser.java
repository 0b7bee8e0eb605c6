// Stand-in for the plist parser packaged inside the vendor media library (com.renvozo.media.util.plist, names as the callers use them; not served by any registry).
// The XML plist parser (obfuscated name f_2 in the library; named PListParser where the code imports it):
// setHandler(handler) sets the handler, parse(stream) parses into it, getHandler() returns the handler.
package com.renvozo.media.util.plist;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class PListParser {
    private PListXMLHandler handler;

    public void setHandler(PListXMLHandler handler) {
        this.handler = handler;
    }

    public Object getHandler() {
        return handler;
    }

    public void parse(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        PList plist = new PList();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && !"plist".equals(parser.getName())) {
                plist.setRoot(read(parser));
                break;
            }
        }
        if (handler != null) {
            handler.setPList(plist);
        }
    }

    /** Reads the value whose start tag the parser is on, leaving it on the matching end tag. */
    private static PListObject read(XmlPullParser parser) throws Exception {
        java.lang.String tag = parser.getName();
        switch (tag) {
            case "dict": {
                Dict dict = new Dict();
                java.lang.String key = null;
                while (parser.next() != XmlPullParser.END_TAG || !"dict".equals(parser.getName())) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) continue;
                    if ("key".equals(parser.getName())) {
                        key = parser.nextText();
                    } else {
                        dict.put(key, read(parser));
                    }
                }
                return dict;
            }
            case "array": {
                Array array = new Array();
                while (parser.next() != XmlPullParser.END_TAG || !"array".equals(parser.getName())) {
                    if (parser.getEventType() == XmlPullParser.START_TAG) array.add(read(parser));
                }
                return array;
            }
            case "integer": {
                Integer value = new Integer();
                value.setValue((int) Double.parseDouble(parser.nextText().trim()));
                return value;
            }
            case "true":
            case "false": {
                parser.next();
                Integer value = new Integer();
                value.setValue("true".equals(tag) ? 1 : 0);
                return value;
            }
            default: {
                String value = new String();
                value.setValue(parser.nextText());
                return value;
            }
        }
    }
}
