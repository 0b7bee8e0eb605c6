// Stand-in for the vendor cloud-beauty SDK (mtaibeautysdk, not served by any registry): its helper classes, written from the callers.
// Prepares the images of a beauty request: each is scaled to the rule's size limit and encoded as a
// Base64 JPEG, with a higher quality on Wi-Fi.
package com.renvozo.mtlab.mtaibeautysdk.helper;

import android.graphics.Bitmap;
import android.util.Base64;

import com.renvozo.mtlab.mtaibeautysdk.config.SdkConfig;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class BeautyRuleCalculator {
    /** Longest edge by rule (0 = default, 1 = small, 2 = large). */
    private static int maxEdge(int rule) {
        switch (rule) {
            case 1:
                return 720;
            case 2:
                return 1920;
            default:
                return 1280;
        }
    }

    public static String[] calculate(boolean isWifi, int rule, Bitmap image, Bitmap[] images) {
        List<Bitmap> all = new ArrayList<>();
        if (image != null) all.add(image);
        if (images != null) for (Bitmap b : images) if (b != null) all.add(b);
        String[] out = new String[all.size()];
        long bytes = 0;
        for (int i = 0; i < all.size(); i++) {
            Bitmap b = all.get(i);
            int limit = maxEdge(rule);
            int longer = Math.max(b.getWidth(), b.getHeight());
            if (longer > limit) {
                float scale = limit / (float) longer;
                b = Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * scale)),
                        Math.max(1, Math.round(b.getHeight() * scale)), true);
            }
            if (i == 0) SdkConfig.getInstance().setImageSize(b.getWidth(), b.getHeight());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, isWifi ? 90 : 75, stream);
            bytes += stream.size();
            out[i] = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
        }
        SdkConfig.getInstance().setCompressFileSize(bytes);
        return out;
    }
}
