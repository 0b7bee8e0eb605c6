/*
 * Runs the subscription page, where the user buys a monthly or yearly plan, restores purchases, or
 * opens the terms and privacy pages. onCreate binds the layout and gets SubscribeViewModel.
 * bindClickListeners then builds one of two content lists: a ViewPager2 carousel whose first page
 * is a before/after comparison, or an auto-scrolling banner list. observeViewModel registers
 * LiveData observers for prices, user type, config, purchase state and restore progress, then
 * starts billing. The adapters must exist before observers fire, and the countdown timer field is
 * shared by both countdown paths and cancelled in onDestroy.
 */
package com.telriren.transition.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.agreement.AgreementUrls;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.SubscribeActivityBinding;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.ActivityTransitions;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.SubscriptionUtils;
import com.elrovio.util.TimeFormatUtils;
import com.elrovio.util.ViewUtils;
import com.elrovio.widget.BeforeAfterView;
import com.elrovio.widget.NotchDetector;
import com.elrovio.widget.dialog.BaseDialogFragment;
import com.elrovio.widget.dialog.pager.ActionDialog;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.transition.SubUserType;
import com.telriren.transition.bean.SubPriceInfo;
import com.telriren.transition.bean.subsconfig.Config;
import com.telriren.transition.bean.subsconfig.ContentConfig;
import com.telriren.transition.pro.GmsManager;
import com.telriren.transition.pro.SubsConfigManager;
import com.zenralor.arrayone.serviceone.spm.PageTracker;
import com.zenralor.arrayone.serviceone.spm.model.PositionModel;
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap;
import com.fentelio.camera.premium.PremiumActivity;

import com.renvozo.global.billing.util.AppContext;
import app.toast.ToastUtils;
import app.galdarix.GaldaRixConfig;
import app.beauty.prefs.SubscribePrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 订阅页
 */
