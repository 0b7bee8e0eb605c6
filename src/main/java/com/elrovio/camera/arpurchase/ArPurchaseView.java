/*
 * Builds the AR purchase dialog for one material on top of a base in-app dialog. This class fills
 * that dialog's inAppEntities and pager fields and overrides its ad and purchase hooks. The
 * constructor looks up the material's group and chooses between a group-themed layout and a
 * default one. initView then inflates the binding, applies that choice to visibility, colors and
 * ratio sizes, and writes the title with an empty price. The purchase callback later enables the
 * header and rewrites the title once the price query answers, and the ad callback toggles the
 * footer and unlocks after a rewarded video.
 */
package com.elrovio.camera.arpurchase;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ArPurchaseLayoutBinding;
import com.elrovio.camera.ArMaterialHelper;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.widget.InfiniteViewPager;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.renvozo.room.database.DatabaseManager;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import app.beauty.prefs.SubscribePrefs;
import com.renvozo.global.billing.util.AppContext;

import java.util.HashMap;

/**
 * @desc : AR 购买页面
 */
public class ArPurchaseView extends BaseArInAppDialog implements View.OnClickListener {
    /**
     * Overlay color used when the material is not in an IP group.
     */
    private static final String DEFAULT_COLOR = "#F9E1E5";

    private int groupNumber;
    /**
     * Row queried from the database by group number; initView checks it for null before reading
     * its logo.
     */
    private ArMaterialGroup group;
    /**
     * True when the material's group number passes isIpGroupNumber; this flag picks the themed
     * branch at each fork in initView.
     */
    private boolean hasGroup;
    /**
     * Set from the constructor; reportBuyAd logs its event only when this is true.
     */
    private boolean showAd;
    private boolean subscribeClicked;
    private boolean loading;

    /**
     * Holds either the material's own color code or DEFAULT_COLOR. initView skips an empty value,
     * and any non-empty value must be in a form Color.parseColor accepts, or parsing throws.
     */
    private String colorCode;
    private ArPurchaseLayoutBinding binding;

    public ArPurchaseView(Context context, ArGroupViewModel viewModel,
                          ArMaterial material, boolean showAd, String statisticsKey) {
        super(context, viewModel, material, statisticsKey);

        hasGroup = ArMaterialHelper.isIpGroupNumber(material.getGroupNumber());
        colorCode = hasGroup ? material.getIpColorCode() : DEFAULT_COLOR;
        groupNumber = material.getGroupNumber();
        group = DatabaseManager.queryById(context, ArMaterialGroup.class, groupNumber);
        this.showAd = showAd;
    }

    /**
     * Fills the title from one of two templates, and String.replace swaps every occurrence of each
     * placeholder. With more than one entity, each literal "x" becomes the count and each "¥"
     * becomes the price; otherwise only "¥" is replaced. For example, 3 entities and price "1.99"
     * turn each x into 3 and each ¥ into 1.99. An empty price, as passed before a price arrives,
     * simply removes the ¥.
     */
    private void showPrice(String price) {
        if (inAppEntities.size() > 1) {
            String content = getContext().getString(R.string.buy_ar_more_than_one)
                    .replace("x", String.valueOf(inAppEntities.size()))
                    .replace("¥", price);
            binding.titleText.setText(content);
        } else {
            String content = getContext().getString(R.string.buy_ar_just_one)
                    .replace("¥", price);
            binding.titleText.setText(content);
        }
    }

