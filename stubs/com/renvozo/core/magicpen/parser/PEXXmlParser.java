// Stand-in for the vendor magic-pen engine (com.renvozo.core.magicpen, native, not served by any registry; no .so here).
// Reads a particle (.pex) file: every numeric attribute, in document order, becomes the float buffer; the
// texture and mask file names and the pen type come from their elements.
package com.renvozo.core.magicpen.parser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PEXXmlParser {
    public static class PEXEntity {
        private final List<Float> values = new ArrayList<>();
        private String materialFileName;
        private String maskFileName;
        private int type = -1;

        public float[] GetFloatBuffer() {
            float[] out = new float[values.size()];
            for (int i = 0; i < out.length; i++) out[i] = values.get(i);
            return out;
        }

        public String GetMaterialFileName() {
            return materialFileName;
        }

        public String GetMaskFileName() {
            return maskFileName;
        }

        public int GetType() {
            return type;
        }
    }

    public PEXEntity parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            PEXEntity entity = new PEXEntity();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                String tag = parser.getName();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String name = parser.getAttributeName(i);
                    String value = parser.getAttributeValue(i);
                    if ("textureFileName".equalsIgnoreCase(tag) || "texture".equalsIgnoreCase(tag)) {
                        if ("name".equals(name)) entity.materialFileName = value;
                    } else if ("maskFileName".equalsIgnoreCase(tag) || "mask".equalsIgnoreCase(tag)) {
                        if ("name".equals(name)) entity.maskFileName = value;
                    } else if ("type".equalsIgnoreCase(tag) || "penType".equalsIgnoreCase(tag)) {
                        try {
                            entity.type = (int) Float.parseFloat(value);
                        } catch (NumberFormatException ignored) {
                        }
                    } else {
                        try {
                            entity.values.add(Float.parseFloat(value));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
            return entity;
        } finally {
            in.close();
        }
    }
}
