// Stand-in for the filter-config parser of the vendor's native filter engine (not served by any
// registry): reads a filter's XML plist (a file path, else an app asset) and keeps its key/value
// pairs for FilterData. A config that can't be read gives a FilterData with nativeInstance 0.
package com.renvozo.parse;

import android.content.Context;
import android.util.Xml;

import com.renvozo.global.billing.util.AppContext;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicLong;

public class FilterDataHelper {
    private static final AtomicLong HANDLES = new AtomicLong();

    public static FilterData parserFilterData(String materialPath, String plistPath) {
        return parserFilterData(materialPath, plistPath, 0, 0);
    }

    public static FilterData parserFilterData(String materialPath, String plistPath, int filterId, int subId) {
        FilterData data = new FilterData();
        data.setFilterID(filterId);
        try (InputStream in = open(plistPath)) {
            if (in != null) {
                read(in, data);
                data.nativeInstance = HANDLES.incrementAndGet();
            }
        } catch (Exception e) {
            data.nativeInstance = 0;
        }
        return data;
    }

    private static InputStream open(String path) throws Exception {
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        Context context = AppContext.getContext();
        return context == null ? null : context.getAssets().open(path);
    }

    /** Every <key> with the scalar that follows it, at any depth (later keys win). */
    private static void read(InputStream in, FilterData data) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        String key = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if ("key".equals(tag)) {
                    key = parser.nextText().trim().toLowerCase();
                } else if (key != null && ("true".equals(tag) || "false".equals(tag))) {
                    data.values.put(key, tag);
                    key = null;
                } else if (key != null && ("string".equals(tag) || "real".equals(tag) || "integer".equals(tag))) {
                    data.values.put(key, parser.nextText().trim());
                    key = null;
                } else {
                    key = null;
                }
            }
            event = parser.next();
        }
    }
}
