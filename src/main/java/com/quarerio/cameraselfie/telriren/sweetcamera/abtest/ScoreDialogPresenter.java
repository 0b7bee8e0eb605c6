/*
 * Wraps one ABTestConfig and decides whether its rating dialog may show, shows it, and logs what
 * the user does with it. Every counter is kept in PreferenceUtil under keys taken from the config,
 * and the "_BEAUTY" suffix gives the beauty scene its own counters. shouldShow is the gate: it
 * rejects once the show count reaches 1; otherwise it advances a display counter until that
 * counter reaches getMaxCount() - 1, and from then on a persisted random draw against the weight
 * decides. showDialog posts a ShowDialogTask to the main thread, which builds the dialog, raises
 * the show count and logs an impression. The task's nested listener logs submit and not-now.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.abtest;

import android.app.Dialog;
import android.content.Context;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto.ABTestDataEnum;
import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.prefs.PreferenceUtil;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.widget.dialog.FeatureDialog;
import com.elrovio.widget.dialog.ScoreDialog;
import com.renvozo.library.util.Debug.Debug;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 打分弹窗的Presenter类,模仿MVP模式。
 * <p>
 * 封装了对应的打分弹窗的判断,展示,结果处理.
 */
public class ScoreDialogPresenter implements FeatureDialog.FeatureListener {

    /**
     * Appended to the preference key and the count key so that beauty-scene counts are stored
     * apart from the normal ones.
     */
    private static final String BEAUTY_SUFFIX = "_BEAUTY";
    // 记录打分弹窗的展示时长
    private long startTime = 0;
    //弹窗配置
    ABTestConfig config;

    //标志是否属于美颜页面的弹窗
    boolean beautyEnabled = false;

    public ScoreDialogPresenter(@NonNull ABTestConfig config) {
        this.config = config;
    }

    /**
     * 设置是否在美颜页面触发弹窗
     * @param enabled 是否在美颜页面触发弹窗
     */
    public void setBeautyEnabled(boolean enabled) {
        beautyEnabled = enabled;
    }


    /**
     * 获取对应PreferenceKey的展示次数
     */
    final int getShowCount(Context context, boolean isBeauty) {
        // Returns 0 when there is no config or key. ShowDialogTask sets this count to count + 1
        // and onSubmit sets it to 2, so after the first show it stays at 1 or more.
        if (config == null || TextUtils.isEmpty(config.getPreferenceKey())) {
            return 0;
        }
        if (isBeauty) {
            return PreferenceUtil.getCount(context, config.getPreferenceKey() + BEAUTY_SUFFIX);
        }
        return PreferenceUtil.getCount(context, config.getPreferenceKey());
    }

    /**
     * Draws a number from 1 to 100 once per code and scene, stores it, and reuses it afterwards.
     * The result is a hit when number <= weight and the config is active. Example: with weight 30,
     * a stored 25 always hits and a stored 31 never hits. A weight of 0 never hits; a weight of
     * 100 or more always hits while the config is active.
     */
    private boolean isRandomHit(Context context, boolean isBeauty) {
        String key;
        if (isBeauty) {
            key = "KEY_S_RANDOM_BEAUTY_" + config.getCode();
        } else {
            key = "KEY_S_RANDOM_" + config.getCode();
        }

        // 随机数只生成一次并持久化
        int random = PreferenceUtil.getInt(context, key, -1);
        // The default of -1 marks a number that has not been drawn yet.
        if (random < 0) {
            random = new Random().nextInt(100) + 1;
            PreferenceUtil.putInt(context, key, random);
        }
        Debug.debug("ScoreDialog", "实验码: " + config.getCode() + ", 随机数: " + random + ", 权重: " + config.getWeight());
        boolean hit = random <= config.getWeight() && config.isActive();
        return hit;
    }

    /**
     * Stores a boolean under the switch key and does nothing when that key is empty.
     */
    private void saveFlag(Context context, boolean flag) {
        if (config == null || TextUtils.isEmpty(config.getSwitchKey())) {
            return;
        }
        PreferenceUtil.putBoolean(context, config.getSwitchKey(), flag);
    }

    /**
     * Reads the boolean under the switch key; an empty key reads as false.
     */
    private boolean isFlagSet(Context context) {
        if (config == null || TextUtils.isEmpty(config.getSwitchKey())) {
            return false;
        }
        return PreferenceUtil.getBoolean(context, config.getSwitchKey());
    }

    /**
     * Reads the per-scene display counter under the count key, which shouldShow advances on each
     * call that does not yet roll.
     */
    private int getDisplayCount(Context context, boolean isBeauty) {
        if (config == null || TextUtils.isEmpty(config.getCountKey())) {
            return 0;
        }

        if (isBeauty) {
            return PreferenceUtil.getCount(context, config.getCountKey() + BEAUTY_SUFFIX);
        }

        return PreferenceUtil.getCount(context, config.getCountKey());
    }

