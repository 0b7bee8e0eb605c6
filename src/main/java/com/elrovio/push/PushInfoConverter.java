/*
 * Turns a PushInfo into a NotificationBarPush and computes the deep link it should open.
 * toNotificationPush copies the plain fields and parses the JSON extra into an ExtraBean for the
 * thumbnail. It then hands the raw uri, url and extra to buildUri, which returns either an amended
 * beautyplus link or the home link.
 */
package com.elrovio.push;

import android.net.Uri;
import android.text.TextUtils;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebLinkRouter;
import com.elrovio.push.bean.ExtraBean;
import com.elrovio.util.common.ColorUtils;
import com.google.gson.Gson;
import com.zenralor.onesweet.plusfoto.info.PushInfo;

public class PushInfoConverter {


	public static NotificationBarPush toNotificationPush(PushInfo pushInfo) {
		if (pushInfo == null) {
			return null;
		}


		NotificationBarPush barPush = new NotificationBarPush();
		barPush.setTaskId(pushInfo.id);
		barPush.setTaskType(pushInfo.taskType);
		barPush.setTitle(pushInfo.title);
		barPush.setContent(pushInfo.desc);
		barPush.setUrl(pushInfo.url);
		barPush.setPic(pushInfo.attachment);
		Gson json = new Gson();

		// Gson returns null for a null extra string, which leaves smallpic unset; malformed JSON
		// throws out of this method.
		ExtraBean extraBean = json.fromJson(pushInfo.extra, ExtraBean.class);
		if (extraBean != null) {
			barPush.setSmallpic(extraBean.getThumbnail());
		}

		String uri = buildUri(pushInfo.uri, pushInfo.url, extraBean);
		barPush.setUri(uri);
		return barPush;
	}




	public static String buildUri(String uri, String url, ExtraBean extra) {
		if (uri != null && uri.startsWith("beautyplus://protocol")) {
			if (extra != null && WebLinkRouter.isBeautyPlusLink(extra.getUrl())) {
				return extra.getUrl();
			} else {
				return "beautyplus://home";
			}
		}

		if (WebLinkRouter.isBeautyPlusLink(uri)) {
			Uri parse = Uri.parse(uri);
			Uri.Builder builder = parse.buildUpon();
			if (uri.startsWith("beautyplus://picturelink")
					|| uri.startsWith("beautyplus://webview")
					|| "16".equalsIgnoreCase(parse.getHost())) {
				// Picture link, webview and host 16 targets carry the push url; mode, item and
				// theme from the extra are not added in that case.
				builder.appendQueryParameter("url", url);
			} else {
				if (extra != null) {
					if (!TextUtils.isEmpty(extra.getMode())) {
						builder.appendQueryParameter("mode", extra.getMode());
					}

					// item and theme are appended only when non-empty and accepted by
					// ColorUtils.isValid, while mode only needs to be non-empty.
					if (!TextUtils.isEmpty(extra.getItem()) && ColorUtils.isValid(extra.getItem())) {
						builder.appendQueryParameter("item", extra.getItem());
					}

					if (!TextUtils.isEmpty(extra.getTheme()) && ColorUtils.isValid(extra.getTheme())) {
						builder.appendQueryParameter("theme", extra.getTheme());
					}
				}
			}
			return builder.toString();
		} else {
			return "beautyplus://home";
		}
	}

}
