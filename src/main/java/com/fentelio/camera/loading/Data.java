/*
 * Runs a splash screen's ad setup from a remote Flurry config, then sends later ad load and show
 * requests to interstitial, open-app or IronSource ad holders. init builds the Flurry agent and,
 * unless there is no network or a purchase flag is set, getData registers a config listener and
 * starts a fetch. The listener's activate or no-change callback runs AsyntaskLoadData: its
 * background step getIdAds stores the config in PreferUtils and listAdObject, and its main-thread
 * step creates the ad holders, starts a fallback timer and loads the "start_app" ad. loadAds and
 * showFullAds gate each placement through TSAds counters, and intentToMain opens
 * TelriRen11Activity once. All state is static and shared.
 */
package com.fentelio.camera.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;
import com.ironsource.mediationsdk.IronSource;
import com.telriren.rolling.TelriRen11Activity;
import com.fentelio.camera.ads.banner.BannerAds;
import com.fentelio.camera.ads.iBanner;
import com.fentelio.camera.ads.iIntertial;
import com.fentelio.camera.ads.intertial.IntertialAds;
import com.fentelio.camera.ads.open_ads.OpenAds;
import com.fentelio.camera.model.AdObject;
import com.fentelio.camera.model.InfoAds;
import com.fentelio.camera.utils.MFind;
import com.fentelio.camera.utils.PreferUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Data {
    public static String MY_TAG = "Log_s";
    /**
     * Ad holders created by AsyntaskLoadData.initAds and null until then; calls on them made
     * earlier end in the callers' catch blocks.
     */
    public static BannerAds bannerAds;
    public static IntertialAds intertialAds;
    public static OpenAds openAds;
    /**
     * Listeners saved by init and passed to the ad holders when AsyntaskLoadData finishes.
     */
    private static iIntertial iIntertial;
    private static iBanner iBanner;
    /**
     * Task for the last dismiss request; dismissDialog cancels and replaces it on each call.
     */
    private static DismissTask mDismissTask;
    /**
     * One loading dialog shared by every activity; showDialog keeps it or replaces it.
     */
    private static Dialog mDialog;
    /**
     * Counts every intentToMain call in the process; only the call that brings it to 1 navigates,
     * so the error callback, the timer and later callers cannot open the main screen twice.
     */
    private static int launchCount = 0;
    /**
     * Set by getData before the fetch; getIdAds reads every remote value from it.
     */
    private static FlurryConfig mFlurryConfig;
    public static boolean initFlurrySuccess = false;
    /**
     * Set once AsyntaskLoadData has parsed the config and created the ad holders.
     */
    public static boolean isLoadedData = false;
    /**
     * Read when the fallback timer ends; while it is false on the splash screen the timer opens
     * the main screen.
     */
    public static boolean isLoadedStartApp = false;
    /**
     * One entry per key of "inters_ads", each carrying its own show counter; rebuilt by getIdAds
     * and null before that.
     */
    public static ArrayList<AdObject> listAdObject;
    /**
     * Mediation app id and switch read from the decoded "fas" config; when ironEnable is true,
     * loadAds requests IronSource ads instead of the stored type.
     */
    static String idIronAd;
    public static boolean ironEnable;
    /**
     * Activity given to init; intentToMain, the timer and AsyntaskLoadData all use it, so init
     * must run before them.
     */
    private static Activity mActivity;

    public static void init(final Activity activity, String config_id, final iIntertial mListener, iBanner ibanner) {
        // The Flurry agent is built before anything else because getData fetches its remote config
        // through it.
        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .build(activity, config_id);
        iIntertial = mListener;
        iBanner = ibanner;
        mActivity = activity;
        // With no network, or with either purchase flag set, no config is fetched and the user
        // goes straight to the main screen. Otherwise the main screen is reached later through a
        // fetch callback or the timer.
        if (MFind.isNetworkConnected(activity)) {
            if (PreferUtils.isPurchaseRemoveAds(activity) || PreferUtils.isPurchaseApp(activity)) {
                intentToMain();
            } else {
                getData(activity);
                return;
            }
        } else {
            intentToMain();
        }
    }

    private static void getData(final Activity activity) {
        mFlurryConfig = FlurryConfig.getInstance();
        // The listener is registered before fetchConfig so that no callback from the fetch is
        // missed.
        mFlurryConfig.registerListener(new FlurryConfigListener() {
            @Override
            public void onFetchSuccess() {
                // A successful fetch only activates the new values; loading starts in
                // onActivateComplete, so this path starts AsyntaskLoadData once, after activation.
                mFlurryConfig.activateConfig();
                Log.d(MY_TAG, "onFetchSuccess");
            }

            @Override
            public void onFetchNoChange() {
                Log.d(MY_TAG, "onFetchNoChange");
                try {
                    // No change means the values already active are current, so loading starts
                    // right away.
                    new AsyntaskLoadData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFetchError(boolean b) {
                Log.d(MY_TAG, "onFetchError");
                // A failed fetch skips all ad setup and leaves the splash screen.
                intentToMain();
            }

            @Override
            public void onActivateComplete(boolean b) {
                Log.d(MY_TAG, "onActivateComplete");
                try {
                    new AsyntaskLoadData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        mFlurryConfig.fetchConfig();
    }

    /**
     * Finds the first entry whose param matches and advances its counter through TSAds. When that
     * visit is due, it loads one ad: an open-app ad if PreferUtils.isOpenAds is set, otherwise
     * IronSource when ironEnable is true, otherwise an AdMob or FAN interstitial chosen by the
     * stored type string "admob" or "fb". Any other type loads nothing. The search always stops at
     * the first matching entry, due or not.
     */
    public static void loadAds(final Activity activity, String param) {
        try {
            if ((MFind.isNetworkConnected(activity)) && (!PreferUtils.isPurchaseRemoveAds(activity))) {
                if (!PreferUtils.isPurchaseApp(activity)) {
                    if (listAdObject.size() > 0) {
                        for (int i = 0; i < listAdObject.size(); i++) {
                            if (listAdObject.get(i).getParam().equals(param)) {
                                try {
                                    // first and next are stored as strings and parsed here. A
                                    // non-numeric value throws before TSAds runs, so the counter
                                    // is not advanced and the catch below absorbs it.
                                    if (TSAds(Integer.parseInt(listAdObject.get(i).getFirst()),
                                            Integer.parseInt(listAdObject.get(i).getNext()),
                                            listAdObject.get(i).getCount(), i)) {

                                        if (!PreferUtils.isOpenAds(activity)) {
                                            if (!ironEnable) {
                                                Log.d(MY_TAG, "load 1");
                                                if (param.equals(listAdObject.get(i).getParam())) {
                                                    if (PreferUtils.getTypeAds(activity).equals("admob")) {
                                                        Log.d(MY_TAG, "Load Admob");
                                                        intertialAds.loadFullAdmob(activity, param, PreferUtils.getIdFullAdmob(activity));
                                                        break;
                                                    } else if (PreferUtils.getTypeAds(activity).equals("fb")) {
                                                        Log.d(MY_TAG, "Load Fan");
                                                        intertialAds.loadFullFan(activity, param, PreferUtils.getIdFullFAN(activity));
                                                        break;
                                                    }
                                                }
                                            } else {
                                                if (param.equals(listAdObject.get(i).getParam())) {
                                                    Log.d(MY_TAG, "Load Iron");
                                                    intertialAds.loadFullIron(activity, param, idIronAd);
                                                }
                                            }
                                        } else {
                                            Log.d(MY_TAG, "load 2");
                                            openAds.loadOpenAds(activity, param);
                                        }

                                        break;
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an interstitial for an empty param without checking any counter. It follows the same
     * provider choice as the overload above but never loads an open-app ad.
     */
    public static void loadAds(final Activity activity) {
        try {
            if ((MFind.isNetworkConnected(activity)) && (!PreferUtils.isPurchaseRemoveAds(activity))) {
                if (!PreferUtils.isPurchaseApp(activity)) {
                    try {

                        if (!ironEnable) {
                            Log.d(MY_TAG, "load 1");
                            if (PreferUtils.getTypeAds(activity).equals("admob")) {
                                Log.d(MY_TAG, "Load Admob");
                                intertialAds.loadFullAdmob(activity, "", PreferUtils.getIdFullAdmob(activity));
                            } else if (PreferUtils.getTypeAds(activity).equals("fb")) {
                                Log.d(MY_TAG, "Load Fan");
                                intertialAds.loadFullFan(activity, "", PreferUtils.getIdFullFAN(activity));
                            }
                        } else {
                            Log.d(MY_TAG, "Load Iron");
                            intertialAds.loadFullIron(activity, "", idIronAd);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Visits every entry matching keyAds and does not stop at the first, so each one's counter is
     * advanced. On a due visit it shows the first ready ad in this order: the AdMob object, the
     * FAN object, an IronSource interstitial, an open-app ad. A non-null AdMob object that has not
     * finished loading blocks the other choices for that call.
     */
    public static void showFullAds(Activity activity, String keyAds) {
        try {
            if ((MFind.isNetworkConnected(activity)) && (!PreferUtils.isPurchaseRemoveAds(activity))) {
                // Purchase flags and an empty list end the call here; a null list throws and is
                // caught at the bottom.
                if ((PreferUtils.isPurchaseApp(activity)) || (listAdObject.size() <= 0)) {
                    return;
                }
                int i = 0;
                while (true) {
                    if (i < listAdObject.size()) {
                        if (listAdObject.get(i).getParam().equals(keyAds)) {
                            if (TSAds(Integer.parseInt(listAdObject.get(i).getFirst()),
                                    Integer.parseInt(listAdObject.get(i).getNext()),
                                    listAdObject.get(i).getCount(), i)) {

                                if (intertialAds.objectLoadAdmob != null) {
                                    if (intertialAds.objectLoadAdmob.isLoaded()) {
                                        intertialAds.objectLoadAdmob.show();
                                        // The shown object is dropped, so it cannot be shown twice
                                        // and the next load has to fill the slot again.
                                        intertialAds.objectLoadAdmob = null;
                                    }
                                } else if (intertialAds.objectLoadFb != null) {
                                    if (intertialAds.objectLoadFb.isAdLoaded()) {
                                        intertialAds.objectLoadFb.show();
                                        intertialAds.objectLoadFb = null;
                                    }
                                } else if (IronSource.isInterstitialReady()) {
                                    IronSource.showInterstitial();
                                } else if (openAds.isAdAvailable()) {
                                    openAds.showOpenAds(activity, keyAds);
                                }
                            }
                        }
                        i++;
                    } else {
                        break;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the holder each time. Whatever the earlier holder held is no longer reachable from
     * here.
     */
    public static void initIntertialAds(iIntertial mIntertial) {
        try {
            intertialAds = new IntertialAds(mIntertial);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initBannerAds(iBanner mBanner) {
        try {
            bannerAds = new BannerAds(mBanner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initOpenAds(iIntertial mIntertial) {
        try {
            openAds = new OpenAds(mIntertial);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the main screen only on the first call
    public static void intentToMain() {
        // The count never resets in the shown code, so after the first call, including a call from
        // a second init in the same process, this only logs.
        launchCount++;
        Log.d(MY_TAG, "count: " + launchCount);
        if (launchCount == 1) {
            mActivity.startActivity(new Intent(mActivity, TelriRen11Activity.class));
            // Finishing the splash activity keeps it out of the back stack once the main screen
            // opens.
            mActivity.finish();
        }
    }

    /**
     * Runs on a background thread from AsyntaskLoadData. It reads four config keys, each in its
     * own try so that a bad value in one does not stop the rest. The default "false" stands for a
     * missing key.
     */
    private static void getIdAds(final Activity activity) {
        try {
            String jsonAdmob = mFlurryConfig.getString("my_configs_ads", "false");
            Log.d(MY_TAG, "config_ads: " + jsonAdmob);
            // Every id key below is required: a missing one throws JSONException, which skips the
            // rest of this block, including the "fas" parse.
            if (!jsonAdmob.equals("false")) {

                JSONObject js = new JSONObject(jsonAdmob);
                String type_ads = js.getString("type_ads");
                String id_banner_admob = js.getString("id_banner_admob");
                String id_full_admob = js.getString("id_full_admob");
                String id_open_app = js.getString("id_open_app");
                String id_native_admob = js.getString("id_native_admob");
                String id_rewarded_admob = js.getString("id_rewarded_admob");
                // start_open_ads is optional; when it is missing, open ads stay off.
                boolean start_open_ads = false;
                try {
                    start_open_ads = js.getBoolean("start_open_ads");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String id_banner_fb = js.getString("id_banner_fb");
                String id_full_fb = js.getString("id_full_fb");
                String id_native_fb = js.getString("id_native_fb");
                String id_native_banner_fb = js.getString("id_native_banner_fb");

                PreferUtils.setTypeAds(activity, type_ads);

                PreferUtils.setIdOpenAppAdmob(activity, id_open_app);
                PreferUtils.setIdFullAdmob(activity, id_full_admob);
                PreferUtils.setIdBannerAdmob(activity, id_banner_admob);
                PreferUtils.setIdNativeAdmob(activity, id_native_admob);
                PreferUtils.setIdRewardedAdmob(activity, id_rewarded_admob);
                PreferUtils.setOpenAds(activity, start_open_ads);

                PreferUtils.setIdFullFAN(activity, id_full_fb);
                PreferUtils.setIdBannerFAN(activity, id_banner_fb);
                PreferUtils.setIdNativeFAN(activity, id_native_fb);
                PreferUtils.setIdNativeBannerFAN(activity, id_native_banner_fb);

                // The "fas" value is base64 text holding JSON. Bad base64 makes base64Decode throw
                // IllegalArgumentException, which the catch below handles.
                String my_configs_ads = mFlurryConfig.getString("fas", "false");
                if (!my_configs_ads.equals("false")) {
                    JSONObject jsFrom64To = new JSONObject(base64Decode(my_configs_ads));
                    // get Position Ads
                    JSONObject intersAds = jsFrom64To.getJSONObject("inters_ads");
                    JSONObject mediation = jsFrom64To.getJSONObject("mediation");
                    ironEnable = mediation.getBoolean("enable");
                    idIronAd = mediation.getString("appid");

                    PreferUtils.setIdIron(activity, idIronAd);
                    PreferUtils.setOpenIron(activity, ironEnable);

                    Log.d(MY_TAG, "listAdObject: " + ironEnable + ": " + idIronAd);
                    Log.d(MY_TAG, "intersAds: " + intersAds.names());

                    // A fresh list restarts every placement's counter on each load.
                    listAdObject = new ArrayList<>();
                    for (int i = 0; i < Objects.requireNonNull(intersAds.names()).length(); i++) {
                        JSONObject json_NamePosition = intersAds.getJSONObject(Objects.requireNonNull(intersAds.names()).get(i).toString());
                        String param = Objects.requireNonNull(intersAds.names()).get(i).toString();

                        String first = json_NamePosition.getString("first");
                        String next = json_NamePosition.getString("next");

                        JSONArray listAds = json_NamePosition.getJSONArray("ads");
                        // Only the first element of each "ads" array is used. An empty array
                        // throws JSONException, leaving only the placements parsed before it in
                        // the list.
                        JSONObject Json_infoAds = listAds.getJSONObject(0);

                        InfoAds infoAds = new InfoAds(Json_infoAds.getString("type"),
                                Json_infoAds.getString("id"));

                        // Counters start at 1, so a placement with first "1" is due on its first
                        // TSAds visit.
                        AdObject adObject = new AdObject(param, first, next, infoAds, 1);
                        listAdObject.add(adObject);
                    }


                }
            } else {
                Log.d(MY_TAG, "init Flurry Fail");
            }

        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
            Log.e(MY_TAG, "Get Info Ads Exception: " + e.getMessage());
        }
        try {
            String config_moreapp = mFlurryConfig.getString("more_app", "false");
            Log.d(MY_TAG, config_moreapp);
            if (!config_moreapp.equals("false")) {
                PreferUtils.setDataMoreApp(activity, config_moreapp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String jsonCongigNotifi = mFlurryConfig.getString("config_notifi", "false");
            if (!jsonCongigNotifi.equals("false")) {
                JSONObject jsonObject = new JSONObject(jsonCongigNotifi);
                // hour and minute arrive as strings. A non-numeric value throws
                // NumberFormatException, a subclass of IllegalArgumentException, so the catch
                // below handles it.
                int hour = Integer.parseInt(jsonObject.getString("hour"));
                int minute = Integer.parseInt(jsonObject.getString("minute"));
                // Boolean.parseBoolean treats anything but "true", ignoring case, as false.
                boolean isShow = Boolean.parseBoolean(jsonObject.getString("is_show"));
                PreferUtils.setHour(activity, hour);
                PreferUtils.setMinute(activity, minute);
                PreferUtils.setOpenNotifi(activity, isShow);
                Log.e(MY_TAG, "Hour: " + hour + " minute " + minute + " isOpenNotifi " + isShow);
                JSONArray listContentNotifi = jsonObject.getJSONArray("notifi_content");
                int size_listContentNotifi = listContentNotifi.length();
                PreferUtils.setSizeListContentNotifi(activity, size_listContentNotifi);
                StringBuilder stringBuilderTitle = new StringBuilder();
                StringBuilder stringBuilderText = new StringBuilder();
                // Titles and texts are joined with a trailing comma after each item. For example,
                // titles "A" and "B" are saved as "A,B,", and the count is stored separately.
                for (int i = 0; i < size_listContentNotifi; i++) {
                    JSONObject contentNotifi = listContentNotifi.getJSONObject(i);
                    String contentTitle = contentNotifi.getString("content_title");
                    String contentText = contentNotifi.getString("content_text");
                    stringBuilderTitle.append(contentTitle);
                    stringBuilderTitle.append(",");

                    stringBuilderText.append(contentText);
                    stringBuilderText.append(",");
                }
                Log.e("MY_LOG", stringBuilderTitle.toString() + " " + stringBuilderText.toString());
                PreferUtils.saveListContentNotifiTitle(activity, stringBuilderTitle.toString());
                PreferUtils.saveListContentNotifiText(activity, stringBuilderText.toString());

            } else {
                Log.d(MY_TAG, "No param config_notifi");
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
            Log.d(MY_TAG, "config notifi exception: " + e.getMessage());
        }

        try {
            // Both fields are required; only JSONException is caught here.
            String jsonVersion = mFlurryConfig.getString("transfer_app", "false");
            if (!jsonVersion.equals("false")) {
                JSONObject js = new JSONObject(jsonVersion);
                String pack_transfer = js.getString("pack_transfer");
                boolean isOpen = js.getBoolean("isOpen");

                PreferUtils.setControlDialogUpdate(activity, isOpen);

                PreferUtils.setPackTransfer(activity, pack_transfer);

                Log.e(MY_TAG, "pack transfer:  " + pack_transfer+" "+isOpen);

            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(MY_TAG, "get json version " + e.getMessage());
        }
    }

    /**
     * Decodes with Base64.DEFAULT and reads the bytes as UTF-8. Invalid base64 throws
     * IllegalArgumentException to the caller.
     */
    public static String base64Decode(String data_encode) {
        String content = "";
        byte[] data = Base64.decode(data_encode, Base64.DEFAULT);
        try {
            content = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * Builds a dialog with no title that cannot be cancelled, sized to 97% by 93% of the screen,
     * with a centred 150px progress bar and "Ads Loading..." below it. For example, a 1080x2160
     * screen gives 1047x2008, since the casts truncate. It returns early with no network or with
     * either purchase flag set.
     */
    public static void showDialog(Activity activity) {
        try {
            if (!MFind.isNetworkConnected(activity)) {
                return;
            }
            if (PreferUtils.isPurchaseApp(activity)) {
                return;
            }
            if (PreferUtils.isPurchaseRemoveAds(activity)) {
                return;
            }
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            // A dialog that is already showing is kept. Otherwise the old one is cancelled and
            // released before a new one is built.
            if (mDialog != null) {
                if (mDialog.isShowing() && activity.equals(activity)) {
                    return;
                } else {
                    mDialog.cancel();
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            mDialog = new Dialog(activity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            RelativeLayout rlContent = new RelativeLayout(activity);

            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor("#EFF0F1")); // Changes this drawable to use a single color instead of a gradient
            gd.setCornerRadius(10);
            gd.setStroke(2, Color.WHITE);

            // setBackground exists from API 16. Below that, the panel keeps the default
            // background.
            if (Build.VERSION.SDK_INT >= 16) {
                rlContent.setBackground(gd);
            }

            mDialog.setContentView(rlContent);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            lp.copyFrom(mDialog.getWindow().getAttributes());
            lp.width = (int) (displayMetrics.widthPixels * 0.97);
            lp.height = (int) (displayMetrics.heightPixels * 0.93);
            mDialog.getWindow().setAttributes(lp);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The same size is applied again through setLayout, after the transparent window
            // background is set.
            mDialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.97), (int) (displayMetrics.heightPixels * 0.93));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(150, 150);
            // -1 is the value of RelativeLayout.TRUE, which switches the rule on.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            ProgressBar progressBar = new ProgressBar(activity);
            if (Build.VERSION.SDK_INT >= 17) {
                // The progress bar needs an id so that the text's BELOW rule can refer to it.
                progressBar.setId(View.generateViewId());
            } else {
                progressBar.setId(ViewCompat.generateViewId());
            }
            progressBar.setLayoutParams(params);
            rlContent.addView(progressBar);

            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            params.addRule(RelativeLayout.BELOW, progressBar.getId());
            TextView txtDes = new TextView(activity);
            txtDes.setText("Ads Loading...");
            txtDes.setLayoutParams(params);
            rlContent.addView(txtDes);

            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);

            // show is posted to the UI thread, so it reads mDialog when the runnable runs, not
            // when it is posted.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDialog.show();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing unless the dialog is showing. It cancels any pending task, so that task's
     * onPostExecute never runs, and starts a new one.
     */
    public static void dismissDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                if (mDismissTask != null) {
                    if (!mDismissTask.isCancelled()) {
                        mDismissTask.cancel(true);
                    }
                    mDismissTask = null;
                }

                mDismissTask = new DismissTask();
                mDismissTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * doInBackground does no work. The task exists only so that onPostExecute closes the dialog on
     * the main thread once the pool has run it.
     */
    private static class DismissTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void[] objects) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (mDialog != null) {
                    if (mDialog.isShowing()) {
                        Log.d(MY_TAG, "DissmissDialog");
                        mDialog.dismiss();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Always advances the entry's count by one, and returns true when count equals first, or after
     * that on every next-th visit. With first 2 and next 3, starting from count 1, the visits with
     * counts 2, 5 and 8 return true. Index i must be the entry whose count was passed in. A next
     * of 0 makes the modulo throw ArithmeticException once count passes first.
     */
    public static boolean TSAds(int first, int next, int count, int i) {
        boolean checkLoad = false;
        if (count < first) {
            Log.d(MY_TAG, "Count:: count < first");
            listAdObject.get(i).setCount(count + 1);
        } else if (count == first) {
            Log.d(MY_TAG, "Count:: count == first");
            listAdObject.get(i).setCount(count + 1);
            checkLoad = true;
        } else if (count > first) {
            Log.d(MY_TAG, "Count:: count > first");
            if ((count - first) % next == 0) {
                Log.d(MY_TAG, "Count:: count - first  % next == 0");
                listAdObject.get(i).setCount(count + 1);
                checkLoad = true;
            } else {
                Log.d(MY_TAG, "Count:: count - first  % next != 0");
                listAdObject.get(i).setCount(count + 1);
                checkLoad = false;
            }
        }
        return checkLoad;
    }



    /**
     * Ten-second timer that logs the remaining seconds each second. When it ends, it opens the
     * main screen if the start ad has not been marked loaded and mActivity is still the splash
     * activity, checked by its local class name.
     */
    private static void countDown() {
        new CountDownTimer(10000,1000){

            @Override
            public void onTick(long l) {
                Log.d(MY_TAG,"count down: "+l/1000);
            }

            @Override
            public void onFinish() {
                Log.d(MY_TAG,mActivity.getLocalClassName());
                if((!isLoadedStartApp)&&(mActivity.getLocalClassName().equals("com.fentelio.camera.SplashActivity"))){
                    intentToMain();
                }
            }
        }.start();
    }

    /**
     * doInBackground parses the config off the main thread. onPostExecute runs on the main thread,
     * and there initAds must come before loadAds, because loadAds uses the holders it creates.
     */
    public static class AsyntaskLoadData extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            getIdAds(mActivity);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            isLoadedData = true;
            initAds();
            countDown();
            // The "start_app" placement goes through TSAds like any other, so a fresh list with
            // first "1" loads an ad here.
            loadAds(mActivity,"start_app");
        }

        private void initAds() {
            initIntertialAds(iIntertial);
            initOpenAds(iIntertial);
            initBannerAds(iBanner);
        }
    }

}