    /**
     * 展示dialog框
     * @param beautyAb 是否在美颜页展示
     */
    public boolean showDialog(Context context, ScoreDialog.OnScoreListener listener, boolean beautyAb) {
        // Always returns false, because the dialog is built later on the main thread; the return
        // value does not say whether it was shown.
        MainThreadHelper.runOnMain(new ShowDialogTask(this, beautyAb, listener, context));
        return false;
    }

    /**
     * 判断该打分弹窗是否满足展示条件
     *
     * @param context the context to check this config
     * @return true if could show, else false.
     */
    public boolean shouldShow(Context context, boolean isBeauty) {
        if (config == null) {
            return false;
        }
        // 美颜场景下额外要求有网络
        if (beautyEnabled && !com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(context)) {
            return false;
        }
        int showCount = getShowCount(context, isBeauty);
        // Once the dialog has been shown in this scene, it is blocked for good.
        if (showCount >= 1) {
            return false;
        }
        int displayCount = getDisplayCount(context, isBeauty);
        // Example with maxCount 3: the first two calls store display counts 1 and 2 and return
        // false; the third call sees 2 >= 2 and rolls. From then on the counter stays put and
        // every call rolls. With maxCount 1 or less, the first call rolls.
        if (displayCount >= config.getMaxCount() - 1) {
            return isRandomHit(context, isBeauty);
        } else {
            saveDisplayCount(context, displayCount + 1, isBeauty);
        }
        return false;
    }

    /**
     * 获取当前打分弹窗的唯一标志
     *
     * @return int 当前配置Config下的唯一标志id
     */
    public int getId() {
        // The config's code serves as the id, which is the key ABTestManager uses; it is 0 when
        // there is no config.
        if (config != null) {
            return config.getCode();
        }
        return 0;
    }

    /**
     * 存储打分弹窗每次弹出时的计数。
     */
    private void saveDisplayCount(Context context, int count, boolean isBeauty) {
        if (config == null || TextUtils.isEmpty(config.getCountKey())) {
            return;
        }
        if (isBeauty) {
            PreferenceUtil.putInt(context, config.getCountKey() + BEAUTY_SUFFIX, count);
        } else {
            PreferenceUtil.putInt(context, config.getCountKey(), count);
        }
    }

    /**
     * Writes an int under the flag key and does nothing when that key is empty.
     */
    private void saveCount(Context context, int count) {
        if (config == null || TextUtils.isEmpty(config.getFlagKey())) {
            return;
        }
        PreferenceUtil.putInt(context, config.getFlagKey(), count);
    }

    /**
     * Writes the per-scene show count under the preference key, the same value getShowCount reads.
     */
    private void saveBeautyCount(Context context, int count, boolean isBeauty) {
        if (config == null || TextUtils.isEmpty(config.getPreferenceKey())) {
            return;
        }
        if (isBeauty) {
            PreferenceUtil.putInt(context, config.getPreferenceKey() + BEAUTY_SUFFIX, count);
        } else {
            PreferenceUtil.putInt(context, config.getPreferenceKey(), count);
        }
    }

    /**
     * Reads the int under the flag key; a null or empty key gives 0.
     */
    private int getFirstCount(Context context) {
        if (config == null || config.getFlagKey() == null || config.getFlagKey().isEmpty()) {
            return 0;
        }
        return PreferenceUtil.getCount(context, config.getFlagKey());
    }


    /**
     * 判断当前打分弹窗配置类是否可用
     */
    public boolean isEnabled() {
        // Presenters not flagged beauty are always enabled; beauty presenters ask AbTestHelper by
        // code.
        if (!beautyEnabled) {
            return true;
        }
        return AbTestHelper.isEnabled(getId());
    }

    @Override
    public void onSkipped() {
        // The duration is measured from startTime, and this callback logs the "Dscore_LearnMore"
        // event.
        long duration = System.currentTimeMillis() - startTime;
        Map<String, String> map = new HashMap<String, String>(4);
        map.put("弹窗展示时长", formatDuration(duration));
        map.put("实验abcode", "" + config.getCode());

        AnalyticsAgent2.logEvent("Dscore_LearnMore", map);
    }

    @Override
    public void onCooperate() {
        long duration = System.currentTimeMillis() - startTime;
        Map<String, String> map = new HashMap<String, String>(4);
        map.put("弹窗展示时长", formatDuration(duration));
        map.put("实验abcode", "" + config.getCode());

        // onCooperate logs the "Dscore_NotInterested" event.
        AnalyticsAgent2.logEvent("Dscore_NotInterested", map);
    }

