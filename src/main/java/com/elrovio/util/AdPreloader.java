/*
 * Singleton that asks the ad SDK to preload wall-style ad units once per process, and later opens
 * the top-right wall. preloadHomeAds and preloadTopRightAd each run at most once, each guarded by
 * its own flag. showTopRightWall will not open the wall until preloadTopRightAd has run. Unit ids
 * come from string resources read through the application context.
 */
package com.elrovio.util;

import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.hwbusinesskit.core.utils.TestLog;
import com.renvozo.library.util.Debug.Debug;
import com.ixvevel.sweetselfie.out.MIntegralSDKFactory;
import com.ixvevel.sweetselfie.out.MtgWallHandler;

import com.renvozo.global.billing.util.AppContext;

import java.util.HashMap;
import java.util.Map;

public class AdPreloader {
    /**
     * volatile so that the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile AdPreloader instance;
    /**
     * Set after the first attempt even when the SDK call throws, so a failed preload is not tried
     * again.
     */
    private boolean homePreloaded = false;
    private boolean topRightPreloaded = false;

    private AdPreloader() {

    }

    public static AdPreloader getInstance() {
        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader();
                }
            }
        }
        return instance;
    }

    public void preloadHomeAds() {
        if (!homePreloaded) {
            try {
                // Each unit gets its own property map holding layout_type 3 and its unit_id. The
                // map is rebuilt for the second unit rather than reused.
                Map<String, Object> preloadVideoProperties = new HashMap<>(4);
                preloadVideoProperties.put("layout_type", 3);
                preloadVideoProperties.put("unit_id", AppContext.getContext().getString(R.string.mobvista_slot_id_home_third));
                MIntegralSDKFactory.getMIntegralSDK().preload(preloadVideoProperties);

                preloadVideoProperties = new HashMap<>(4);
                preloadVideoProperties.put("layout_type", 3);
                preloadVideoProperties.put("unit_id", AppContext.getContext().getString(R.string.mobvista_slot_id_home_banner));
                MIntegralSDKFactory.getMIntegralSDK().preload(preloadVideoProperties);
            } catch (Exception e) {
                Debug.error(e);
            }
            homePreloaded = true;
            TestLog.log("MobVista首页第三格应用墙预加载完成");
        }
    }

    public void preloadTopRightAd() {
        if (!topRightPreloaded) {
            try {
                Map<String, Object> preloadVideoProperties = new HashMap<>(4);
                preloadVideoProperties.put("layout_type", 3);
                preloadVideoProperties.put("unit_id", AppContext.getContext().getString(R.string.mobvista_slot_id_home_top_right));
                MIntegralSDKFactory.getMIntegralSDK().preload(preloadVideoProperties);
            } catch (Exception e) {
                Debug.error(e);
            }
            topRightPreloaded = true;
            TestLog.log("MobVista右上角应用墙预加载完成");
        }
    }

    /**
     * 显示预加载的右上角应用墙
     * @return true 已预加载并打开应用墙，false 尚未预加载
     */
    public boolean showTopRightWall() {
        // Depends only on the flag set by preloadTopRightAd, not on whether the SDK call inside it
        // succeeded.
        if (topRightPreloaded) {
            showWall(AppContext.getContext().getString(R.string.mobvista_slot_id_home_top_right));
            return true;
        }
        return false;
    }

    private void showWall(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            return;
        }

        try {
            // Base properties come from MtgWallHandler with an empty first argument. The title
            // background and the tab line are then given the same color resource id. Any failure
            // while building or starting the wall is logged and swallowed.
            Map<String, Object> properties = MtgWallHandler.getWallProperties("", unitId);
            properties.put("wall_title_background_color", com.renvozo.shortcut.R.color.color_fb5986);
            properties.put("wall_tab_line_background_id", com.renvozo.shortcut.R.color.color_fb5986);
            MtgWallHandler mtgWallHandler = new MtgWallHandler(properties, AppContext.getContext());
            mtgWallHandler.startWall();
        } catch (Exception e) {
            Debug.error(e);
        }

    }
}