    /**
     * Inflates the layout and then applies the group or no-group choice. pointRecycler and
     * viewPager are assigned before setupViewPager(), which runs last.
     */
    @Override
    protected void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.ar_purchase_layout, null, false);
        setContentView(binding.getRoot());

        if (!hasGroup) {
            binding.closeIcon.setVisibility(View.GONE);
        } else {
            // The logo loads only when the group row exists and has a logo URL; otherwise the icon
            // keeps the visibility the layout gives it.
            if (group != null && !TextUtils.isEmpty(group.getIpLogo())) {
                binding.closeIcon.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(group.getIpLogo())
                        .into(binding.closeIcon);
            }
        }

        // Header taps stay off until the purchase callback reports a price, a failure or a load,
        // each of which re-enables the header.
        binding.headerLayout.setEnabled(false);
        binding.leftIcon.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);
        binding.headerLayout.setOnClickListener(this);

        // Users who have both bought the app and subscribed get no header, and see the watch-video
        // subtitle instead.
        if (SubscribePrefs.isPurchaseApp() && SubscribePrefs.isSubscribeUser()) {
            binding.headerLayout.setVisibility(View.GONE);
            binding.subtitleText.setText(R.string.sub_watch_video_to_unlocl);
        }

        binding.footerLayout.setOnClickListener(this);
        binding.pressButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(colorCode)) {
            binding.overlayPanel.setBackgroundColor(Color.parseColor(colorCode));
        }

        // These base-class fields are filled here so that setupViewPager() at the end of initView
        // runs with them in place.
        pointRecycler = binding.listView;
        viewPager = (InfiniteViewPager) binding.pager;

        // Both params objects are edited in place. The group branch uses a larger top margin ratio
        // (230 vs 150) and a shorter bottom panel ratio (325 vs 429).
        RatioRelativeLayout.LayoutParams topLp =
                (RatioRelativeLayout.LayoutParams) binding.topPanel.getLayoutParams();
        RatioRelativeLayout.LayoutParams bottomLp =
                (RatioRelativeLayout.LayoutParams) binding.bottomPanel.getLayoutParams();

        if (!hasGroup) {
            // Without a group, the content row shows only when the subscription switch is on. When
            // the row is hidden, the header takes the solid background and a white title.
            if (SubscribePrefs.isSubSwitchOn()) {
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                binding.contentLayout.setVisibility(View.GONE);
                binding.titleText.setTextColor(Color.WHITE);
                binding.headerLayout.setBackgroundResource(R.drawable.ar_iap_dialog_solid_bg_sel);
            }
            topLp.ratioTopMargin = 150f;
            bottomLp.ratioHeight = 429f;
        } else {
            bottomLp.ratioHeight = 325f;
            binding.contentLayout.setVisibility(View.GONE);
            binding.headerLayout.setBackgroundResource(R.drawable.ar_iap_dialog_solid_bg_sel);
            // The group theme also swaps in a white loading indicator to match the white title.
            binding.loadingBar.setIndeterminateDrawable(getContext().getResources()
                    .getDrawable(R.drawable.progress_ar_purchase_loading_white));
            binding.titleText.setTextColor(Color.WHITE);
            topLp.ratioTopMargin = 230f;
        }

        // Shows the template with no price until the purchase callback supplies one.
        showPrice("");

        setupViewPager();
    }


    /**
     * Reports the close control as visible only when leftIcon exists and is shown.
     */
    @Override
    protected boolean isCloseVisible() {
        return binding.leftIcon != null && binding.leftIcon.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void reportBuyAd() {
        // The event carries the fixed amount "0.99" under its first key and the material's AR
        // number under "ID".
        if (showAd) {
            HashMap<String, String> param = new HashMap<>(4);
            param.put("\u91d1\u989d", "0.99");
            param.put("ID", String.valueOf(getArNumber()));
            AnalyticsAgent2.logEvent("home_banner_IP_buy_ad", param);
        }
    }

    @Override
    protected void refreshState() {
        // Refreshing re-attempts selecting the material with the same true flag that the
        // rewarded-video path uses.
        trySelectMaterial(true);
    }

    /**
     * The loading flag is kept for the footer tap. INVISIBLE
     * keeps the upload bar's space while the other icon shows. The footer stays clickable in both
     * states.
     */
    @Override
    protected void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            binding.uploadBar.setVisibility(View.INVISIBLE);
            binding.rightIcon.setVisibility(View.VISIBLE);
        } else {
            binding.uploadBar.setVisibility(View.VISIBLE);
            binding.rightIcon.setVisibility(View.GONE);
        }
        binding.footerLayout.setClickable(true);
    }

    @Override
    protected String getAdSlotName() {
        return getContext().getString(R.string.ad_slot_ar_rewardedvideo_ad);
    }

    /**
     * Taps inside ClickUtils' fast-click window are dropped before the id dispatch; ids not listed
     * fall through to the no-op default.
     */
    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case com.renvozo.shortcut.R.id.iv_close:
                closeDialog();
                break;
            case R.id.rl_purchase:
                onBuyClick();
                break;
            case R.id.rl_subscribe:
                subscribeClicked = true;
                openVipPage();
                break;
            case R.id.rl_rvideo:
                onAdClick();
                break;
            case R.id.ptv_restore:
                onRestoreClick();
                break;
            default:
                break;
        }
    }

    /**
     * A rewarded close hides the bottom panel and retries selecting the material; a close without
     * reward changes nothing.
     */
    @Override
    protected VideoCallback createAdListener() {
        return new VideoCallback() {
            @Override
            public void onVideoClosed(boolean rewarded) {
                if (rewarded) {
                    binding.bottomPanel.setVisibility(View.GONE);
                    trySelectMaterial(true);
                }
            }

            @Override
            public void onVideoShowed(boolean show) {
                // Where buying is not allowed for the location, the footer stays visible whatever
                // show says; otherwise the footer follows show.
                boolean allowBuy = LocationUtils.isBuyAllowed(AppContext.getContext());
                if (!allowBuy) {
                    binding.footerLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.footerLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        };
    }

    /**
     * All three outcomes hide the loading bar and enable the header, so the header becomes
     * tappable even when loading fails. Only showPrice passes a real price, and it turns a null or
     * empty price into "".
     */
    @Override
    protected PurchaseCallback createPurchaseListener() {
        return new PurchaseCallback() {
            @Override
            public void showPrice(String price) {
                binding.loadingBar.setVisibility(View.INVISIBLE);
                binding.headerLayout.setEnabled(true);
                ArPurchaseView.this.showPrice(TextUtils.isEmpty(price) ? "" : price);
            }

            @Override
            public void onLoadFailed() {
                binding.loadingBar.setVisibility(View.INVISIBLE);
                binding.headerLayout.setEnabled(true);
                ArPurchaseView.this.showPrice("");
            }

            @Override
            public void onLoaded() {
                binding.loadingBar.setVisibility(View.INVISIBLE);
                binding.headerLayout.setEnabled(true);
                ArPurchaseView.this.showPrice("");
            }
        };
    }
}
