/*
 * Runs off the main thread for ShareHandler's Twitter branch. It downloads the image and trims any
 * '!' suffix from the cached file name. Then, on the main thread, it hides the progress
 * ShareHandler showed and shares that file, with the description followed by the link, to the
 * Twitter app.
 */
package com.elrovio.referral;

import android.text.TextUtils;

import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.UrlCache;
import com.elrovio.util.common.ShareIntentHelper;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.util.Debug.Debug;

import java.io.File;

class TwitterShareTask extends TimedTask {
    final ShareHandler handler;
    final String imagePath;
    final String description;
    final String link;

    TwitterShareTask(ShareHandler handler, String taskName, String imagePath,
                     String description, String link) {
        super(taskName);
        this.handler = handler;
        this.imagePath = imagePath;
        this.description = description;
        this.link = link;
    }

    @Override
    public void execute() {
        String path = UrlCache.downloadToSubdir(imagePath, "html");
        if (!TextUtils.isEmpty(path)) {
            // A path such as dir/pic.jpg!s is renamed to dir/pic.jpg. Path switches to the
            // shortened name even when the rename fails, and an empty or null download result is
            // passed on unchanged.
            String[] subPath = path.split("!");
            if (subPath.length > 1) {
                File localFile = new File(path);
                if (localFile.renameTo(new File(subPath[0]))) {
                    Debug.debug("rename succeeded");
                } else {
                    Debug.debug("rename failed");
                }
                path = subPath[0];
            }
        }
        // 发送言论到Twitter
        String finalPath = path;
        MainThreadHelper.runOnMain(() -> {
            handler.referral.activity.hideProgress();
            ShareIntentHelper.shareToPackage(handler.referral.activity, "com.twitter.android", "Twitter", finalPath, description + link);
        });
    }
}
