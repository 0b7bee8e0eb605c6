/*
 * Opens the destination of a tapped ad item. Only items whose platform is "dfp" and whose URL is
 * non-empty are handled, and the item's numeric action decides whether the URL opens in an in-app
 * page or through a system view intent.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;
import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.library.util.Debug.Debug;

public class AdClickHandler {

    public static void handleAdClick(Activity context, AdData item) {
        if (context == null || item == null || item == null || TextUtils.isEmpty(item.getUrl())
                || !item.getPlatform().equals("dfp")) {
            return;
        }
        // Action 1 opens OneSweet4Activity with the URL in the "url" extra, and action 2 sends an
        // ACTION_VIEW intent; any other number does nothing. For example, an action of "abc" fails
        // to parse and still opens the in-app page.
        int skipAction = 1;//默认跳转广告页面
        if (!TextUtils.isEmpty(item.getAction())) {
            try {
                skipAction = Integer.parseInt(item.getAction());
            } catch (Exception e) {
                // 无法解析时保持默认跳转
            }
        }


        if (!TextUtils.isEmpty(item.getUrl())) {
            if (skipAction == 1) {
                Intent webIntent = new Intent(context, OneSweet4Activity.class);
                webIntent.putExtra("url", item.getUrl());
                context.startActivity(webIntent);
            } else if (skipAction == 2) {
                // If startActivity throws, for example because no installed app can handle the
                // URI, the error is only logged and the tap does nothing.
                try {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW);
                    webIntent.setData(Uri.parse(item.getUrl()));
                    context.startActivity(webIntent);
                } catch (Exception e) {
                    Debug.error(e);
                }
            }
        }
    }

}
