package com.renvozo.library.component.segmentdetector;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Checks a shader or model path before the detector loads it: a non-empty file on disk, or else
 * an asset of that name that can be opened.
 */
final class AdReporter {

    private AdReporter() {
    }

    static boolean check(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.isFile()) {
            return file.length() > 0;
        }
        try (InputStream in = context.getAssets().open(path)) {
            return in.read() != -1;
        } catch (IOException e) {
            return false;
        }
    }
}
