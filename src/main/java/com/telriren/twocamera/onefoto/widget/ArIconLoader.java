/*
 * Picks the image for the AR entry button from a remotely configured item: a built-in icon, an
 * image loaded from an http or https address, or a looping frame animation read from files on
 * external storage. The constructor separately records a configured material group number as the
 * new AR group, but only when it is positive, differs from the stored AR icon group and exists in
 * the database; otherwise getArMaterialId returns -1. loadIcon branches on the item's value type.
 * The animation path builds its frames on a background task, then shows and starts them on the
 * main thread, and falls back to the default icon when anything in that work fails.
 */
package com.telriren.twocamera.onefoto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.elrovio.push.bean.ConfigItem;
import com.elrovio.push.bean.StringConfigItem;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.ColorUtils;
import com.elrovio.util.download.TimedTask;
import com.renvozo.core.parse.MteDict;
import com.renvozo.core.parse.MtePlistParser;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.io.FileUtils;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.room.database.DatabaseManager;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.telriren.twocamera.onefoto.cover.CameraConfigViewModel;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import app.beauty.prefs.ArMaterialConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置ar入口图标
 */
public class ArIconLoader {
    private ImageView iconView;
    private int arMaterialId = -1;

    private AnimationDrawable frameAnimation;
    private Handler handler = new Handler(Looper.getMainLooper());


    public ArIconLoader(ImageView iconView) {
        this.iconView = iconView;

        // The group number is parsed with a -1 fallback, so "12" gives 12 while an unparseable
        // value gives -1 and is rejected by the positive check below.
        ConfigItem config = ArMaterialConfig.getArButtonPictureBean(this.iconView.getContext());
        if (config != null && !TextUtils.isEmpty(config.groupNumber)) {
            int materialId = ColorUtils.parseInt(config.groupNumber, -1);
            // 素材组编号需有效、不同于当前ar图标组，并且存在于数据库中
            if (materialId > 0 && materialId != ArMaterialConfig.getArIconGroupNumber(this.iconView.getContext())) {
                // The number is only kept when the database holds a group under that key; an
                // unknown group leaves arMaterialId at -1.
                ArMaterialGroup group = DatabaseManager.getArMaterialGroupDao(this.iconView.getContext()).getByKey(materialId);
                if (null != group) {
                    arMaterialId = materialId;
                }
            }
        }
    }

    public void cancelLoading() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 新配置的ar素材组编号，未使用新配置时为-1
     */
    public int getArMaterialId() {
        return arMaterialId;
    }

    /**
     * 加载ar入口图标地址
     */
    public void loadIcon(Activity activity, CameraConfigViewModel viewModel) {
        if (iconView == null || activity == null) return;

        StringConfigItem bean = ArMaterialConfig.getArButtonPictureBean(activity);
        if (bean == null) {
            setDefaultIcon(viewModel);
        } else {
            // A missing or unparseable value type becomes 0, which falls through to the default
            // icon; only 4 (remote image) and 5 (frame animation) get special handling.
            int type = ColorUtils.parseInt(bean.valueType, 0);
            if (type == 4) {
                String value = bean.value;
                // Only http or https addresses are loaded; an empty value or any other scheme,
                // such as a local file path, shows the default icon instead.
                if (TextUtils.isEmpty(value) || !(URLUtil.isHttpUrl(value) || URLUtil.isHttpsUrl(value))) {
                    setDefaultIcon(viewModel);
                } else {
                    loadRemoteIcon(activity, value, viewModel);
                }
            } else if (type == 5) {
                loadFrameAnimation(activity, bean, viewModel);
            } else {
                setDefaultIcon(viewModel);
            }
        }
    }

    private void setDefaultIcon(CameraConfigViewModel vm) {
        // When no tested feature is enabled the method leaves the view's current image untouched
        // rather than setting any icon.
        if (!AbTestHelper.isAnyFeatureEnabled()) {
            return;
        }

        if (vm.isFullScreenRatio()) {
            iconView.setImageResource(R.drawable.icon_ar_full);
        } else {
            iconView.setImageResource(R.drawable.icon_ar);
        }
    }


    private void loadRemoteIcon(Activity activity, String url, CameraConfigViewModel vm) {
        // The placeholder matches the default icon for the current ratio, so the button looks the
        // same as the fallback until the remote image arrives.
        int placeHolder = vm.isFullScreenRatio() ? R.drawable.icon_ar_full : R.drawable.icon_ar;
        // The requested size is 35dp converted to pixels for this device, and the image is
        // center-cropped into it.
        GlideProxy.with(activity).load(url).placeholder(placeHolder)
                .size(DeviceUtils.dipToPx(activity, 35.0f)).scaleType(ImageView.ScaleType.CENTER_CROP).into(iconView);
    }

