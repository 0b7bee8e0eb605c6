/*
 * Opens URLs from web content in other apps. tryOpen first treats the string as an Android intent:
 * URI, and falls back to a plain ACTION_VIEW intent only for tel: and market: links. A parsed
 * intent URI is narrowed before launch: it is forced into the browsable category, and its explicit
 * component, selector and URI-grant flags are cleared. All methods are static and keep no state,
 * and each reports the outcome as a boolean instead of throwing.
 */
package com.zenralor.browone.mtscript;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class IntentLauncher {
    private static final String telScheme = "tel:";
    private static final String marketScheme = "market:";

    /**
     * 尝试打开intent地址
     */
    public static boolean tryOpen(Context context, String url) {
        // 优先尝试intent查询url
        return tryOpenIntentUrl(context, url) || tryOpenScheme(context, url);
    }

    public static boolean startViewIntent(Context context, String uri) {
        // Any failure from parsing or startActivity, for example no activity handling the URI, is
        // caught and returned as false.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean tryOpenScheme(Context context, String url) {
        return context != null && isSchemeUrl(url) && startViewIntent(context, url);
    }

    private static boolean tryOpenIntentUrl(Context context, String url) {
        Intent intent = null;
        if (context == null || TextUtils.isEmpty(url) || !url.startsWith("intent:")) {
            return false;
        }
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // With component and selector cleared, the intent resolves only by its action, data,
            // category and package, so the URL cannot name a specific activity class.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));

            // The intent starts only if its package has a launcher entry. True is still returned
            // when it has none, so tryOpen never reaches the scheme fallback for any intent: URL
            // that parses.
            if (context.getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                context.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean isSchemeUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith(telScheme) || url.startsWith(marketScheme));
    }
}