public class TelriRen2Activity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_PAGE_NAME = "one_thing_in_the_end";

    /**
     * Assigned by DataBindingUtil.setContentView in onCreate, so every view access in this class
     * is only valid after that call.
     */
    private SubscribeActivityBinding binding;

    /**
     * Obtained from ViewModelProvider, so it outlives configuration changes; onCreate also
     * registers it as a lifecycle observer.
     */
    private SubscribeViewModel viewModel;

    /**
     * Default request code used by launchForResult(activity, source); the caller gets RESULT_OK
     * back when onPurchaseResult closes the page after a purchase.
     */
    public static final int REQUEST_CODE = 35;
    public static final String EXTRA_EFFECT_IMAGE = "KEY_EFFECT_IMAGE";

    // 从网页返回时跳过曝光统计
    private boolean returningFromWebPage = false;

    // 标记限时优惠标识是否已展示，避免重复计算
    private boolean timeLimitBadgeShown = false;

    /**
     * Center-crop runs before the 12dp rounding, so the corners are cut on the final cropped
     * bounds rather than on the source image.
     */
    private MultiTransformation cornerTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DeviceUtils.dipToPx(12.0F)));
    /**
     * optionalTransform applies the same crop-and-round to animated WebP drawables, and transform
     * covers ordinary bitmaps. This instance is passed to BannerAdapter and used for the two
     * feature icons loaded in updateContent.
     */
    private RequestOptions glideRequest = new RequestOptions()
            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(cornerTransformation))
            .transform(cornerTransformation);

    /**
     * Maps the int posted by the purchase-state LiveData to a dialog. 1 offers the yearly upgrade,
     * 0 and 4 show the restore-failed dialog with a feedback link, 3 shows restored, 5 shows
     * nothing-to-restore, 2 shows half-restored. Any other value shows nothing.
     */
    private void showSubscribeDialog(int state) {
        switch (state) {
            case 1:
                // 显示提示弹窗
                String discountPercent = viewModel.computeDiscountPercent();
                String tipText;
                // An empty discount falls back to the plain description; otherwise the value, for
                // example "30%", is passed as the format argument of the _pl string.
                if (TextUtils.isEmpty(discountPercent)) {
                    tipText = getString(R.string.sub_upgrade_to_yearly_description);
                } else {
                    tipText = getString(R.string.sub_upgrade_to_yearly_description_pl, discountPercent);
                }
                // The secondary button buys the yearly plan and the primary one the monthly plan.
                // Each calls the view model directly with this activity and then dismisses the
                // dialog.
                new ActionDialog.Builder()
                        .setTitle(tipText)
                        .setMessage(getString(R.string.sub_upgrade_to_yearly))
                        .setSecondaryListener(dialog -> {
                            viewModel.purchaseYearly(this);
                            dialog.dismiss();
                        })
                        .setHint(getString(R.string.sub_by_monthly))
                        .setPrimaryListener(dialog -> {
                            viewModel.purchaseMonthly(this);
                            dialog.dismiss();
                        })
                        .build()
                        .showOnTopActivity();
                break;
            case 0:
            case 4:
                // 显示为什么购买失败弹窗
                ConfirmDialog.show3(getString(R.string.purchase_restore_failed),
                        getString(R.string.solve_now), dialog -> {
                            // The current source is prefixed with "订阅：" so the feedback page
                            // receives both the page and the entry point that opened it.
                            ActivityNavigator.openRestoreFailureFeedback((Context) this,
                                    "订阅：" + viewModel.getSource());
                            dialog.dismiss();
                        }, true);
                break;
            case 3:
                ConfirmDialog.show3(getString(R.string.restored),
                        getString(R.string.dialog_confirm), BaseDialogFragment::dismiss, true);
                break;
            case 5:
                ConfirmDialog.show3(getString(R.string.not_subs_no_restore),
                        getString(R.string.dialog_confirm), BaseDialogFragment::dismiss, true);
                break;
            case 2:
                ConfirmDialog.show3(getString(R.string.half_restored),
                        getString(R.string.dialog_confirm), BaseDialogFragment::dismiss, true);
                break;
        }
    }

    /**
     * Despite the name, it shows the message as a short toast; it is fed by the toast LiveData.
     */
    private void logMessage(String message) {
        ToastUtils.showShort2(message);
    }

    /**
     * Widens backgroundView so it fits the limited-time label plus the countdown text. The flag
     * makes this one-shot, so later calls from showLimitedOffer or startCountdown do not resize it
     * again. The width is 24dp + label width + (time width + 4dp) + 8dp. With 1dp = 2px, a 60px
     * label and a 50px time give 48 + 60 + 58 + 16 = 182px. The time string is measured only once,
     * so later ticks keep that width.
     */
    private void showTimeLimitBadge(String durationText) {
        if (timeLimitBadgeShown) return;

        timeLimitBadgeShown = true;

        float textWidth = binding.featureTextNine.getPaint().measureText(getString(R.string.sub_limited_time));
        float priceWidth = binding.priceText.getPaint().measureText(durationText) + DeviceUtils.dipToPx(4.0F);
        float width = DeviceUtils.dipToPx(24.0F) + textWidth + priceWidth + DeviceUtils.dipToPx(8.0F);
        ViewUtils.setWidth(binding.backgroundView, (int) width);
    }

    /**
     * Active styling for users who can still buy, chosen by updateUserType for every
     * non-subscriber type. dimPlans is its greyed-out counterpart.
     */
    private void highlightPlans() {
        binding.ratioMiddle.setBackgroundResource(R.drawable.sub_purchase_month_bg_sel); // 月度价格
        binding.imageLeft.setImageResource(R.drawable.ic_sub_top_right_25_discount_red); // 月度价格
        binding.rotateTitle.setBackgroundResource(R.drawable.ic_sub_top_right_discount_red); // 月度价格
        binding.monthlyPriceText.setTextColor(getResources().getColor(R.color.sh_text_dark)); // 月度价格
        binding.originalPriceText.setTextColor(getResources().getColor(R.color.sh_text_dark));
        binding.yearlyPriceText.setTextColor(getResources().getColor(R.color.sh_text_dark));
        binding.termsText.setTextColor(getResources().getColor(R.color.sh_text_gray));
        binding.trialText.setTextColor(getResources().getColor(R.color.sh_text_dark));
        binding.ratioFooter.setBackgroundResource(R.drawable.sub_purchase_year_bg_sel); // 年度价格
        binding.imageRight.setImageResource(R.drawable.ic_sub_top_right_25_discount_white); // 年度价格
        binding.rotateSubtitle.setBackgroundResource(R.drawable.ic_sub_top_right_discount_white); // 年度价格
        binding.featureTextFour.setTextColor(getResources().getColor(com.seltezo.R.color.white));
        binding.featureTextThree.setTextColor(getResources().getColor(com.seltezo.R.color.white));
        binding.featureTextFive.setTextColor(getResources().getColor(com.seltezo.R.color.white));
        binding.featureTextSeven.setTextColor(getResources().getColor(com.seltezo.R.color.white));
        binding.featureTextSix.setTextColor(getResources().getColor(com.seltezo.R.color.white));
    }

    // 已订阅用户置灰价格选项
    private void dimPlans() {
        // Runs with the cards disabled in updateUserType, so the grey drawables are the final look
        // for subscribers.
        binding.ratioMiddle.setBackgroundResource(R.drawable.sub_purchase_month_bg_gray_normal); // 月度价格
        binding.imageLeft.setImageResource(R.drawable.ic_sub_top_right_25_discount_gray); // 月度价格
        binding.rotateTitle.setBackgroundResource(R.drawable.ic_sub_top_right_discount_gray); // 月度价格
        binding.monthlyPriceText.setTextColor(getResources().getColor(R.color.sh_text_dim)); // 月度价格
        binding.originalPriceText.setTextColor(getResources().getColor(R.color.sh_text_dim)); // 月度价格
        binding.yearlyPriceText.setTextColor(getResources().getColor(R.color.sh_text_dim));
        binding.termsText.setTextColor(getResources().getColor(R.color.sh_text_dim));
        binding.trialText.setTextColor(getResources().getColor(R.color.sh_text_dim));
        binding.ratioFooter.setBackgroundResource(R.drawable.sub_purchase_year_bg_gray_normal); // 年度价格
        binding.imageRight.setImageResource(R.drawable.ic_sub_top_right_25_discount_gray_white); // 年度价格
        binding.rotateSubtitle.setBackgroundResource(R.drawable.ic_sub_top_right_discount_gray_white); // 年度价格
        binding.rotateSubtitle.setTextColor(getResources().getColor(R.color.sh_text_dim));
        binding.featureTextFour.setTextColor(getResources().getColor(R.color.sh_text_dim));
        binding.featureTextThree.setTextColor(getResources().getColor(R.color.sh_text_dim));
        binding.featureTextFive.setTextColor(getResources().getColor(R.color.sh_text_dim));
        binding.featureTextSeven.setTextColor(getResources().getColor(R.color.sh_text_dim));
        binding.featureTextSix.setTextColor(getResources().getColor(R.color.sh_text_dim));
        binding.imageCenter.setVisibility(View.GONE); // 高亮提示
    }

    /**
     * 隐私政策
     */
    private void openPrivacyPolicy() {
        // The target page reads the address from the "url" extra. onClick sets
        // returningFromWebPage first, so the next onStart skips impression events.
        Intent intent = new Intent(this, OneSweet4Activity.class);
        intent.putExtra("url", AgreementUrls.INSTANCE.getPrivacyUrl());
        startActivity(intent);
    }

    /**
     * 服务条款
     */
    private void openTermsOfService() {
        Intent intent = new Intent(this, OneSweet4Activity.class);
        intent.putExtra("url", AgreementUrls.INSTANCE.getAgreementsUrl());
        startActivity(intent);
    }

    /**
     * Created only in carousel mode; every use is guarded by isOneThingInTheEnd, so that flag must
     * not change after setupContentList.
     */
    private ContentPagerAdapter pagerAdapter;
    /**
     * Created only in banner mode, with the same rule: callers check isOneThingInTheEnd before
     * touching it.
     */
    private BannerAdapter bannerAdapter;
    /**
     * Shared by showLimitedOffer and startCountdown; starting either one cancels and replaces the
     * previous timer. onDestroy cancels it and sets it to null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Chooses the layout by isOneThingInTheEnd. Carousel mode sizes a peeking ViewPager2 and
     * installs a scale/fade transformer. Banner mode fills the auto-scrolling list and keeps
     * contentTitleText in sync with the selected banner.
     */
    private void setupContentList() {
        if (viewModel.isOneThingInTheEnd()) {
            binding.ratioTopRight.setVisibility(View.GONE);
            binding.ratioBottomRight.setVisibility(View.VISIBLE);
            // Keeps three pages on each side attached, so the shrunken neighbours stay drawn
            // beside the centred page.
            binding.pager.setOffscreenPageLimit(3);
            final int screenWidth = DeviceUtils.getScreenMinSide();
            // Sizes are scaled from a 375-wide design. With a 1080px min side: itemWidth = 685.44,
            // padding = 59, and right padding = (int)(1080 − 59 − 685.44) = 335. The page
            // therefore sits near the left edge, with room on the right for the next one.
            final float itemWidth = screenWidth * 238.0f / 375.0f;
            final int padding = (int) (screenWidth * 20.5f / 375.0f);
            // ViewPager2 keeps its RecyclerView as child 0; padding and clipping must be set on
            // it, because ViewPager2 itself does not scroll its children.
            final RecyclerView mRecyclerView = (RecyclerView) binding.pager.getChildAt(0);
            // Without this, pages lying in the padding area would be clipped and the side pages
            // would not show.
            mRecyclerView.setClipToPadding(false);
            // No item animator, so notifyItemChanged(0) from the image-ready observer redraws the
            // compare page without a change animation.
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setPadding(padding, 0, (int) (screenWidth - padding - itemWidth), 0);
            pagerAdapter = new ContentPagerAdapter(this, viewModel.getContentConfigs());
            pagerAdapter.setContents(viewModel.getContentConfigs());
            binding.pager.setAdapter(pagerAdapter);
            binding.pager.setPageTransformer(new ViewPager2.PageTransformer() {

                private final float sideScale = 0.66f;
                // For a 1080px min side this is 1080 × 0.13333334 ≈ 144px, added to the pivot so
                // pages shrink toward a point shifted right of their left edge.
                private final float pivotOffset = screenWidth * 0.13333334F;

                @Override
                public void transformPage(@NonNull View page, float position) {
                    View view = null;
                    // The adapter position picks the minimum scale: page 0, the comparison page,
                    // shrinks to 0.4 and the others to 0.66.
                    int p = ((RecyclerView) page.getParent()).getChildAdapterPosition(page);

                    page.setPivotY(page.getHeight() / 2f);

                    // For position 0..1 the pivot slides from the centre plus offset toward the
                    // offset alone. With width 600, offset 144 and position 0.5: 600 × 0.25 + 144
                    // = 294. Pages further right use the offset; pages on the left pivot at the
                    // centre.
                    if (position >= 0 && position <= 1) {
                        page.setPivotX(page.getWidth() * ((1 - position) * 0.5f) + pivotOffset);
                    } else if (position > 1) {
                        page.setPivotX(0f + pivotOffset);
                    } else {
                        page.setPivotX(page.getWidth() / 2f);
                    }

                    float ratioScale = 1;
                    float ratioAlpha = 0;
                    // Scale and alpha go linearly from 1 at the centre to the minimum scale and 0
                    // at ±1. For a normal page at position 0.5: scale = 1 − 0.5 × 0.34 = 0.83 and
                    // alpha = 0.5. Beyond ±1, the scale stays at the minimum and alpha at 0.
                    float scale = p == 0 ? 0.4F : sideScale;//中间的相对缩放百分比
                    if (position < -1 || position > 1) {
                        // [-Infinity,-1)
                        // (1,+Infinity]
                        ratioScale = scale;

                    } else if (position < 0) {
                        // [-1,0)

                        // [0.4-0.66,1]
                        ratioScale = position * (1 - scale) + 1;
                        ratioAlpha = Math.max(0, 1 + position * 1);//透明度
                    } else {
                        // [0,1]
                        // [1,0.4-0.66)
                        ratioScale = 1 - position * (1 - scale);
                        ratioAlpha = Math.max(0, 1 - position * 1);//透明度
                    }
                    // Clamps the value so interpolation can never go below the page's minimum
                    // scale.
                    ratioScale = Math.max(scale, ratioScale);

                    // Skips writes smaller than 0.01, so scroll frames with no visible change do
                    // not set scale again.
                    if (Math.abs(page.getScaleX() - ratioScale) > 0.01f) {
                        page.setScaleX(ratioScale);
                        page.setScaleY(ratioScale);
                    }

                    // Only the page's "background" child fades; the page itself stays opaque, so
                    // the image remains visible on side pages.
                    view = page.findViewById(R.id.background);
                    if (view != null && Math.abs(view.getAlpha() - ratioAlpha) > 0.01f) {
                        view.setAlpha(ratioAlpha);
                    }
                }
            });
            binding.pager.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Negative offsets shrink the space reserved around each page (20dp each side,
                    // 15dp top, 25dp bottom). At 1080px, the first page's right side loses a
                    // further 1080 × 59.5 / 375 ≈ 171px.
                    int marginWidth = DeviceUtils.dipToPx(20F);
                    int marginRight = DeviceUtils.dipToPx(20F);
                    int marginVertical = DeviceUtils.dipToPx(15F);
                    int marginBottom = DeviceUtils.dipToPx(25F);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // 负偏移使相邻页露出，第一页右侧额外收缩
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.set(-marginWidth, -marginVertical, -(int) (screenWidth * 59.5f / 375.0f) - marginRight, -marginBottom);
                        } else {
                            outRect.set(-marginWidth, -marginVertical, -marginRight, -marginBottom);
                        }
                    } else {
                        outRect.set(-marginWidth, -marginVertical, -marginRight, -marginBottom);
                    }
                }
            });
        } else {
            // Banner mode: the adapter starts with the view model's default content and is
            // replaced later by updateContent or showFallbackContent.
            binding.ratioTopRight.setVisibility(View.VISIBLE);
            binding.ratioBottomRight.setVisibility(View.GONE);
            bannerAdapter = new BannerAdapter(this, viewModel.getContentConfigs(), glideRequest);
            binding.pagerRecycler.setAdapter(bannerAdapter);
            binding.pagerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // The title is read only when scrolling stops. getBanner returns null for an
                    // out-of-range index, and the text is then left unchanged.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        ContentConfig banner = bannerAdapter.getBanner(binding.pagerRecycler.getCurrentSelectIndex());
                        if (banner != null) {
                            binding.contentTitleText.setText(banner.getTitle());
                            // The config colour string may be empty or invalid; setTextColorSafely
                            // then falls back to white.
                            setTextColorSafely(binding.contentTitleText, getResources().getColor(com.seltezo.R.color.white), banner.getTitleColor());
                        }
                    }
                }
            });
            binding.pagerRecycler.startAutoScroll(3000);
        }
    }

    /**
     * Registers this activity for the plan cards, back button and text links; onClick dispatches
     * by view id. It ends by building the content list, which must happen before observeViewModel,
     * whose callbacks use the adapters.
     */
    private void bindClickListeners() {
        binding.ratioMiddle.setOnClickListener(this);
        binding.ratioFooter.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.noticeText.setOnClickListener(this);
        binding.restoreText.setOnClickListener(this);
        binding.planTitleText.setOnClickListener(this);

        // The same flag picks the icon again in showFallbackContent; only the non-brown case is
        // set here, leaving the layout's own image otherwise.
        if (!GaldaRixConfig.isBrownEffect()) {
            binding.iconThree.setImageResource(R.drawable.subscribe_ai_beauty_white);
        }

        setupContentList();
    }

    /**
     * Observers are registered first. The plan then defaults to 2, the value purchaseYearly sets.
     * The source extras are copied from the intent, and only after that does startBilling run, so
     * its results reach observers that already exist.
     */
    private void observeViewModel() {
        viewModel.getPriceLiveData().observe(this, this::updatePriceInfo);
        viewModel.getUserTypeLiveData().observe(this, this::updateUserType);
        viewModel.getToastLiveData().observe(this, message -> logMessage(message));
        viewModel.getPurchaseStateLiveData().observe(this, this::showSubscribeDialog);

        viewModel.setPlan(2);
        // The posted value is ignored; onPurchaseResult decides from isPurchaseStarted whether to
        // close the page.
        viewModel.getSubscribedLiveData().observe(this, isPurchaseStart -> onPurchaseResult());
        viewModel.getConfigLiveData().observe(this, this::updateContent);
        viewModel.getRestoringLiveData().observe(this, this::onSubscribedFlagChanged);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // "SubSource" is the extra written by launch and launchForResult; "MultipleSources" is
            // read for the per-source impression events in onStart.
            viewModel.setSource(mIntent.getStringExtra("SubSource"));
            viewModel.setSources(mIntent.getStringArrayExtra("MultipleSources"));
        }
        viewModel.startBilling(false);
        // Only carousel mode reacts. Page 0 reads the original and effect bitmaps from the view
        // model at bind time, so it is rebound once they are ready.
        viewModel.getImageReadyLiveData().observe(this, e -> {
            if (viewModel.isOneThingInTheEnd()) {
                pagerAdapter.notifyItemChanged(0);
            }
        });
    }

    /**
     * Every exit path goes through here: back button, system back and a finished purchase. It
     * posts the current purchase flag to GmsManager, finishes, and then applies the push-down
     * transition.
     */
    private void exitPage() {
        GmsManager.Companion.getInstance().postSubscribeResult(SubscribePrefs.isPurchaseApp());
        finish();
        ActivityTransitions.pushDownTransition(this);
    }

    /**
     * The plan is set before purchase because the view model reads it when starting the purchase:
     * 1 is monthly, 2 is yearly.
     */
    private void purchaseMonthly() {
        viewModel.setPlan(1);
        viewModel.purchase(TelriRen2Activity.this);
    }

    private void purchaseYearly() {
        viewModel.setPlan(2);
        viewModel.purchase(TelriRen2Activity.this);
    }

    // 显示兜底文案
    private void showFallbackContent() {
        binding.imageTop.setVisibility(View.GONE);
        binding.imageBottom.setVisibility(View.GONE);
        binding.featureTextOne.setVisibility(View.VISIBLE);
        binding.autoRenewText.setVisibility(View.VISIBLE);
        binding.featureTextOne.setText(getString(R.string.sub_beautyplus_premium));
        binding.autoRenewText.setText(getString(R.string.sub_access_features));
        if (viewModel.isOneThingInTheEnd()) {
            pagerAdapter.setContents(viewModel.getContentConfigs());
            pagerAdapter.notifyDataSetChanged();
        } else {
            if (!GaldaRixConfig.isBrownEffect()) {
                binding.iconThree.setImageResource(R.drawable.subscribe_ai_beauty_white);
            } else {
                binding.iconThree.setImageResource(R.drawable.subscribe_ai_beauty_brown);
            }
            binding.featureTextEleven.setText(getString(R.string.ai_beauty));
            binding.iconFour.setVisibility(View.VISIBLE);
            binding.iconTwo.setImageResource(R.drawable.subscribe_no_ad_img);
            binding.featureTextTen.setText(getString(R.string.sub_no_ads));
            binding.contentTitleText.setText(getString(R.string.sub_access_content));
            // The banner list goes back to the view model's default content and auto-scroll
            // restarts, replacing any banners an earlier config set.
            bannerAdapter.setBanners(viewModel.getContentConfigs());
            bannerAdapter.notifyDataSetChanged();
            binding.pagerRecycler.startAutoScroll(3000);
        }
        binding.headerLayout.setVisibility(View.GONE);
        binding.ratioMiddle.setVisibility(View.INVISIBLE);
        binding.ratioFooter.setVisibility(View.INVISIBLE);
        binding.frameLeft.setVisibility(View.VISIBLE);
        binding.frameRight.setVisibility(View.VISIBLE);
    }

    /**
     * Closes with RESULT_OK only when the purchase was started from this page, so a
     * subscribed-state post alone does not end the page.
     */
    private void onPurchaseResult() {
        if (viewModel.isPurchaseStarted()) {
            setResult(RESULT_OK);
            exitPage();
        }
    }

    /**
     * Reports page entry with page id "1009". The source click position and feature content are
     * attached only when SharedStringMap holds non-empty values.
     */
    @Override
    protected void trackPage() {
        PositionModel positionModel = new PositionModel();
        positionModel.setPageId(TelriRen2Activity.class.getSimpleName());
        positionModel.setRef(this);
        positionModel.setPage("1009");
        String source_click_position = SharedStringMap.get("source_click_position");
        if (!TextUtils.isEmpty(source_click_position)) {
            positionModel.putExtra("source_click_position", source_click_position);
        }
        String source_feature_content = SharedStringMap.get("source_feature_content");
        if (!TextUtils.isEmpty(source_feature_content)) {
            positionModel.putExtra("source_feature_content", source_feature_content);
        }
        PageTracker.getInstance().onPageEnter(positionModel);

    }

    /**
     * exitPage calls this too, so listener release and key removal happen on every exit.
     */
    @Override
    public void finish() {
        super.finish();
        viewModel.releaseListeners();

        // These keys are read by trackPage. Removing them keeps the next visit from
        // reporting this visit's source.
        SharedStringMap.remove("source_click_position");
        SharedStringMap.remove("source_feature_content");
    }

    /**
     * Forwards results to the view model after the superclass handles them, so flows the view
     * model started can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces the default back behaviour so the purchase flag is posted and the custom transition
     * runs.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rrl_monthly:// 月度订阅
                purchaseMonthly();
                break;
            case R.id.rrl_yearly:// 年度订阅
                purchaseYearly();
                break;
            case R.id.ibtn_back:
                exitPage();
                break;
            case R.id.tv_restore:// 恢复订阅
                // Restore progress comes back through the restoring LiveData (waiting dialog) and
                // the outcome through the purchase-state dialog.
                viewModel.restorePurchases();
                break;
            case R.id.tv_terms_of_service:// 服务条款
                // The flag is set before launching so onStart, which runs when the user comes
                // back, skips the impression events once.
                returningFromWebPage = true;
                openTermsOfService();
                break;
            case R.id.tv_privacy_policy:// 隐私政策
                returningFromWebPage = true;
                openPrivacyPolicy();
                break;
        }
    }

    /**
     * Order matters here. The binding must exist before anything touches views, and intent extras
     * are loaded before the adapters are built. The adapters are built in bindClickListeners
     * before observeViewModel can deliver data into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscribe);
        Debug.verbose(SubscriptionUtils.logTag, ">>>展示订阅页\n订阅开关：" + SubscribePrefs.isSubSwitchOn()
                + "\n订阅节日开关：" + SubscribePrefs.isFestDiscountEnabled()
                + "\n订阅是否处于有效期："+ SubscribePrefs.isPurchaseApp());
        viewModel = new ViewModelProvider(this).get(SubscribeViewModel.class);
        getLifecycle().addObserver(viewModel);

        // Same 238/375 width as the carousel page, with height = width × 270/216 = width × 1.25. A
        // 1080px min side gives 685 × 1.25 = 856px.
        final int itemWidth = (int) (DeviceUtils.getScreenMinSide() / 375.0F * 238);
        final int itemHeight = (int) (itemWidth * 270.0F / 216.0F);
        viewModel.loadIntentExtras(getIntent(), itemHeight, itemWidth);
        bindClickListeners();
        observeViewModel();
    }

    /**
     * Cancelling the timer stops ticks from writing into the binding after destroy. The
     * auto-scroll list is used only in banner mode, so it is stopped only there.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (!viewModel.isOneThingInTheEnd()) {
            binding.pagerRecycler.stopAutoScroll();
        }
    }

    /**
     * Logs impressions each time the page becomes visible, except right after returning from a
     * terms or privacy page. With several sources, one vip_page_imp is logged per source;
     * otherwise one is logged with the single source, which may be null if no extra was given.
     * sub_page_imp is logged once either way.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (returningFromWebPage) {// 从网页返回，不重复统计曝光
            returningFromWebPage = false;
        } else {// 首次打开或从其他页面返回，统计 sub_page_imp 事件
            if (viewModel.getSources() != null && viewModel.getSources().length > 0) {
                String[] sources = viewModel.getSources();
                for (String source : sources) {
                    AnalyticsAgent2.logEventWithParam("vip_page_imp", "来源", source);
                }
            } else {
                AnalyticsAgent2.logEventWithParam("vip_page_imp", "来源", viewModel.getSource());
            }
            AnalyticsAgent2.logEventSimple("sub_page_imp");
        }
    }

    /**
     * Convenience overloads pass an empty source and, for results, REQUEST_CODE.
     */
    public static void launchForResult(Activity activity) {
        launchForResult(activity, "");
    }

    public static void launch(Activity activity) {
        launch(activity, "");
    }

    public static void launchForResult(Activity activity, String source) {
        launchForResult(activity, REQUEST_CODE, source);
    }

    /**
     * Starts PremiumActivity with the source in "SubSource" and plays the slide-right transition
     * on the calling activity.
     */
    public static void launch(Activity activity, String source) {
        Intent intent = new Intent(activity, PremiumActivity.class);
        intent.putExtra("SubSource", source);
        activity.startActivity(intent);
        ActivityTransitions.slideRightTransition(activity);
    }

    public static void launchForResult(Activity activity, int requestCode, String source) {
        Intent intent = new Intent(activity, PremiumActivity.class);
        intent.putExtra("SubSource", source);
        activity.startActivityForResult(intent, requestCode);
        ActivityTransitions.slideRightTransition(activity);
    }

    /**
     * Driven by the restoring LiveData; null counts as false and dismisses the waiting dialog.
     */
    private void onSubscribedFlagChanged(Boolean flag) {
        if (null != flag && flag) {
            showWaitingDialog();
        } else {
            dismissWaitingDialog();
        }
    }

    /**
     * Subscribers get dimmed, disabled plan cards, no countdown header, and the timer is cancelled
     * (the field is not cleared). Everyone else gets highlighted cards. New-discount users also
     * get a limited offer with deadline − now milliseconds, and showLimitedOffer handles zero or
     * negative values.
     */
    private void updateUserType(SubUserType userType) {
        Debug.verbose(SubscriptionUtils.logTag, ">>>获取到用户类型\n订阅开关："+ SubscribePrefs.isSubSwitchOn()
                + "\n订阅节日开关：" + SubscribePrefs.isFestDiscountEnabled()
                + "\n订阅是否处于有效期："
                + SubscribePrefs.isPurchaseApp()
                + "\n用户类型："+ userType);
        if (userType == SubUserType.USER_TYPE_SUBSCRIBER) {
            Debug.verbose(SubscriptionUtils.logTag, "已订阅用户的订阅类型：" + userType.getUserTypeBeforeSubscribed());
            // 已订阅用户
            dimPlans();
            binding.ratioMiddle.setEnabled(false);
            binding.ratioFooter.setEnabled(false);
            binding.headerLayout.setVisibility(View.GONE);
            // Keeps text that a config may already have set and only fills an empty subtitle.
            if (TextUtils.isEmpty(binding.autoRenewText.getText())) {
                binding.autoRenewText.setText(R.string.sub_access_features);
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } else {
            highlightPlans();
            if (userType == SubUserType.USER_TYPE_NEW_DISCOUNT) {
                long duration = userType.getDiscountDeadLine() - System.currentTimeMillis();
                showLimitedOffer(duration);
            }
        }
    }

    /**
     * The free-trial label is updated before the empty-price check, so it changes even when no
     * prices are known yet. Empty prices leave the cards and fallback frames as they were.
     * Otherwise the monthly price fills yearlyPriceText and monthlyPriceText, and the yearly price
     * fills featureTextFive and featureTextFour.
     */
    private void updatePriceInfo(SubPriceInfo priceInfo) {
        if (priceInfo.getYearlyFreeTrialPeriod() <= 0) {
            binding.featureTextTwo.setVisibility(View.INVISIBLE);
        } else {
            binding.featureTextTwo.setVisibility(View.VISIBLE);
            binding.featureTextTwo.setText(getString(R.string.sub_day_free, priceInfo.getYearlyFreeTrialPeriod()));
        }
        if (priceInfo.isPriceEmpty()) {// price 是否为空
            return;
        }
        String monthlyPrice = priceInfo.getMonthlyPrice();
        String yearlyPrice = priceInfo.getYearlyPrice();
        binding.yearlyPriceText.setText(monthlyPrice);
        binding.featureTextFive.setText(yearlyPrice);
        binding.monthlyPriceText.setText(viewModel.formatTrialDays(monthlyPrice, true));
        binding.featureTextFour.setText(viewModel.formatTrialDays(yearlyPrice, false));
        // With no full price there is nothing to strike through, so the full-price texts and all
        // four discount badges are hidden.
        if (priceInfo.isFullPriceEmpty()) {// fullPrice 不存在的情况
            binding.termsText.setVisibility(View.GONE);
            binding.featureTextSeven.setVisibility(View.GONE);
            binding.imageLeft.setVisibility(View.GONE);
            binding.rotateTitle.setVisibility(View.GONE);
            binding.imageRight.setVisibility(View.GONE);
            binding.rotateSubtitle.setVisibility(View.GONE);
        } else {
            binding.termsText.setVisibility(View.VISIBLE);
            binding.termsText.setText(priceInfo.getMonthlyFullPrice());
            // setFlags replaces the paint's flags with strike-through, marking the text as the old
            // price.
            binding.termsText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 删除线
            // 年度价格
            binding.featureTextSeven.setVisibility(View.VISIBLE);
            binding.featureTextSeven.setText(priceInfo.getYearlyFullPrice());
            binding.featureTextSeven.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 删除线
            // Festival-discount users, including subscribers who bought during one, keep the
            // struck-through prices but see no discount badges.
            if (isFeastDiscount(priceInfo.getUserType())) {
                binding.imageLeft.setVisibility(View.GONE);
                binding.rotateTitle.setVisibility(View.GONE);
                binding.imageRight.setVisibility(View.GONE);
                binding.rotateSubtitle.setVisibility(View.GONE);
            } else {
                // 月折扣比例
                if (TextUtils.isEmpty(priceInfo.getMonthlyDiscount())) {
                    binding.imageLeft.setVisibility(View.VISIBLE);
                    binding.rotateTitle.setVisibility(View.GONE);
                } else if (!"100%".equals(priceInfo.getMonthlyDiscount()) && !"0%".equals(priceInfo.getMonthlyDiscount())) {
                    binding.imageLeft.setVisibility(View.GONE);
                    binding.rotateTitle.setVisibility(View.VISIBLE);
                    binding.rotateTitle.setText(priceInfo.getMonthlyDiscount());
                } else {
                    binding.imageLeft.setVisibility(View.GONE);
                    binding.rotateTitle.setVisibility(View.GONE);
                    binding.termsText.setVisibility(View.GONE);
                }
                // 年折扣比例
                if (TextUtils.isEmpty(priceInfo.getYearlyDiscount())) {
                    binding.imageRight.setVisibility(View.VISIBLE);
                    binding.rotateSubtitle.setVisibility(View.GONE);
                } else if (!"100%".equals(priceInfo.getYearlyDiscount()) && !"0%".equals(priceInfo.getYearlyDiscount())) {
                    binding.imageRight.setVisibility(View.GONE);
                    binding.rotateSubtitle.setVisibility(View.VISIBLE);
                    binding.rotateSubtitle.setText(priceInfo.getYearlyDiscount());
                } else {
                    binding.imageRight.setVisibility(View.GONE);
                    binding.rotateSubtitle.setVisibility(View.GONE);
                    binding.featureTextSeven.setVisibility(View.GONE);
                }
            }
        }
        // Showing the cards and hiding the fallback frames undoes showFallbackContent once real
        // prices exist.
        binding.ratioMiddle.setVisibility(View.VISIBLE);
        binding.ratioFooter.setVisibility(View.VISIBLE);
        binding.frameLeft.setVisibility(View.GONE);
        binding.frameRight.setVisibility(View.GONE);
    }

    /**
     * 展示限时专享优惠
     *
     * @param duration 剩余倒计时(ms)
     */
    private void showLimitedOffer(Long duration) {
        // 展示标题：限时优惠（-25%）
        if (duration > 0) {
            binding.autoRenewText.setText(getString(R.string.sub_new_limited) + " -" + getString(R.string.sub_25_off));
            /*展示倒计时*/
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.priceText.setText(TimeFormatUtils.formatDuration(duration));
            /*调整标签背景宽度*/
            showTimeLimitBadge(TimeFormatUtils.formatDuration(duration));
            /*倒计时*/
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(duration, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    /*刷新倒计时的时间*/
                    binding.priceText.setText(TimeFormatUtils.formatDuration(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    /*清除限时优惠开始时间*/
                    SubscribePrefs.setLimitedTimeOfferStartTime(getApplication(),-1);
                }
            }.start();
        } else {
            binding.autoRenewText.setText(getString(R.string.sub_access_features));
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountdown(Long duration) {
        // 显示倒计时
        if (duration <= 0) {
            binding.priceText.setText("0:0:0");
            return;
        }
        binding.headerLayout.setVisibility(View.VISIBLE);
        binding.priceText.setText(TimeFormatUtils.formatDuration(duration));
        showTimeLimitBadge(TimeFormatUtils.formatDuration(duration));// 展示标签
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.priceText.setText(TimeFormatUtils.formatDuration(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // 倒计时结束后，重新请求配置
                if (!isFinishing()) {
                    viewModel.refreshConfig();
                }
            }
        };
        countDownTimer.start();
    }

    // 更新联动配置文案
    private void updateContent(Config config) {
        if (config == null) {
            showFallbackContent();
            return;
        }

        if (!TextUtils.isEmpty(config.getBgPic())) {
            binding.imageTop.setVisibility(View.VISIBLE);
            GlideProxy.with(this).load(config.getBgPic())
                    .apply(new RequestOptions().transform(new GlideProxy.StartCropTransformation()))
                    .listenerOf(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // After the background loads, it is stretched beyond the screen's long
                            // side and shifted up by the same amount so it covers the top area.
                            // For example, with a 2340px long side and an 80px status bar: height
                            // 2420, top margin −80. Without a notch, 44dp is used instead.
                            // Returning false lets Glide set the drawable.
                            if (NotchDetector.hasNotch()) {
                                int statusBarHeight = DeviceUtils.getStatusBarHeight(AppContext.getContext());
                                ViewUtils.setHeight(binding.imageTop, DeviceUtils.getScreenMaxSide() + statusBarHeight);
                                ViewUtils.setTopMargin(binding.imageTop, -statusBarHeight);
                            } else {
                                ViewUtils.setHeight(binding.imageTop, DeviceUtils.getScreenMaxSide() + DeviceUtils.dipToPx(44.0F));
                                ViewUtils.setTopMargin(binding.imageTop, -DeviceUtils.dipToPx(44.0F));
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(binding.imageTop);
        }

        if (!TextUtils.isEmpty(config.getMainTitlePic())) {
            // 主文案图片不为空，优先展示图片
            binding.imageBottom.setVisibility(View.VISIBLE);
            // The title texts are hidden only once the image has actually loaded. If it fails,
            // they stay visible with their previous text, because this branch never sets them from
            // the config.
            GlideProxy.with(this).load(config.getMainTitlePic())
                    .listenerOf(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // 主标题 和 第一个权益点 都不显示
                            binding.featureTextOne.setVisibility(View.INVISIBLE);
                            binding.autoRenewText.setVisibility(View.INVISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(binding.imageBottom);
        } else {
            if (!TextUtils.isEmpty(config.getTitle())) {
                // 底部文案
                binding.autoRenewText.setText(config.getTitle());
                setTextColorSafely(binding.autoRenewText, getResources().getColor(R.color.sh_text_dark), config.getTitleColor());
            }

            if (!TextUtils.isEmpty(config.getTitle2())) {
                // 第一个权益点 文案
                binding.featureTextOne.setText(config.getTitle2());
                setTextColorSafely(binding.featureTextOne, getResources().getColor(R.color.sh_text_dark), config.getTitle2Color());
            }
        }

        // 计算倒计时剩余时间：
        long duration = SubsConfigManager.INSTANCE.getCountDownLeftTime(config);
        if (duration > 0) {
            // 展示倒计时
            startCountdown(duration);
        }

        // 免费试用文案颜色
        setTextColorSafely(binding.featureTextTwo, getResources().getColor(R.color.sh_text_dark), config.getCopywritingDescriptionColor());

        // 联动配置内容
        List<ContentConfig> contents = config.getContents();
        // Carousel mode replaces all pages with the config contents. Banner mode uses item 0 for
        // the first feature row and item 1 for the second, and items from index 2 become banners.
        // Five contents give three banners with auto-scroll; three give a single banner with
        // auto-scroll stopped. A null or empty list keeps the current content.
        if (viewModel.isOneThingInTheEnd()) {
            if (contents != null && !contents.isEmpty()) {
                pagerAdapter.setContents(contents);
                pagerAdapter.notifyDataSetChanged();
            }
        } else {
            if (contents != null && !contents.isEmpty()) {
                ContentConfig content0 = contents.get(0);
                // INVISIBLE rather than GONE, so the row keeps its layout space once the
                // configured icon replaces the default.
                binding.iconFour.setVisibility(View.INVISIBLE);
                binding.featureTextEleven.setText(content0.getTitle());
                setTextColorSafely(binding.featureTextEleven, getResources().getColor(com.seltezo.R.color.white), content0.getTitleColor());
                GlideProxy.with(this).load(content0.getPicture()).apply(glideRequest).into(binding.iconThree);

                if (contents.size() >= 2) {

                    ContentConfig content1 = contents.get(1);
                    binding.featureTextTen.setText(content1.getTitle());
                    setTextColorSafely(binding.featureTextTen, getResources().getColor(com.seltezo.R.color.white), content1.getTitleColor());
                    GlideProxy.with(this).load(content1.getPicture()).apply(glideRequest).into(binding.iconTwo);
                }

                if (contents.size() >= 3) {
                    ArrayList<ContentConfig> banners = new ArrayList<>();
                    // 轮播图
                    for (int i = 2; i < contents.size(); i++) {
                        banners.add(contents.get(i));
                    }

                    bannerAdapter.setBanners(banners);
                    bannerAdapter.notifyDataSetChanged();
                    // The title is set right away because the scroll listener updates it only
                    // after a scroll settles.
                    binding.contentTitleText.setText(banners.get(0).getTitle());
                    setTextColorSafely(binding.contentTitleText, getResources().getColor(com.seltezo.R.color.white), banners.get(0).getTitleColor());
                    if (banners.size() == 1) {
                        binding.pagerRecycler.stopAutoScroll();
                    } else {
                        binding.pagerRecycler.startAutoScroll(3000);
                    }
                }
            }
        }

    }

    // 颜色值解析失败时使用默认色
    private void setTextColorSafely(TextView textView, int defColor, String color) {
        try {
            if (!TextUtils.isEmpty(color)) {
                textView.setTextColor(Color.parseColor(color));
            } else {
                textView.setTextColor(defColor);
            }
        } catch (IllegalArgumentException e) {
            Debug.debug(e);
            textView.setTextColor(defColor);
        }
    }

    /**
     * 节日折扣用户（含节日折扣后订阅的用户）隐藏折扣标签
     */
    private boolean isFeastDiscount(SubUserType userType) {
        return userType == SubUserType.USER_TYPE_FEAST_DISCOUNT || (userType == SubUserType.USER_TYPE_SUBSCRIBER && userType.getUserTypeBeforeSubscribed() == SubUserType.USER_TYPE_FEAST_DISCOUNT);
    }

    /**
     * Inner (non-static) so its bind code can read the view model's bitmaps and turn off swiping
     * on binding.pager. Position 0 is always the comparison page and position n shows contents[n −
     * 1]. Three contents therefore make four pages.
     */
    private class ContentPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_NORMAL = 0;
        private final int TYPE_COMPARE = 1;

        private List<ContentConfig> contents = new ArrayList<>();
        private MultiTransformation glideOptions = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DeviceUtils.dipToPx(10.0F)));
        private RequestOptions glideRequest = new RequestOptions()
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(glideOptions))
                .transform(glideOptions);

        /**
         * Same 238/375 size as the page width computed in onCreate; used as the Glide override
         * size so loaded images match the page.
         */
        private final int itemHeight = (int) (DeviceUtils.getScreenMinSide() / 375.0F * 238);
        /**
         * Held weakly so pending image loads do not keep a finished activity alive; binding falls
         * back to the application context.
         */
        private WeakReference<Activity> activityRef;

        public ContentPagerAdapter(Activity mContext, ArrayList<ContentConfig> MyData) {
            activityRef = new WeakReference<>(mContext);
            setContents(MyData);
        }

        public void setContents(List<ContentConfig> contents) {
            this.contents.clear();
            if (contents != null && !contents.isEmpty()) {
                this.contents.addAll(contents);
            }
        }

        @Override
        public int getItemCount() {
            return contents != null ? contents.size() + 1 : 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Recycled views may still carry the transformer's scale, so the pivot and scale are
            // reset before binding; the transformer reapplies the right values.
            holder.itemView.setPivotX(holder.itemView.getWidth() / 2f);
            holder.itemView.setPivotY(holder.itemView.getHeight() / 2f);
            holder.itemView.setScaleX(1);
            holder.itemView.setScaleY(1);
            if (holder instanceof ItemViewHolder) {
                ContentConfig content = contents.get(position - 1);
                GlideProxy.ImageLoadBuilder builder;
                if (activityRef != null && activityRef.get() != null) {
                    builder = GlideProxy.with(activityRef.get());
                } else {
                    builder = GlideProxy.with(AppContext.getContext());
                }
                // A resource id of −1 means the picture address is loaded. Any other value is
                // shown as a placeholder resource through the same rounded-corner options.
                if (content.getResId() == -1) {
                    builder.load(content.getPicture())
                            .apply(glideRequest)
                            .override(itemHeight)
                            .into(((ItemViewHolder) holder).modelImage);
                } else {
                    builder.placeholder(content.getResId())
                            .apply(glideRequest)
                            .override(itemHeight)
                            .into(((ItemViewHolder) holder).modelImage);
                }
            }

            if (holder instanceof CompareViewHolder) {
                final CompareViewHolder vh = (CompareViewHolder) holder;
                // With both bitmaps, the before/after view is shown. With only the effect bitmap,
                // a plain image is shown. With neither, the views keep whatever visibility they
                // already had.
                if (BitmapUtils.isAvailable(viewModel.getOriginalBitmap()) && BitmapUtils.isAvailable(viewModel.getEffectBitmap())) {
                    vh.effectImage.setVisibility(View.GONE);
                    vh.beforeAfterView.setVisibility(View.VISIBLE);
                    vh.beforeAfterView.setBitmaps(viewModel.getEffectBitmap(), viewModel.getOriginalBitmap());
                } else if (BitmapUtils.isAvailable(viewModel.getEffectBitmap())) {
                    vh.effectImage.setVisibility(View.VISIBLE);
                    vh.beforeAfterView.setVisibility(View.GONE);
                    vh.effectImage.setImageBitmap(viewModel.getEffectBitmap());
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_COMPARE) {
                return new CompareViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_one_thing_in_the_end_compare, parent, false));
            } else {
                return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_one_thing_in_the_end, parent, false));
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_COMPARE;
            } else {
                return TYPE_NORMAL;
            }
        }

        private class CompareViewHolder extends RecyclerView.ViewHolder {

            private ImageView effectImage;
            private BeforeAfterView beforeAfterView;

            public CompareViewHolder(View itemView) {
                super(itemView);
                effectImage = itemView.findViewById(R.id.iv_effect);
                beforeAfterView = itemView.findViewById(R.id.before_after_view);
                // Swiping is disabled while the comparison view reports a hot touch, so dragging
                // inside it does not turn the page.
                beforeAfterView.setOnTouchHotListener(onHot -> binding.pager.setUserInputEnabled(!onHot));
            }
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {

            private ImageView modelImage;

            public ItemViewHolder(View itemView) {
                super(itemView);
                modelImage = itemView.findViewById(R.id.iv_model);
            }
        }
    }

    /**
     * Static, so it holds no reference to the activity beyond its weak reference. It uses the
     * rounded-corner options passed in from the activity and keeps its own copy of the banner
     * list.
     */
    private static class BannerAdapter extends RecyclerView.Adapter<BannerViewHolder> {

        private ArrayList<ContentConfig> banners = new ArrayList<>();
        private WeakReference<Activity> activityRef;
        private RequestOptions glideRequest;

        public BannerAdapter(Activity mContext, ArrayList<ContentConfig> MyData, RequestOptions glideRequest) {
            activityRef = new WeakReference<>(mContext);
            this.glideRequest = glideRequest;
            setBanners(MyData);
        }

        public void setBanners(ArrayList<ContentConfig> banners) {
            this.banners.clear();
            if (banners != null && !banners.isEmpty()) {
                this.banners.addAll(banners);
            }
        }

        @Override
        public int getItemCount() {
            return banners.size();
        }

        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BannerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.subscribe_banner_item_layout, parent, false));
        }

        /**
         * Bounds-checked, so the scroll listener can pass any selected index and gets null instead
         * of an exception.
         */
        public ContentConfig getBanner(int position) {
            if (position >= 0 && position < banners.size()) {
                return banners.get(position);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
            ContentConfig content = banners.get(position);
            GlideProxy.ImageLoadBuilder builder;
            if (activityRef != null && activityRef.get() != null) {
                builder = GlideProxy.with(activityRef.get());
            } else {
                builder = GlideProxy.with(AppContext.getContext());
            }
            // The same rule as the carousel: −1 loads the picture address, and any other value
            // shows that resource as a placeholder.
            if (content.getResId() == -1) {
                builder.load(content.getPicture())
                        .apply(glideRequest)
                        .into(holder.bannerImage);
            } else {
                builder.placeholder(content.getResId())
                        .apply(glideRequest)
                        .into(holder.bannerImage);
            }
        }
    }

    /**
     * Holds the single banner image view from subscribe_banner_item_layout.
     */
    private static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView bannerImage;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.iv_banner);
        }
    }
}
