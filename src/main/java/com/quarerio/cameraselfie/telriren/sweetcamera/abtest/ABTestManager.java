/*
 * Keeps one process-wide registry of score-dialog presenters and decides which of them may show.
 * init walks ABTestDataEnum and uses only the entries that need a score dialog. An online entry is
 * wrapped in an AbTestItem and kept only when a fetched AbTestData lists its code; an offline
 * entry is built by reflection from the enum's class. activateConfigs then copies the enabled
 * presenters into a map keyed by code, and showAny, checkAndShow and showWithListener read that
 * map. All three do nothing until init has run. loadConfigs only starts an AbTestLoader with the
 * caller's listener.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.abtest;

import android.app.Activity;
import android.content.Context;

import com.renvozo.global.billing.util.AppContext;

import com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto.ABTestDataEnum;
import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.item.AbTestItem;
import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.data.AbTestLoader;
import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.data.bean.AbTestData;
import com.elrovio.widget.dialog.ScoreDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 弹窗统一管理类
 */
public class ABTestManager {
    private static final String TAG = "ABFrameWorkManager";


    // 当前管理的打分弹窗配置
    private CopyOnWriteArrayList<ScoreDialogPresenter> configs;
    private AtomicBoolean initialized = new AtomicBoolean();
    private static ABTestManager instance;

    //线上测试 ab 框架加载类
    private AbTestLoader frameworkLoader;

    //所有可显示的(正在实验或不需要实验就可显示的 code)
    private Map<Integer, ScoreDialogPresenter> activeConfigs = new HashMap<>(16);

    private ABTestManager() {
    }

    /**
     * Lazily creates the single instance with a double-checked lock on the class.
     */
    public static ABTestManager getInstance() {
        if (instance == null) {
            synchronized (ABTestManager.class) {
                if (instance == null) {
                    instance = new ABTestManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化弹窗信息
     * 线上实验可提供的弹窗会基于全量获取的线上配置来动态创建.并自动加载进configs
     * 不需要参与线上测试的弹窗,则用enum固定创建.
     */
    public void init(List<AbTestData> list) {
        if (configs == null) {
            configs = new CopyOnWriteArrayList<>();
        }
        ABTestDataEnum[] values = ABTestDataEnum.values();
        for (ABTestDataEnum h : values) {
            if (!h.isNeedSDialog()) continue;
            if (h.isOnLine()) {
                // The anonymous item takes its test code from the enum entry, so matchConfig can
                // look that code up in the fetched data.
                addConfig(list, new AbTestItem() {
                    @Override
                    public int getTestCode() {
                        return h.getCode();
                    }
                });
            } else {
                try {
                    // An entry whose class can't be instantiated or cast to ABTestConfig throws
                    // here, and is then left out with no sign.
                    configs.add(new ScoreDialogPresenter((ABTestConfig) h.getcClass().newInstance()));
                } catch (Exception e) {
                }
            }
        }
        // The flag is set before activateConfigs is called, because activateConfigs returns early
        // while it is false.
        initialized.set(true);
        activateConfigs();
    }

    /**
     * 线上配置命中时,将对应的弹窗配置加入configs
     */
    private void addConfig(List<AbTestData> list, AbTestItem item) {
        if (matchConfig(item, list)) {
            ScoreDialogPresenter presenter = new ScoreDialogPresenter(item);
            // Online presenters are marked beauty-enabled, so isEnabled asks AbTestHelper and
            // shouldShow also requires a network.
            presenter.setBeautyEnabled(true);
            configs.add(presenter);
        }
    }

    /**
     * 对比线上的配置项和本地定义的配置项,根据code识别是否可以显示弹窗
     */
    private boolean matchConfig(AbTestItem item, List<AbTestData> list) {
        if (list == null || list.isEmpty() || item == null) return false;
        for (int i = 0; i < list.size(); i++) {
            AbTestData data = list.get(i);
            if (data == null) continue;
            // The first data item whose codes contain the item's code wins; it is attached to the
            // item so the item can read its configured values.
            if (data.getCodes() != null && data.getCodes().contains(item.getCode())) {
                item.setData(data);
                return true;
            }
        }
        return false;
    }

    /**
     * 拉取线上测试平台配置列表
     */
    public void loadConfigs(AbTestLoader.LoadListener loadListener) {
        frameworkLoader = new AbTestLoader(AppContext.getContext(), loadListener);
        frameworkLoader.load();
    }


    /**
     * 激活所有可用的打分弹窗配置
     * <p>
     * 即根据每个配置的isEnabled()来判断弹窗是否可用
     */
    public void activateConfigs() {
        if (configs == null || configs.isEmpty() || !initialized.get()) return;
        for (ScoreDialogPresenter config : configs) {
            if (config.isEnabled()) {
                // The map is keyed by code, so a later presenter with the same code replaces an
                // earlier one; calling this again only adds or replaces entries and never removes
                // any.
                activeConfigs.put(config.getId(), config);
            }
        }
    }

    /**
     * check if any dialog could show with activity.
     *
     * @param activity the context to check
     * @return true if any dialog could show
     */
    public boolean showAny(Activity activity, boolean isBeauty) {
        if (!activeConfigs.isEmpty() && initialized.get()) {
            for (Map.Entry<Integer, ScoreDialogPresenter> integerScoreDialogPresenterEntry : activeConfigs.entrySet()) {
                ScoreDialogPresenter presenter = integerScoreDialogPresenterEntry.getValue();
                // shouldShow has side effects, because it advances display counters, so every
                // presenter checked before the first hit also moves its counter forward.
                if (presenter.shouldShow(activity, isBeauty)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据一个配置项的code来判断是否可以展示该弹窗
     * 判断当前统计次数小于最大可展示次数,且返回随机数结果
     */
    public synchronized int showIfEligible(Context context, int id) {
        // Only this entry point is synchronized, and it always checks the non-beauty scene.
        return checkAndShow(context, id, false);
    }

    public int checkAndShow(Context context, int id, boolean isBeauty) {
        if (activeConfigs.isEmpty() || !initialized.get()) {
            return 0;
        }
        ScoreDialogPresenter configPresenter = activeConfigs.get(id);
        if (configPresenter != null && configPresenter.shouldShow(context, isBeauty)) {
            // The code itself is returned on a hit and 0 on a miss, so a config whose code is 0
            // looks the same as no hit.
            return id;
        }
        return 0;
    }

    /**
     * show dialog WITHOUT CHECK
     * only check by checkAndShow is safe（if eligible).
     */
    public void showWithListener(Context context, int id, ScoreDialog.OnScoreListener listner, boolean isBeauty) {
        if (activeConfigs.isEmpty() || !initialized.get()) {
            return;
        }
        ScoreDialogPresenter presenter = activeConfigs.get(id);
        if (presenter != null) {
            // Shows the dialog without calling shouldShow; callers gate it through checkAndShow
            // first.
            presenter.showDialog(context, listner, isBeauty);
        }
    }

}
