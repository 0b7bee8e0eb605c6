/*
 * Decides whether the promotional pop-up tied to an AR material should appear, shows it, and
 * records shows and clicks. init() must run first; if it has not, shouldShow() returns false.
 * shouldShow(), or pickArId(), which calls it, then fills popBean, currentArId, picturePath and
 * showCount, which the show methods read. Per-material show counts are kept in ArDownloadConfig.
 * Each show stores the old count plus one, and any user interaction stores the bean's show limit,
 * so that material stops qualifying. After a show, hasShown makes shouldShow() refuse every
 * further id on this instance.
 */
package com.elrovio.camera.beauty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.R;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;
import com.quarerio.cameraselfie.telriren.sweetcamera.advert.ArBusinessBean;
import com.quarerio.cameraselfie.telriren.sweetcamera.advert.ArPopDataSource;
import com.quarerio.cameraselfie.telriren.sweetcamera.advert.ArPopRepository;
import com.quarerio.cameraselfie.telriren.sweetcamera.advert.ArPopStore;
import com.quarerio.cameraselfie.telriren.sweetcamera.advert.ArPopWindowBean;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.widget.dialog.pager.ImageDialog;
import com.elrovio.widget.dialog.pager.SecondaryClickListener;
import com.renvozo.library.kit.bitmap.BitmapUtils;
import com.renvozo.library.kit.file.FileUtils;
import com.renvozo.library.util.Debug.Debug;

