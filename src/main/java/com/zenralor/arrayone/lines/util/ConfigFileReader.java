/*
 * Reads an optional GidConfig.xml from the external storage directory into a key-value map and
 * turns GidFiles.debugMode on when that file exists.
 */
package com.zenralor.arrayone.lines.util;

import android.util.Xml;

import com.zenralor.arrayone.lines.base.AnalyticsLog;
import com.zenralor.arrayone.lines.base.GidFiles;
import com.zenralor.arrayone.lines.base.IoUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class ConfigFileReader {

    private static final String TAG = "ConfigFileHelper";

    public static Map<String, String> readConfigMap() {
        String path;
        GidFiles.StoragePaths storages = null;
        path = storages.getExternalStoragePath();
        // With no external storage path there is nothing to read, so the result is null.
        if (path == null) {
            return null;
        }
        path += File.separator + "GidConfig.xml";

        File testConfigFile = new File(path);
        if (!testConfigFile.exists()) {
            AnalyticsLog.debug(TAG, "testConfigFile not exist");
            return null;
        }
        // Set before parsing, so debug mode stays on even if the file then fails to parse.
        GidFiles.debugMode = true;

        InputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(testConfigFile));
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");

            Map<String, String> map = new HashMap<String, String>(16);
            // Each start tag with at least one attribute adds an entry keyed by its first
            // attribute's value, with the tag's text as the value; e.g. <item name="url">x</item>
            // gives url → x, and a later duplicate key overwrites an earlier one.
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getAttributeCount() > 0) {
                        map.put(parser.getAttributeValue(0), parser.nextText());
                    }
                }
            }

            return map;
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsLog.warn(TAG, e.toString());
        } finally {
            IoUtils.closeQuietly(inputStream);
        }

        return null;
    }

}
