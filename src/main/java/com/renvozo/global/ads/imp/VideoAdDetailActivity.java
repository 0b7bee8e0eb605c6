/*
 * Shows a full-screen detail page for a video ad, fills its title, cover, icon, button text and
 * rating from the shared agent's model, and turns taps into close or click reports. The agent and
 * both callbacks are static, so start and setCallbacks must run before the activity is created;
 * onCreate finishes at once when no agent is set. Cover and icon images download in the background
 * and are pushed back to the UI thread, where updateViews rebuilds the page on each arrival and on
 * every resume. Each click goes to the agent, which handles the ad, and into event reports that
 * carry the click source and the time spent on the page.
 */
package com.renvozo.global.ads.imp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renvozo.global.ads.R;
import com.renvozo.global.ads.api.AdCallbacks;
import com.renvozo.global.ads.api.AdContext;
import com.renvozo.global.ads.api.Const;
import com.renvozo.global.ads.api.InternalAdError;
import com.renvozo.global.ads.imp.cache.CacheManager;
import com.renvozo.global.ads.imp.cache2.DownloadCache;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.imp.core.AdEventReporter;
import com.renvozo.global.ads.util.ThreadUtils;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class VideoAdDetailActivity extends Activity implements View.OnClickListener {
    /**
     * 点击事件的来源
     */
    private static final int CLICK_SOURCE_DEFAULT = 1;
    private static final int CLICK_SOURCE_ICON = 2;
    private static final int CLICK_SOURCE_BUTTON = 3;
    /**
     * Static so that launching code can hand the agent to a new activity instance; it stays set
     * after the activity finishes until the next start call.
     */
    private static VastAgent agent;
    private ImageView closeButton;
    private TextView titleView;
    private ImageView iconView;
    private ImageView coverView;
    private TextView downloadNumView;
    private Button ctaButton;
    private RatingBar ratingBar;
    private ViewGroup downloadInfoLayout;
    private ImageView replayButton;
    private FrameLayout iconLayout;
    private FrameLayout titleLayout;
    /**
     * Both callbacks are set by setCallbacks and invoked on a background thread.
     */
    private static AdCallbacks.ClickCallback clickCallback;
    private static AdCallbacks.FinishCallback closeCallback;
    //页面创建时间
    private long startTime;
    private static boolean landscape;
    //图标
    private WeakReference<Bitmap> iconBitmap;
    //伴随广告图片
    private WeakReference<Bitmap> coverBitmap;

    /**
     * Runs on every resume and whenever the cover or icon arrives. They arrive asynchronously into
     * weak references, so each pass re-reads them and falls back when they are missing or have
     * been collected.
     */
    private void updateViews() {
        if (agent == null || agent.getVastModel() == null) {
            return;
        }
        Bitmap temp = null;
        if (coverBitmap != null && coverBitmap.get() != null) {
            coverView.setImageBitmap(coverBitmap.get());
            temp = coverBitmap.get();
        } else {
            // When no cover has been downloaded, a frame from the cached video file is shown, and
            // that frame also serves as the icon fallback below.
            Bitmap videoFrame = AdMediaUtils.getVideoFrame(CacheManager.getCachePath(agent.getVastModel().getVideolUrl(this)));
            if (videoFrame != null) {
                coverView.setImageBitmap(videoFrame);
                temp = videoFrame;
            }
        }
        String buttonTxt = agent.getVastModel().getButtonTxt();
        // A server value that is the literal text "null" is treated like an empty one, and the
        // layout's default label stays.
        if (!TextUtils.isEmpty(buttonTxt) && !"null".equals(buttonTxt.trim())) {
            ctaButton.setText(buttonTxt);
        }
        String title = agent.getVastModel().getAdTitle();
        // The description replaces a missing or "null" title, even when the description is itself
        // empty.
        if (TextUtils.isEmpty(title) || "null".equals(title.trim())) {
            String description = agent.getVastModel().getDescription();
            title = description;
        }
        titleView.setText(title);
        if (iconBitmap != null && iconBitmap.get() != null) {
            iconView.setImageBitmap(iconBitmap.get());
        } else if (temp != null) {
            iconView.setImageBitmap(temp);
        }
        final VastModel model = agent.getVastModel();
        if (model != null && model.getAd() != null && (model.getAd().isDownloadType() || model.getAd().isDeepLink())) {
            float rating = (float) model.getRating();
            // A zero rating is replaced by a random value in [4, 5) and written back to the model,
            // so later passes of this method show the same value.
            if (rating == 0) {
                Random random = new Random();
                rating = (float) (4 + random.nextFloat() * 1);
                model.setRating(String.valueOf(rating));
            }
            // A rating under 3 hides the whole rating and download count row.
            if (rating >= 3) {
                ratingBar.setRating(rating);
                downloadInfoLayout.setVisibility(View.VISIBLE);
                String downloadNum = model.getDownloadNum();
                if (TextUtils.isEmpty(downloadNum)) {
                    Random random = new Random();
                    // nextInt gives 0 to 9999998, so the count falls between 1000000 and 10999998.
                    // It is formatted with the default locale's grouping, e.g. 2345678 becomes
                    // "(2,345,678)" in a US locale, and saved to the model so it stays stable.
                    int num = random.nextInt(9999999) + 1000000;
                    downloadNum = '(' + NumberFormat.getInstance().format(num) + ')';
                    model.setDownloadNum(downloadNum);
                }
                downloadNumView.setText(downloadNum);
            } else {
                downloadInfoLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            downloadInfoLayout.setVisibility(View.INVISIBLE);
            // For any other ad with no icon image at all, the icon column is removed and the title
            // gets a layout weight of 4 to fill its space.
            if (iconView.getDrawable() == null) {
                iconLayout.setVisibility(View.GONE);
                if (titleLayout != null) {
                    titleLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 4f));
                }
            }
        }
    }

    /**
     * Every clickable view routes to onClick; the replay button is hidden on this page.
     */
    private void initViews() {
        replayButton = findViewById(R.id.iv_replay);
        replayButton.setVisibility(View.GONE);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        coverView = (ImageView) findViewById(R.id.iv_cover_image);
        downloadNumView = (TextView) findViewById(R.id.tv_download_num);
        ctaButton = (Button) findViewById(R.id.btn_calltoaction);
        ratingBar = findViewById(R.id.item_rating);
        downloadInfoLayout = findViewById(R.id.app_download_info);
        iconLayout = findViewById(R.id.iv_icon_layout);
        titleLayout = findViewById(R.id.tv_title_layout);
        iconView.setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);
        closeButton.setOnClickListener(this);
        ctaButton.setOnClickListener(this);
        coverView.setOnClickListener(this);
    }

    /**
     * Picks the companion ad and starts the cover and icon downloads. Each decoded image is put on
     * its view on the UI thread, which then holds it, and the views are refreshed.
     */
    private void loadImages() {
        VastModel model = agent.getVastModel();
        if (model == null) {
            return;
        }
        List<VastModel.CompanionAds> companionAdss = model.getCompanionAds();
        if (companionAdss != null && companionAdss.size() > 0) {
            // Companions under 300 by 250 are skipped, and among the rest the one whose width to
            // height ratio is nearest 1.2 wins; an exact 1.2 ends the search. Example: 320 by 250
            // has a ratio of 1.28 and an error of 0.08, while 300 by 250 matches exactly and is
            // chosen.
            VastModel.CompanionAds best = null;
            float bestError = Float.MAX_VALUE;
            for (VastModel.CompanionAds ele : companionAdss) {
                if (ele.getAdWidth() < 300 || ele.getAdHeight() < 250 || ele.getStaticResourceList() == null || ele.getStaticResourceList().size() < 0) {
                    continue;
                }
                float whRatio = (float) ele.getAdWidth() / ele.getAdHeight();
                float ratioError;
                if (whRatio == 1.2f) {
                    best = ele;
                    break;
                } else {
                    ratioError = whRatio - 1.2f;
                }
                if (Math.abs(ratioError) < bestError) {
                    bestError = Math.abs(ratioError);
                    best = ele;
                }
            }
            if (best != null) {
                // The chosen companion is recorded on the agent before its first image URL is
                // fetched.
                agent.setCompanionAd(best);
                List<String> imageUrls = best.getStaticResourceList();
                if (imageUrls != null && imageUrls.size() > 0 && !TextUtils.isEmpty(imageUrls.get(0))) {
                    DownloadCache.fetch(AdContext.getContext(), imageUrls.get(0), false, new DownloadCache.FetchCallback() {
                        @Override
                        public void onSuccess(String key, String path, boolean success) {
                            try {
                                // Decoding runs on the callback's thread; any failure is swallowed
                                // and leaves the previous image in place.
                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                if (bitmap != null) {
                                    // Holding the bitmap weakly lets updateViews notice when it
                                    // has been collected and fall back.
                                    coverBitmap = new WeakReference<>(bitmap);
                                    applyLoadedImage(coverView, bitmap);
                                } else {
                                    coverBitmap = null;
                                }
                            } catch (Throwable e) {
                            }
                        }

                        @Override
                        public void onError(String key, InternalAdError error) {
                            coverBitmap = null;
                        }
                    });
                } else {
                    coverBitmap = null;
                }
            }
        }
        if (!TextUtils.isEmpty(model.getIconUrl())) {
            DownloadCache.fetch(AdContext.getContext(), model.getIconUrl(), false, new DownloadCache.FetchCallback() {
                @Override
                public void onSuccess(String key, String path, boolean success) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        if (bitmap != null) {
                            iconBitmap = new WeakReference<>(bitmap);
                            applyLoadedImage(iconView, bitmap);
                        } else {
                            iconBitmap = null;
                        }
                    } catch (Throwable e) {

                    }
                }

                @Override
                public void onError(String key, InternalAdError error) {
                    iconBitmap = null;
                }
            });
        } else {
            iconBitmap = null;
        }
    }

    /**
     * Views may only be touched on the UI thread, so the bitmap is set there and updateViews runs
     * right after it to redo the fallbacks that depend on it.
     */
    private void applyLoadedImage(final ImageView view, final Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setImageBitmap(bitmap);
                updateViews();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close action does something only when a finish callback is registered; the exit
        // report, the callback and finish all run off the UI thread.
        if (id == R.id.iv_close || id == R.id.close_layout) {
            if (closeCallback != null) {
                ThreadUtils.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        agent.reportProgressEvent(VastAgent.ReportEvent.EXIT_FULL_SCREEN, agent.getCurrentPosition(), 0L);
                        closeCallback.onFinished();
                        VideoAdDetailActivity.this.finish();
                    }
                });
            }
        } else if (id == R.id.btn_calltoaction || id == R.id.iv_cover_image || id == R.id.iv_icon) {
            // Click source codes sent as "click_from" are 3 for the button, 2 for the icon and 1
            // for the cover.
            int clickSource = CLICK_SOURCE_DEFAULT;
            if (id == R.id.btn_calltoaction) {
                clickSource = CLICK_SOURCE_BUTTON;
            } else if (id == R.id.iv_cover_image) {
                clickSource = CLICK_SOURCE_DEFAULT;
            } else if (id == R.id.iv_icon) {
                clickSource = CLICK_SOURCE_ICON;
            }
            if (clickCallback != null) {
                ThreadUtils.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        clickCallback.onClick();
                    }
                });
            }
            // The external click callback runs in the background while handleClick runs here on
            // the UI thread, so the order between them is not fixed.
            handleClick(clickSource);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_detail);
        if (agent == null) {
            finish();
            return;
        }
        initViews();
        // The view-creation event is reported only when the agent has a listener; startTime then
        // becomes the base for click durations.
        if (agent.getListener() != null) {
            reportEvent(VastAgent.ReportEvent.CREATE_VIEW);
        }
        startTime = System.currentTimeMillis();
        loadImages();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports the exit and notifies the finish callback off the UI thread, and the
        // default handling in super then closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && closeCallback != null) {
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    agent.reportProgressEvent(VastAgent.ReportEvent.EXIT_FULL_SCREEN, agent.getCurrentPosition(), 0L);
                    closeCallback.onFinished();
                }
            });
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the images each time the page comes back, since weakly held bitmaps may have
        // been collected in the meantime.
        updateViews();
    }

    /**
     * Must be called before start, because onClick and onKeyDown read these statics.
     */
    public static void setCallbacks(AdCallbacks.FinishCallback finishCallback, AdCallbacks.ClickCallback vidClickCallback) {
        closeCallback = finishCallback;
        clickCallback = vidClickCallback;
    }

    /**
     * Returns false without launching when the context or agent is null. FLAG_ACTIVITY_NEW_TASK
     * lets a context that is not an Activity start the page, and isLandScape selects
     * VideoAdDetailLandscapeActivity instead of this class.
     */
    public static boolean start(Context context, VastAgent vastAgent, boolean isLandScape) {
        if (context == null || vastAgent == null) {
            return false;
        }
        agent = vastAgent;
        landscape = isLandScape;
        if (isLandScape) {
            Intent intent = new Intent(context, VideoAdDetailLandscapeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, VideoAdDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }

    private void reportEvent(VastAgent.ReportEvent event) {
        if (agent != null) {
            agent.reportEvent(event);
        }
    }

    /**
     * Nothing is handled or reported when the ad has no package URL. Example: a button tap 5
     * seconds after onCreate reports a duration near 5000 ms with click_from "3", after the agent
     * has handled the click and the click-tracking event has been sent.
     */
    private void handleClick(int clickSource) {
        if (agent.getVastModel().getAd() == null || TextUtils.isEmpty(agent.getVastModel().getAd().getPkgUrl())) {
            return;
        }
        agent.handleAdClick(this);
        reportEvent(VastAgent.ReportEvent.CLICK_TRACKING);
        Ad ad = agent.getVastModel().getAd();
        long duration = System.currentTimeMillis() - startTime;
        HashMap<String, String> extras = new HashMap<>();
        extras.put("click_from", String.valueOf(clickSource));
        AdEventReporter.report(Const.Event.REPORT_CLICK, ad, ad.getPosid(), 0, duration, extras);
    }
}