import app.beauty.prefs.ArDownloadConfig;
import com.renvozo.global.billing.util.AppContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArPopManager {

    /**
     * Event names passed to AnalyticsAgent2, for share clicks and pop-up impressions.
     */
    private static final String SHARE_CLICK_TAG = "ARshare_clk";
    private static final String SHARE_IMP_TAG = "ARshare_imp";

    private Context context;
    private ArPopStore repository;
    private ArPopRepository pushHelper;
    private ArPopWindowBean popBean;
    private boolean hasShown;
    private int showCount;
    private int currentArId;
    private String picturePath;

    public void init(Context context) {
        this.context = context;
        // The same repository object serves both fields under its two types.
        repository = pushHelper = new ArPopRepository(context, new ArPopDataSource(context));
    }

    /**
     * currentArId is overwritten even when the id is then rejected, so it always holds the last id
     * checked. Ids 0 and -1 never qualify, and neither does a pop-up of style 2.
     */
    public boolean shouldShow(int arId) {
        if (hasShown) {
            return false;
        }
        currentArId = arId;
        if (arId == 0 || arId == -1 || repository == null) {
            return false;
        }
        popBean = repository.getPopWindow(arId);
        if (popBean == null || popBean.getStyle() == 2) {
            return false;
        }
        //是否过期
        Debug.error("AR_PUSH_TAG", "过期时间=====" + popBean.getEndTime());
        // End times are compared in seconds, and an end time of 0 means the pop-up never expires.
        // For example, an end time of 1000 checked at second 1000 counts as expired, and the
        // stored pop-up is deleted.
        long timestamp = System.currentTimeMillis() / 1000;
        Debug.error("AR_PUSH_TAG", "现在时间=====" + timestamp);
        if (popBean.getEndTime() <= timestamp && popBean.getEndTime() != 0) {
            //弹窗过期了，不显示且删除数据
            Debug.error("AR_PUSH_TAG", "窗口过期了，不显示且删除数据=====");
            repository.deletePopWindow(popBean);
            return false;
        }
        //次数校验
        showCount = ArDownloadConfig.getShowTimes(currentArId);
        //弹窗图片必须存在
        return (showCount < popBean.getShowTimes()
                && !TextUtils.isEmpty(picturePath = PathUtil.getPathByEncodedName(popBean.getId(), popBean.getPopupPicture()))
                && FileUtils.isFileExist(picturePath));
    }

    /**
     * 弹出弹窗
     */
    public void showWithDialog(String videoPath, boolean isVideo, ArPopDialog.DialogActionListener actionListener) {
        // Both show methods rely on a prior shouldShow() that set popBean, picturePath and
        // showCount.
        if (popBean == null) {
            return;
        }
        // Jump type 0 uses ArPopDialog with share platforms. Every other type uses an ImageDialog
        // whose button jumps to the URL.
        if (popBean.getJumpType() == 0) {
            ArPopDialog dialog = new ArPopDialog(context, R.style.Base_V21_ThemeOverlay_AppCompat_Dialog);
            dialog.bind(popBean, picturePath, videoPath, isVideo, currentArId);
            dialog.setPlatformListener(new PlatFormView.PlatformShareListener() {
                @Override
                public void onPlatformSelected(String name) {
                    //统计
                    ArDownloadConfig.setShowTimes(currentArId, popBean.getShowTimes());
                    logArClick(currentArId, name);
                }

                @Override
                public void onShareFinished() {
                    // After sharing, the host screen is closed, but only when context is an
                    // Activity.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
            dialog.setActionListener(actionListener);
            dialog.setDismissListener(() -> {
                ArDownloadConfig.setShowTimes(currentArId, popBean.getShowTimes());
            });
            dialog.show();
        } else {
            ImageDialog dialog = new ImageDialog.Builder()
                    .setTitle(popBean.getPopupTitle())
                    .setCancelable3(true)
                    .setFullscreen(true)
                    .setContent(popBean.getPopupContent())
                    .setConfirmText(popBean.getButtonContent())
                    .setCancelListener((SecondaryClickListener) dialog1 -> {
                        if (popBean != null) {
                            if (popBean.getJumpType() == 1) {
                                Intent intent = new Intent();
                                intent.setClass(context, OneSweet4Activity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("url", popBean.getJumpUrl());
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(popBean.getJumpUrl());
                                intent.setData(content_url);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                            if (actionListener != null) {
                                actionListener.onConfirm();
                            }
                        }
                        // The stored count is raised to the limit whether or not the jump ran.
                        ArDownloadConfig.setShowTimes(currentArId, popBean.getShowTimes());
                        dialog1.dismiss();
                    })
                    .setBitmap(BitmapUtils.loadBitmap(picturePath))
                    .build();
            dialog.show();
        }
        // These two steps run right after show(), before the user acts. Listeners that fire later
        // overwrite the count of showCount + 1 with the limit.
        logArConfirmShow(currentArId);
        ArDownloadConfig.setShowTimes(currentArId, showCount + 1);
        hasShown = true;
    }

    /**
     * Works like showWithDialog but uses the given activity to host and to launch. It sets no
     * NEW_TASK flag, forwards share completion to listener.onShare instead of finishing, and logs
     * the impression only for jump type 0.
     */
    public void showInActivity(Activity activity, String videoPath, boolean isVideo, ArPopDialog.DialogActionListener listener) {
        if (popBean == null) {
            return;
        }
        if (popBean.getJumpType() == 0) {

            ArPopDialog dialog = new ArPopDialog(activity, R.style.Base_V21_ThemeOverlay_AppCompat_Dialog);
            dialog.bind(popBean, picturePath, videoPath, isVideo, currentArId);
            dialog.setPlatformListener(new PlatFormView.PlatformShareListener() {
                @Override
                public void onPlatformSelected(String name) {
                    //统计
                    ArDownloadConfig.setShowTimes(currentArId, popBean.getShowTimes());
                    logArClick(currentArId, name);
                }

                @Override
                public void onShareFinished() {
                    if (listener != null) {
                        listener.onShare();
                    }
                }
            });

            dialog.setActionListener(listener);
            dialog.setDismissListener(() -> {
                ArDownloadConfig.setShowTimes(currentArId, popBean.getShowTimes());
            });
            dialog.show();

            logArConfirmShow(currentArId);
        } else {
            ImageDialog dialog = new ImageDialog.Builder()
                    .setTitle(popBean.getPopupTitle())
                    .setContent(popBean.getPopupContent())
                    .setCancelable3(true)
                    .setFullscreen(true)
                    .setConfirmText(popBean.getButtonContent())
                    .setCancelListener((SecondaryClickListener) dialog12 -> {
                        if (popBean != null) {
                            if (popBean.getJumpType() == 1) {
                                Intent intent = new Intent();
                                intent.setClass(context, OneSweet4Activity.class);
                                intent.putExtra("url", popBean.getJumpUrl());
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(popBean.getJumpUrl());
                                intent.setData(content_url);
                                activity.startActivity(intent);
                            }
                            if (listener != null) {
                                listener.onConfirm();
                            }
                        }
                        ArDownloadConfig.setShowTimes(currentArId, popBean.getShowTimes());
                        dialog12.dismiss();
                    })
                    .setBitmap(BitmapUtils.loadBitmap(picturePath))
                    .build();
            dialog.show();
        }
        ArDownloadConfig.setShowTimes(currentArId, showCount + 1);
        hasShown = true;
    }

    /**
     * Impression event: the AR id is sent as "ar<id>" under the key "arId" to both reporters.
     */
    public static void logArConfirmShow(int arId) {
        Map<String, String> map = new HashMap<>(4);
        map.put("arId", "ar" + arId);
        StatisticsReporter.logEventWithMap(AppContext.get(), "ARCONFIRMSHOW", map);
        AnalyticsAgent2.logEventWithParam(SHARE_IMP_TAG, "AR素材ID", "ar" + arId);
    }

    /**
     * Click event: the key is "ar<id>" and the value is the chosen share channel.
     */
    public static void logArClick(int arId, String type) {
        Map<String, String> map = new HashMap<>(4);
        map.put("ar" + arId, type);
        StatisticsReporter.logEventWithMap(AppContext.get(), "ARCONFIRMCLICK", map);
        AnalyticsAgent2.logEventWithParam(SHARE_CLICK_TAG, "分享渠道", type);
    }

    /**
     * Walks the list from last to first and returns the first id that passes shouldShow(), or 0 if
     * none passes. Each id walked after the pick, meaning those earlier in the list, goes to
     * countMaterial(). Example: for [5, 8, 9], if 9 fails and 8 passes, 8 is returned and 5 is
     * counted. 0 works as the "not found" marker because shouldShow() rejects id 0.
     */
    public int pickArId(List<Integer> arIdList) {
        int currentId = 0;
        if (arIdList == null || arIdList.isEmpty()) {
            return 0;
        }
        //用来找最上层
        if (arIdList == null || arIdList.isEmpty()) {
            return 0;
        }
        for (int i = (arIdList.size() - 1); i >= 0; i--) {
            Debug.error("arpick", "ar id =" + String.valueOf(arIdList.get(i)));
            if (currentId == 0) {
                if (shouldShow(arIdList.get(i))) {
                    currentId = arIdList.get(i);
                }
            } else {
                countMaterial(arIdList.get(i));
            }
        }
        return currentId;
    }

    /**
     * 弹窗的素材列表中含有该ar id时，其已显示次数+1
     */
    public void countMaterial(int arId) {
        if (popBean != null) {
            List<ArBusinessBean> list = popBean.getMaterialList();
            if (list == null || list.isEmpty()) {
                return;
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getMaterialNumber() == arId) {
                        int count = ArDownloadConfig.getShowTimes(arId);
                        ArDownloadConfig.setShowTimes(arId, ++count);
                    }

                }
            }
        }
    }
}
