// Stand-in for the vendor plist parser of the image-effect core library (com.renvozo.core.parse, not served by any registry).
// Reads an XML property list (dict, array, string, integer, real, true/false) with XmlPullParser.
package com.renvozo.core.parse;

import android.content.res.AssetManager;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.InputStream;

public class MtePlistParser {

    /** Parses the plist at path (from the assets when am is given, else from the file system); null on failure. */
    @SuppressWarnings("rawtypes")
    public MteDict parse(String path, AssetManager am) {
        if (path == null) return null;
        try (InputStream in = am != null ? am.open(path) : new FileInputStream(path)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && !"plist".equals(parser.getName())) {
                    Object root = readValue(parser);
                    return root instanceof MteDict ? (MteDict) root : null;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** Reads the value whose start tag the parser is on, leaving it on the matching end tag. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private Object readValue(XmlPullParser parser) throws Exception {
        String tag = parser.getName();
        switch (tag) {
            case "dict": {
                MteDict dict = new MteDict();
                String key = null;
                while (parser.next() != XmlPullParser.END_TAG || !"dict".equals(parser.getName())) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) continue;
                    if ("key".equals(parser.getName())) {
                        key = parser.nextText();
                    } else {
                        dict.setObjectForKey(key, readValue(parser));
                    }
                }
                return dict;
            }
            case "array": {
                MteDict dict = new MteDict();
                int index = 0;
                while (parser.next() != XmlPullParser.END_TAG || !"array".equals(parser.getName())) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) continue;
                    dict.setObjectForKey("item" + index++, readValue(parser));
                }
                return dict;
            }
            case "true":
            case "false":
                parser.next();
                return "true".equals(tag);
            case "integer": {
                String text = parser.nextText().trim();
                try {
                    return Integer.valueOf(text);
                } catch (NumberFormatException e) {
                    return (int) Double.parseDouble(text);
                }
            }
            case "real":
                return Float.valueOf(parser.nextText().trim());
            default:
                return parser.nextText();
        }
    }
}
