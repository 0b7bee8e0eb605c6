/*
 * Reads a raw Android resource as text in the platform default charset and returns it as one
 * string in which every line, including the last, ends with a newline.
 */
package com.telriren.filters.utils;

import android.content.Context;
import android.content.res.Resources;

import com.renvozo.library.util.Debug.Debug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class ResourceTextReader {
    public static String readRawResource(final Context context, final int resourceId) {
        StringBuilder body = new StringBuilder();

        try {
            InputStream     inputStream = context.getResources().openRawResource(resourceId);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charset.defaultCharset());
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String nextLine;

            while ((nextLine = bufferedReader.readLine()) != null) {
                body.append(nextLine);
                body.append('\n');
            }
        } catch (IOException e) {
            Debug.error(e);
        } catch (Resources.NotFoundException nfe) {
            Debug.error(nfe);
            throw new RuntimeException("Resource not found" + resourceId, nfe);
        }

        return body.toString();
    }
}