    @Override
    public void onChoice(boolean isLearnMore) {

        Map<String, String> map = new HashMap<>(4);
        map.put("实验abcode", "" + config.getCode());
        // The position value records whether the close came from the learn-more page or from the
        // dialog's first page.
        map.put("位置", isLearnMore ? "learnmore页关闭" : "弹窗首页关闭");

        AnalyticsAgent2.logEvent("Dscore_close", map);
    }

    /**
     * Buckets a duration given in ms into one-second ranges. 2300 ms gives ceil(2.3) = 3, so the
     * bucket is "2-3s"; 2000 ms gives "1-2s"; exactly 10000 ms gives "9-10s"; anything over 10 s
     * gives "10s以上"; 0 ms gives "-1-0s".
     */
    private String formatDuration(long duration) {
        float v1 = ((float) duration) / 1000;
        int result = (int) Math.ceil(v1);
        result = result - 1;

        if (v1 > 10) {
            return "10s以上";
        } else {
            return "" + result + "-" + (result + 1) + "s";
        }

    }

    /**
     * Holds the presenter, scene, caller listener and context so the dialog can be built later on
     * the main thread.
     */
    static class ShowDialogTask implements Runnable {
        final ScoreDialogPresenter presenter;
        final boolean isBeauty;
        final ScoreDialog.OnScoreListener listener;
        final Context context;

        ShowDialogTask(ScoreDialogPresenter presenter, boolean isBeauty, ScoreDialog.OnScoreListener listener, Context context) {
            this.presenter = presenter;
            this.isBeauty = isBeauty;
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void run() {
            ScoreDialog.Builder builder = new ScoreDialog.Builder();
            Dialog dialog = builder.setTitle(presenter.config.getTitle())
                    .setMessage(presenter.config.getMessage())
                    .setDialogType(presenter.config.getDialogType())
                    .setBeautyEnabled(presenter.beautyEnabled)
                    .setButtonText(presenter.config.getButtonText())
                    .setListener(new DialogActionListener(this)).create(context);

            // The show count is raised before show(), so a dialog the user simply dismisses still
            // blocks any further shows.
            int count = presenter.getShowCount(context, isBeauty);
            presenter.saveBeautyCount(context, count + 1, isBeauty);

            dialog.show();

            String code = "" + presenter.config.getCode();
            Map<String, String> map1 = new HashMap<>(4);
            map1.put("实验abcode", code);
            // The feature tag is added only for the two AI-effect codes, and it names the scene.
            if (presenter.config.getCode() == ABTestDataEnum.AI_EFFECT_REF.getCode() || presenter.config.getCode() == ABTestDataEnum.AI_EFFECT_TEST.getCode()) {
                map1.put("功能", isBeauty ? "修图AI美颜" : "自拍AI美颜");
            }
            AnalyticsAgent2.logEvent("Sscore_imp", map1);
        }

        /**
         * Logs each user action and then forwards it to the caller's listener when there is one.
         */
        static class DialogActionListener implements ScoreDialog.OnScoreListener {
            final ShowDialogTask task;

            DialogActionListener(ShowDialogTask task) {
                this.task = task;
            }

            /**
             * A close logs nothing and leaves the counters as they are.
             */
            @Override
            public void onClose() {
            }

            @Override
            public void onSubmit(Context context, int rate) {
                // Sets the show count to 2; that is still at least 1, so the dialog stays blocked
                // in this scene.
                task.presenter.saveBeautyCount(context, 2, task.isBeauty);

                Map<String, String> map1 = new HashMap<>(4);
                map1.put("实验abcode", "" + task.presenter.config.getCode());
                // The logged score is rate plus one, so a rate of 4 is logged as 5.
                map1.put("分数", "" + (rate + 1));
                if (task.presenter.config.getCode() == ABTestDataEnum.AI_EFFECT_REF.getCode() || task.presenter.config.getCode() == ABTestDataEnum.AI_EFFECT_TEST.getCode()) {
                    map1.put("功能", task.isBeauty ? "修图AI美颜" : "自拍AI美颜");
                }
                AnalyticsAgent2.logEvent("Sscore_Submit", map1);
                if (task.listener != null) {
                    task.listener.onSubmit(context, rate);
                }
            }

            @Override
            public void onNotNow() {
                String code = "" + task.presenter.config.getCode();
                // 选择先不评价
                Map<String, String> map1 = new HashMap<>(4);
                map1.put("实验abcode", code);
                if (task.presenter.config.getCode() == ABTestDataEnum.AI_EFFECT_REF.getCode() || task.presenter.config.getCode() == ABTestDataEnum.AI_EFFECT_TEST.getCode()) {
                    map1.put("功能", task.isBeauty ? "修图AI美颜" : "自拍AI美颜");
                }
                AnalyticsAgent2.logEvent("Sscore_NotNow", map1);

                if (task.listener != null) {
                    task.listener.onNotNow();
                }
            }
        }
    }
}