    private void loadFrameAnimation(final Context context, final StringConfigItem bean, final CameraConfigViewModel vm) {
        TaskExecutor.submitFast(new TimedTask("LoadApngDrawables") {
            @Override
            public void execute() {
                // This return comes before the try block, so for any other context the finally
                // fallback never runs and the icon is left as it was.
                if (!(context instanceof TelriRen14Activity)) {
                    return;
                }

                boolean success = false;
                try {
                    // Each configured value has its own folder; the frames and their plist sit in
                    // its ar_icon subfolder. If the plist is absent, success stays false and the
                    // default icon is shown.
                    String zipFolderPath = getArIconPath(context, bean) + "/ar_icon";
                    String configPath = zipFolderPath + "/ar_icon_config.plist";  //同时需要专门的apng动画专用的配置文件
                    boolean isExist = FileUtils.isFileExist(configPath);
                    if (isExist) {
                        MtePlistParser parser = new MtePlistParser();
                        MteDict dict = parser.parse(configPath, null);
                        List<String> drawableList = new ArrayList<>();
                        if (dict != null && dict.size() > 0) {
                            // Each dictionary entry, read by index, is cast to String and used as
                            // a frame file name relative to the folder; a non-string entry throws
                            // and ends in the default icon.
                            for (int i = 0; i < dict.size(); i++) {
                                drawableList.add((String) dict.objectForIndex(i));
                            }
                        }

                        if (!drawableList.isEmpty()) {
                            // Frames are built only on the first successful load; later calls on
                            // the same loader reuse this animation without rereading the files.
                            if (frameAnimation == null) {
                                frameAnimation = new AnimationDrawable();
                                for (int i = 0; i < drawableList.size(); i++) {
                                    String key = drawableList.get(i);
                                    key = zipFolderPath + "/" + key;
                                    // Files that cannot be decoded give null and are skipped
                                    // below, so the animation holds only the frames that loaded.
                                    Drawable drawable = Drawable.createFromPath(key);
                                    int firstTime = 50;
                                    // Every frame lasts 50 ms except the last listed one, which
                                    // lasts 3000 ms; with 10 files the cycle is 9 × 50 + 3000 =
                                    // 3450 ms. If that last file fails to decode, no frame gets
                                    // the long pause.
                                    if (i == drawableList.size() - 1) {  //最后一帧停留3秒
                                        firstTime = 3000;
                                    } else {
                                        firstTime = 50;
                                    }
                                    if (drawable != null) {
                                        frameAnimation.addFrame(drawable, firstTime);
                                    }
                                }
                            }
                            frameAnimation.setOneShot(false);
                            success = true;
                            MainThreadHelper.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing first makes the ImageView accept the same
                                    // AnimationDrawable again on a repeat call, since setting the
                                    // drawable it already holds does nothing.
                                    iconView.setImageDrawable(null);
                                    iconView.setImageDrawable(frameAnimation);
                                    if (!frameAnimation.isRunning()) {
                                        frameAnimation.start();
                                    }
                                }
                            });
                        }
                    }
                } catch (Throwable e) {
                    // Any failure, including a plist parse error, is only logged and leaves
                    // success false, so the finally block still shows the default icon.
                    Debug.printStackTrace(e);
                } finally {
                    if (!success) {
                        // The fallback is posted to the main thread because this code runs on a
                        // background task and the view must only be touched on the main thread.
                        MainThreadHelper.runOnMain(() -> setDefaultIcon(vm));
                    }
                }
            }
        });
    }

    /**
     * app沙盒内的ar预览图片路径
     */
    public static String getArIconDir(@NonNull Context context) {
        // getExternalFilesDir can return null when external storage is unavailable; the path is
        // then built by hand under Android/data for the app's package.
        File fileDir = context.getExternalFilesDir("ar_icon");
        if (fileDir == null) {
            fileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/ar_icon");
        }
        return fileDir.getPath();
    }

    /**
     * 获取ar icon图标文件路径
     */
    public static String getArIconPath(Context context, StringConfigItem bean) {
        // The folder name comes from the configured value through KeyUtils.toKey, so the same
        // value always maps to the same folder under the icon directory.
        return getArIconDir(context) + "/" + com.renvozo.countrylocation.util.KeyUtils.toKey(bean.value);
    }
}
