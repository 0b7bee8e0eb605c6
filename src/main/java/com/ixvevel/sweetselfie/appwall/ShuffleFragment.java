/*
 * Shows one ad campaign inside a host activity. onCreateView inflates a layout looked up by name,
 * binds its views, attaches listeners and calls loadData. loadData checks the network and reads
 * the unit's AdStyle. Through reflection it then builds a native handler, registers a template and
 * the NativeAdHandler listener, and starts a load. The listener's callbacks either fill the views
 * through refreshUI or show a retry view with the error. The handler class and instance stay in
 * two fields so refreshUI can call registerView and clearRes can detach the listener; onDestroy
 * frees the bitmaps and may delete the unit's stored campaigns.
 */
package com.ixvevel.sweetselfie.appwall;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevel.sweetselfie.appwall.manager.AdStyleManager;
import com.ixvevel.sweetselfie.appwall.model.AdStyle;
import com.ixvevel.sweetselfie.appwall.model.CampaignItem;
import com.ixvevel.sweetselfie.appwall.view.StarLevelView;
import com.ixvevel.sweetselfie.base.common.AppConfig;
import com.ixvevel.sweetselfie.base.common.image.ImageLoadListener;
import com.ixvevel.sweetselfie.base.common.image.ImageLoader;
import com.ixvevel.sweetselfie.base.controller.SdkController;
import com.ixvevel.sweetselfie.base.db.CampaignStore;
import com.ixvevel.sweetselfie.base.db.DatabaseHelper;
import com.ixvevel.sweetselfie.base.fragment.BaseFragment;
import com.ixvevel.sweetselfie.base.utils.LogUtils;
import com.ixvevel.sweetselfie.base.utils.NetworkUtils;
import com.ixvevel.sweetselfie.out.Campaign;
import com.ixvevel.sweetselfie.out.Frame;
import com.ixvevel.sweetselfie.out.NativeListener;
import com.ixvevel.sweetselfie.setting.CampaignSettings;
import com.ixvevel.sweetselfie.setting.SettingsManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class ShuffleFragment extends BaseFragment {

    private static final String tag = ShuffleFragment.class.getName();
    private RelativeLayout mMainRlayout;// 主要布局
    private LinearLayout ll_content;// 主要容纳控件
    private Context mContext;
    private ImageView iv_campaign_big;// 大的广告图片
    private ImageView iv_campaign_icon;// 小的广告图片
    private TextView tv_install;// install文本
    private TextView tv_app_name;// 应用名
    private TextView tv_dest;// 应用描述
    private ImageView iv_close;// 关闭
    private LinearLayout ll_level;// 等级星星级别
    private RelativeLayout rl_mark;// 标记
    private RelativeLayout rl_refurbish;// 切换
    /**
     * Set by loadData from AdStyleManager. Its first item supplies the shuffle id and placement
     * id, and onDestroy uses every item's id to delete stored campaigns.
     */
    private AdStyle style;// 广告数据

    /**
     * Held so clearRes can drop it when the fragment is destroyed.
     */
    private NativeAdHandler adListener;// 广告监听

    private String mShuffleId;
    private View mLoadingView;
    private View mRetryView;
    private Button retryBtn;
    private View view;

    /**
     * Downloaded bitmaps are kept in fields so clearRes can recycle them on destroy.
     */
    private Bitmap mIconBitmap;
    private Bitmap mImageBitmap;
    private String mUnitId;


    /**
     * Returns true only when the named class loads on the current class path; the exception from a
     * missing class is printed and false is returned. loadData builds the handler only when this
     * is true.
     */
    private boolean checkJar() {
        try {
            Class.forName("com.ixvevel.sweetselfie.mtgnative.c.b");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The application context is given to SdkController only when none has been set yet.
        if (SdkController.getInstance().getContext() == null && mContext != null) {
            SdkController.getInstance().setContext(mContext.getApplicationContext());
        }
        // The layout id is resolved by name at runtime against SdkController's package name;
        // getIdentifier returns 0 for an unknown name, and inflating id 0 throws.
        view = inflater.inflate(getResources().getIdentifier("mintegral_wall_shuffle_fm_main",
                "layout", SdkController.getInstance().getPackageName()), container, false);
        // Requires arguments that carry "unit_id", as supplied through newInstance. Views are
        // bound before listeners are set, and loadData runs last because it adds the loading or
        // retry view to mMainRlayout.
        mUnitId = getArguments().getString("unit_id");
        initView();
        setListener();
        loadData();
        return view;
    }

    private void initView() {
        // When either is null, every view field stays null; some later methods null-check them.
        if (view != null && mContext != null) {
            mMainRlayout = (RelativeLayout) view.findViewById(getResources().
                    getIdentifier("rl_MainRlayout", "id", SdkController.getInstance().getPackageName()));
            ll_content = (LinearLayout) this.view.findViewById(getResources().
                    getIdentifier("ll_content", "id", SdkController.getInstance().getPackageName()));
            iv_campaign_big = (ImageView) view.findViewById(getResources().
                    getIdentifier("iv_campaign_big", "id", SdkController.getInstance().getPackageName()));
            iv_close = (ImageView) view.findViewById(getResources().
                    getIdentifier("iv_close", "id", SdkController.getInstance().getPackageName()));
            iv_campaign_icon = (ImageView) view.findViewById(getResources().
                    getIdentifier("iv_campaign_icon", "id", SdkController.getInstance().getPackageName()));
            tv_install = (TextView) view.findViewById(getResources().
                    getIdentifier("tv_install", "id", SdkController.getInstance().getPackageName()));
            rl_refurbish = (RelativeLayout) view.findViewById(getResources().
                    getIdentifier("rl_refurbish", "id", SdkController.getInstance().getPackageName()));
            ll_level = (LinearLayout) view.findViewById(getResources().
                    getIdentifier("ll_level", "id", SdkController.getInstance().getPackageName()));
            tv_app_name = (TextView) view.findViewById(getResources().
                    getIdentifier("tv_app_name", "id", SdkController.getInstance().getPackageName()));
            tv_dest = (TextView) view.findViewById(getResources().
                    getIdentifier("tv_dest", "id", SdkController.getInstance().getPackageName()));
            rl_mark = (RelativeLayout) view.findViewById(getResources().
                    getIdentifier("rl_mark", "id", SdkController.getInstance().getPackageName()));
        }
    }

    private void setListener() {
        // Finishing the activity leads to onDestroy, which runs the cleanup.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        rl_refurbish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadData disables clicks only on the path that reaches showLoading. Setting
                // false here also covers the early return for a down network. Refresh then stays
                // disabled until refreshUI or onAdLoadError calls setClickStatus(true).
                loadData();
                rl_refurbish.setClickable(false);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Removes any earlier error first so a repeated load does not leave it on screen.
        dismissRetryView();
        // The network is tested only when AppConfig.checkNetwork is set; otherwise the load is
        // attempted regardless.
        if (mContext != null && AppConfig.checkNetwork) {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                showRetryView(
                        "Network unavailable,please check your network and try again.");
                return;
            }
        }
        // Refresh and retry stay disabled from here until a listener callback re-enables them.
        showLoading();
        setClickStatus(false);
        if (checkJar()) {
            if (!TextUtils.isEmpty(mUnitId)) {
                style = AdStyleManager.getInstance().getStyle(SdkController.getInstance().getAppId(), mUnitId);
                // Every link of the chain is tested because a null at any step means there is no
                // shuffle config. Control then goes to the else branch, which finishes the
                // activity.
                if (style != null && style.getItems() != null && !style.getItems().isEmpty()
                        && style.getItems().get(0) != null
                        && style.getItems().get(0).getShuffleConfig() != null
                        && !TextUtils.isEmpty(style.getItems().get(0).getShuffleConfig().getShuffleId())) {
                    // 有广告，开始展示广告内容
                    mShuffleId = style.getItems().get(0).getShuffleConfig().getShuffleId();
                    // First reflective step: a temporary handler built from the context alone
                    // returns base properties for the shuffle id, and the Facebook placement id is
                    // added to them. Any exception is printed and the code continues.
                    Map<String, Object> properties = null;
                    try {
                        Class herClass = Class.forName("com.ixvevel.sweetselfie.out.MtgNativeHandler");
                        Constructor constructor = herClass.getConstructor(Context.class);
                        Object o = constructor.newInstance(mContext);
                        Method getNativeProperties = herClass.getMethod("getNativeProperties",
                                String.class);
                        properties = (Map<String, Object>) getNativeProperties.invoke(o, mShuffleId);
                        properties.put("facebook_placementid",
                                style.getItems().get(0).getShuffleConfig().getFacebookPlacementId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mContext != null) {
                        try {
                            // Second step: a handler built from the properties and context is kept
                            // in the fields. Its methods are called in this order: addTemplate,
                            // then setAdListener, then load, so the listener is in place before
                            // load can report back.
                            clazz_native_handler = Class.forName("com.ixvevel.sweetselfie.out.MtgNativeHandler");
                            Constructor constructor = clazz_native_handler.getConstructor(Map.class, Context.class);
                            invoke_native_handler = constructor.newInstance(properties, mContext);
                            NativeListener.Template template_appwall = new NativeListener.Template(2, 1);
                            Method addTemplate = clazz_native_handler.getMethod("addTemplate",
                                    NativeListener.Template.class);
                            addTemplate.invoke(invoke_native_handler,
                                    template_appwall);
                            adListener = new NativeAdHandler();
                            Method setAdListener = clazz_native_handler.getMethod("setAdListener",
                                    NativeListener.NativeAdListener.class);
                            setAdListener.invoke(invoke_native_handler, adListener);//设置广告监听
                            Method load = clazz_native_handler.getMethod("load");
                            load.invoke(invoke_native_handler);//调用load方法拉取广告
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    // 没有广告，直接关闭现在页面
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    return;
                }
            }
        }
    }

    // 更新UI
    private void refreshUI(List<Campaign> campaign) {
        // Called from onAdLoaded. It re-enables clicks and shows the content even for an empty
        // list, and uses only the first campaign. Any exception is caught and printed.
        try {
            setClickStatus(true);
            if (ll_content != null) {
                ll_content.setVisibility(View.VISIBLE);
            }
            if (campaign != null && campaign.size() > 0) {
                // Removes the previous stars, marks, loading view and retry view, so a refresh
                // does not stack a new campaign's stars onto the old ones.
                clearChildView();
                Campaign adShuffle = campaign.get(0);
                // 获取图片方法
                if (mContext != null && !TextUtils.isEmpty(adShuffle.getIconUrl())) {
                    // Images load asynchronously. On success the bitmap is stored for later
                    // recycling and shown; on failure nothing happens, so the view keeps its
                    // current image.
                    ImageLoader.getInstance(mContext).load(adShuffle.getIconUrl(),
                            new ImageLoadListener() {

                                @Override
                                public void onSuccessLoad(Bitmap bitmap, String url) {
                                    mIconBitmap = bitmap;
                                    if (null != iv_campaign_icon) {
                                        iv_campaign_icon.setImageBitmap(mIconBitmap);
                                    }
                                }

                                @Override
                                public void onFailedLoad(String message, String url) {

                                }
                            });
                }
                if (mContext != null && !TextUtils.isEmpty(adShuffle.getImageUrl())) {
                    ImageLoader.getInstance(mContext).load(adShuffle.getImageUrl(),
                            new ImageLoadListener() {

                                @Override
                                public void onSuccessLoad(Bitmap bitmap, String url) {
                                    mImageBitmap = bitmap;
                                    if (null != iv_campaign_big) {
                                        iv_campaign_big.setImageBitmap(mImageBitmap);
                                    }
                                }

                                @Override
                                public void onFailedLoad(String message, String url) {

                                }
                            });
                    // The rating is truncated and then raised to at least 4. For example, 2.7
                    // becomes 2 and then 4, giving 4 filled stars and 1 empty; 5.0 gives 5 filled;
                    // any value above 5 also fills all five because the loop stops at five.
                    int number = (int) adShuffle.getRating();
                    if (number <= 4) {
                        number = 4;
                    }
                    // Always appends exactly five StarLevelView children; the first number of them
                    // are filled.
                    for (int i = 0; i < 5; i++) {
                        if (i < number) {
                            StarLevelView myStarView = new StarLevelView(mContext);
                            myStarView.setState(true);
                            ll_level.addView(myStarView);

                        } else {
                            StarLevelView myStarView = new StarLevelView(mContext);
                            myStarView.setState(false);
                            ll_level.addView(myStarView);
                        }
                    }
                }
                if (tv_app_name != null) {
                    // Concatenating with an empty string turns the returned value into a String
                    // for setText.
                    tv_app_name.setText("" + adShuffle.getAppName());
                }
                if (tv_dest != null) {
                    tv_dest.setText("" + adShuffle.getAppDesc());
                }
                try{
                    // Runs only when loadData created the handler. tv_install shows the campaign's
                    // call-to-action text and is passed with the campaign to the handler's
                    // registerView.
                    if (clazz_native_handler != null && invoke_native_handler != null && tv_install != null) {
                        tv_install.setText(adShuffle.getAdCall());
                        Method registerView = clazz_native_handler.getMethod("registerView", View.class, Campaign.class);
                        registerView.invoke(invoke_native_handler, tv_install, adShuffle);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bitmaps and detaches the listener before the stored data is optionally
        // deleted.
        clearRes();
        CampaignSettings settings = SettingsManager.getInstance().getSettings(SdkController.getInstance().getAppId());
        // Deletion needs settings, a cache switch other than 1, clear-on-destroy equal to 1, a
        // context, a style with items and a non-empty unit id.
        if (settings != null && settings.getCacheSwitch() != 1) {
            if (settings.getClearOnDestroy() == 1 && mContext != null) {
                CampaignStore store =
                        CampaignStore.getInstance(DatabaseHelper.getInstance(mContext));
                if (style != null && style.getItems() != null && style.getItems().size() > 0 && !TextUtils
                        .isEmpty(mUnitId)) {
                    List<CampaignItem> reports = style.getItems();
                    for (int i = 0; i < reports.size(); i++) {
                        // Each entry is deleted by the item id paired with this unit id.
                        store.delete(reports.get(i).getId(), mUnitId);
                    }
                }
            }
        }
    }

    /**
     * Recycles both bitmaps and nulls them so they are not recycled twice. It also sets the
     * handler's listener to null so later callbacks stop reaching this fragment.
     */
    public void clearRes() {
        if (mIconBitmap != null) {
            mIconBitmap.recycle();
            mIconBitmap = null;
        }
        if (mImageBitmap != null) {
            mImageBitmap.recycle();
            mImageBitmap = null;
        }
        if (null != adListener) {
            adListener = null;
        }
        try {
            if (clazz_native_handler != null && invoke_native_handler != null) {
                Method setAdListener = clazz_native_handler.getMethod("setAdListener",
                        NativeListener.NativeAdListener.class);
                // The cast makes invoke receive a one-element argument array holding null; a bare
                // null would be taken as the varargs array itself, and the call would fail with
                // the wrong number of arguments.
                setAdListener.invoke(invoke_native_handler, (NativeListener.NativeAdListener) null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The bundle must hold "unit_id" and may hold "wall_load_id" and "wall_button_background_id",
     * which replace the default loading layout and the retry button background.
     */
    public static ShuffleFragment newInstance(Bundle bundle) {
        ShuffleFragment shuffleFragment = new ShuffleFragment();
        shuffleFragment.setArguments(bundle);
        return shuffleFragment;
    }



    /**
     * 初始化LoadingView
     */
    private View initLoadingView() {
        View loadingView = null;
        // A loading layout id passed in the arguments takes precedence over the default layout
        // looked up by name.
        if (null != getArguments() && getArguments().containsKey("wall_load_id")) {
            loadingView = View.inflate(mContext,
                    getArguments().getInt("wall_load_id"), null);
        } else {
            loadingView = View.inflate(mContext, getResources()
                    .getIdentifier("mintegral_wall_click_loading", "layout",
                            SdkController.getInstance().getPackageName()), null);
        }
        return loadingView;
    }

    private void showRetryView(String msg) {
        // The retry view is inflated once and reused. initRetryView returns null after an
        // exception, hence the second check.
        if (mRetryView == null) {
            mRetryView = initRetryView();
        }
        if (mRetryView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout.TRUE, so the view is centered in mMainRlayout.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            // A view can have only one parent; adding it again without detaching it would throw
            // IllegalStateException.
            if (mRetryView.getParent() != null) {
                ((ViewGroup) mRetryView.getParent()).removeView(mRetryView);
            }
            mMainRlayout.addView(mRetryView, layoutParams);
            TextView retryTxt = (TextView) mRetryView
                    .findViewById(getResources().getIdentifier("mintegral_retry_desc",
                            "id", SdkController.getInstance().getPackageName()));
            retryTxt.setText(msg);
        }
    }

    private void dismissRetryView() {
        if (mRetryView != null) {
            // indexOfChild returns -1 when the view is not attached, so removal is skipped.
            if (mMainRlayout.indexOfChild(mRetryView) != -1) {
                mMainRlayout.removeView(mRetryView);
            }
        }
    }

    /**
     * 初始化RetryView
     */
    private View initRetryView() {
        try {
            View retryView = View.inflate(mContext,
                    getResources().getIdentifier("mintegral_wall_retry", "layout",
                            SdkController.getInstance().getPackageName()), null);
             // Kept in a field so setClickStatus can enable or disable retry together with
             // refresh.
             retryBtn = (Button) retryView
                    .findViewById(getResources().getIdentifier("mintegral_btn_wall_retry", "id",
                            SdkController.getInstance().getPackageName()));
            if (null != getArguments() && getArguments().containsKey("wall_button_background_id")) {
                retryBtn.setBackgroundDrawable(getResources().getDrawable(
                        getArguments().getInt("wall_button_background_id")));
            } else {
                retryBtn.setBackgroundDrawable(getResources().getDrawable(
                        getResources().getIdentifier("mintegral_wall_shape_btn", "drawable",
                                SdkController.getInstance().getPackageName())));
            }
            retryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reruns the whole load, including the network check.
                    loadData();
                }
            });
            return retryView;
        } catch (Exception e) {
            // Errors are logged and null is returned, so showRetryView then does nothing.
            LogUtils.log("tablist", "Exception", e);
        }
        return null;
    }

    private void dismissLoading() {
        if (mLoadingView != null) {
            if (mMainRlayout.indexOfChild(mLoadingView) != -1) {
                mLoadingView.setVisibility(View.GONE);
                mMainRlayout.removeView(mLoadingView);
            }
        }
    }

    private void showLoading() {
        // A new loading view is inflated on every call; dismissLoading removes the one currently
        // held in the field.
        mLoadingView = initLoadingView();
        // Requesting focus lets the loading view take focus away from the content while a load
        // runs.
        mLoadingView.setFocusable(true);
        mLoadingView.setFocusableInTouchMode(true);
        mLoadingView.requestFocus();
        LogUtils.log(tag, "mLoadingView  status: " + mLoadingView.getVisibility());
        // Forces the view visible in case the inflated root was declared gone or invisible.
        if (mLoadingView.getVisibility() == View.GONE || mLoadingView.getVisibility() == View.INVISIBLE) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        mMainRlayout.addView(mLoadingView, layoutParams);
    }

    private void setClickStatus(boolean isClick) {
        // Null checks are needed because retryBtn exists only after the retry view has been
        // inflated.
        if (retryBtn != null) {
            retryBtn.setClickable(isClick);
        }
        if (rl_refurbish != null) {
            rl_refurbish.setClickable(isClick);
        }
    }

    private void clearChildView() {
        // Errors are printed so that a failed cleanup does not stop refreshUI from filling the
        // views.
        try {
            if (ll_level != null) {
                ll_level.removeAllViews();
            }
            if (rl_mark != null) {
                rl_mark.removeAllViews();
            }
            dismissLoading();
            dismissRetryView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by loadData and read by refreshUI and clearRes; both stay null when the reflective setup
     * fails.
     */
    Class clazz_native_handler;
    Object invoke_native_handler;
    //广告数据接口
    final class NativeAdHandler implements NativeListener.NativeAdListener {
        //广告数据返回
        @Override
        public void onAdLoaded(List<Campaign> list, int template) {
            // The template value is ignored; only the campaign list is passed on.
            refreshUI(list);
        }


        @Override
        public void onAdLoadError(String error) {
            // Hides the content, re-enables the buttons, removes the loading view and shows the
            // error text in the retry view.
            if (ll_content != null) {
                ll_content.setVisibility(View.GONE);
            }
            setClickStatus(true);
            dismissLoading();
            showRetryView("" + error);
        }

        /**
         * Clicks, frames and impressions get no handling in this fragment.
         */
        @Override
        public void onAdClick(Campaign campaign) {

        }

        @Override
        public void onAdFramesLoaded(List<Frame> list) {

        }

        @Override
        public void onLoggingImpression(int i) {

        }


    }


}
