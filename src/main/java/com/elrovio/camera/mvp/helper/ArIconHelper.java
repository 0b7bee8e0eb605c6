/*
 * Works out at construction whether a pushed AR-button config names a usable AR material group,
 * and maps an icon config value to a file path in an app-specific directory.
 */
package com.elrovio.camera.mvp.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.elrovio.camera.mvp.CameraParamsModel;
import com.elrovio.push.bean.ConfigItem;
import com.elrovio.push.bean.StringConfigItem;
import com.elrovio.util.common.ColorUtils;
import com.elrovio.util.Md5Util;
import com.renvozo.room.database.DatabaseManager;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import app.beauty.prefs.ArMaterialConfig;

import java.io.File;

/**
 * AR icon设置处理逻辑
 */

public class ArIconHelper {
    private ImageView imageView;
    private Handler mainHandler;
    private int arGroupId;

    /**
     * arGroupId stays -1 unless the pushed groupNumber parses to a value above 0, differs from the
     * stored icon group number, and has a matching ArMaterialGroup row in the database.
     */
    public ArIconHelper(ImageView imageView) {
        mainHandler = new Handler(Looper.getMainLooper());
        arGroupId = -1;
        this.imageView = imageView;
        //先找到有无推送设置的AR icon
        ConfigItem configItem = ArMaterialConfig.getArButtonPictureBean(imageView.getContext());
        if (configItem != null && !TextUtils.isEmpty(configItem.groupNumber)) {
            // A non-numeric groupNumber falls back to -1 and so fails the > 0 test below.
            int pushArGroupId = ColorUtils.parseIntOrDefault(configItem.groupNumber, -1);
            if (pushArGroupId > 0 && pushArGroupId != ArMaterialConfig.getArIconGroupNumber(imageView.getContext())) {
                ArMaterialGroup arMaterialGroup = (ArMaterialGroup) DatabaseManager.getArMaterialGroupDao(imageView.getContext()).queryById(Integer.valueOf(pushArGroupId));
                if (arMaterialGroup != null) arGroupId = pushArGroupId;
            }

        }

    }

    public void attach(Activity activity, CameraParamsModel model) {

    }

    public int getArGroupId() {
        return arGroupId;
    }

    public void cancelCallbacks() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public static String getIconDirectory(@NonNull Context context) {
        File dirs = context.getExternalFilesDir("ar_icon");
        // getExternalFilesDir returns null when external storage is unavailable, so a fixed path
        // under the external storage root is used instead.
        File iconDir = dirs == null ? new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/ar_icon") : dirs;
        return iconDir.getPath();
    }

    /**
     * The file name is the MD5 of item.value, so the same value always maps to the same file in
     * the icon directory.
     */
    public static String getIconPath(Context context, StringConfigItem item) {
        String path = getIconDirectory(context) + "/" + Md5Util.md5(item.value);
        return path;
    }

}
