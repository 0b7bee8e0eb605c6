/*
 * Shows a full-screen dialog that unlocks a feature either by buying an in-app product or by
 * watching a rewarded video, and reports the outcome to a ResultListener. Callers create it
 * through PurchaseDialogBuilder or setPurchaseArguments, which pack the product id, ad slot, cover
 * URL and style flag into the arguments bundle. onCreateView picks the layout from that flag, and
 * onViewCreated reads the rest, starts the product query and ad load on PurchaseViewModel, and
 * observes its LiveData to drive the ad button, the price button, restore messages and a blocking
 * loading dialog. Cancel, back key, ad close and purchase success each close the dialog through
 * dismissAllowingStateLoss, which also detaches the billing listener.
 */
package com.elrovio.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.RoundedBorderTransformation;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.widget.PressRelativeLayout;
import com.elrovio.widget.WaitingDialog;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.device.DeviceUtils;

import app.beauty.prefs.AdConfig;
import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.SubscribePrefs;
import app.toast.ToastUtils;

/**
 * Serves as the click listener for its four buttons and as the key listener installed on its own
 * Dialog, so every user action on the dialog arrives at this class.
 */
public class PurchaseDialog extends BaseDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {
    /**
     * Argument keys written by setPurchaseArguments and PurchaseDialogBuilder.build, and read back
     * in onCreateView and onViewCreated.
     */
    public static final String IAP_ID_KEY = "KEY_IAP_ID";
    public static final String EXTRA_INFO_KEY = "KEY_EXTRA_INFO";
    public static final String AD_ID_KEY = "KEY_AD_ID";
    public static final String PAID_URL_KEY = "KEY_PAID_URL";
    public static final String MATERIAL_DES_KEY = "KEY_MATERIAL_DES";
    public static final String STYLE_KEY = "KEY_STYLE";

    private PurchaseViewModel viewModel;
    private ImageView coverImage;
    private PressRelativeLayout watchVideoContainer;
    private TextView watchVideoText;
    private TextView purchaseButton;
    private ProgressBar purchaseLoading;
    private PressRelativeLayout purchaseContainer;
    private ProgressBar watchVideoLoading;

    /**
     * Host captured in onAttach and used to show the rewarded ad and the message dialogs, so it is
     * only set once the fragment is attached.
     */
    private Activity activity;
    ResultListener resultListener;
    /**
     * Built once in onCreate, which runs before onViewCreated uses it to load the cover.
     */
    private RequestOptions requestOptions;
    private String extraInfo;
    /**
     * String resource id of the ad slot, read in onViewCreated; onResume compares it with the
     * mosaic slot to choose the statistics source.
     */
    private int adId;
    /**
     * True only when the material style shows the subscription offer instead of a price; it
     * decides what a tap on the purchase button does.
     */
    private boolean isPaid;
    private ImageView playIcon;
    private TextView materialDescription;
    /**
     * Set by show(); gates the impression statistic in onResume, so a dialog added any other way
     * logs nothing.
     */
    private boolean isShown = false;
    /**
     * Selects the material layout; read from the arguments in onCreateView and copied into new
     * arguments by setPurchaseArguments.
     */
    private boolean isStyleMaterial = false;
    /**
     * Kept so setPurchaseArguments can carry the description into a new bundle; it is only filled
     * in onViewCreated, and only for the material style.
     */
    private String materialDesText;
    private WaitingDialog loadingDialog;
    private ActionListener actionListener;


    /**
     * Replaces the arguments, keeping the current style and material description.
     *
     * @param paidUrl   cover image url
     * @param iapId     in-app product id
     * @param adId      rewarded video ad slot id
     * @param isStatics extra info used for statistics
     */
    public void setPurchaseArguments(String paidUrl, String iapId, int adId, String isStatics) {
        // Builds a fresh bundle rather than editing the old one, so style and description come
        // from the fields set by the last onCreateView and onViewCreated; called before any view
        // exists, it yields the normal style with no description.
        Bundle bundle = new Bundle();
        bundle.putBoolean(STYLE_KEY, isStyleMaterial);
        if (isStyleMaterial) {
            bundle.putString(MATERIAL_DES_KEY, materialDesText);
        }
        bundle.putString(EXTRA_INFO_KEY, isStatics);
        bundle.putString(PAID_URL_KEY, paidUrl);
        bundle.putString(IAP_ID_KEY, iapId);
        bundle.putInt(AD_ID_KEY, adId);
        setArguments(bundle);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // super.show commits its fragment transaction later, so this flag is already true by the
        // time onResume runs.
        isShown = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isShown is never cleared, so the statistic is logged on every resume; the mosaic ad slot
        // maps to the feature source, and any other slot maps to the default source, which
        // logFeatureShow ignores.
        if (isShown) {
            viewModel.logFeatureShow(adId == R.string.ad_slot_mosaic_rewardedvideo_ad ?
                    PurchaseViewModel.StatSource.SOURCE_FEATURE : PurchaseViewModel.StatSource.SOURCE_DEFAULT, extraInfo);
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // Removes the billing listener once the dialog is gone, so later billing events stop
        // reaching this dialog's view model.
        viewModel.releaseBilling();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns without acting whenever ClickUtils.isFastClick reports true, which also stops a
        // purchase or an ad from being started twice in a row.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_cancel:
                // Cancel reports false after dismissing, whatever was unlocked before.
                dismissAllowingStateLoss();
                if (resultListener != null) {
                    resultListener.onResult(false);
                }
                break;

            case R.id.purchase_container:
                // With the subscription offer shown, the dialog only notifies actionListener with
                // STYLE_PAID and starts nothing itself; otherwise it reports STYLE_MATERIAL, even
                // in the normal layout, and starts the one-off product purchase.
                if (isPaid) {
                    if (actionListener != null) {
                        actionListener.onAction(PurchaseStyle.STYLE_PAID);
                    }
                } else {
                    if (actionListener != null) {
                        actionListener.onAction(PurchaseStyle.STYLE_MATERIAL);
                    }
                    viewModel.onHostPaused();
                    viewModel.purchase(getActivity());
                }
                break;

            case R.id.btn_restore:
                // The outcome returns asynchronously through restoreResultLiveData, which
                // onViewCreated observes.
                viewModel.restore();
                break;
            case R.id.watch_video_container:
                if (actionListener != null) {
                    actionListener.onAction(PurchaseStyle.STYLE_NORMAL);
                }
                // The ad's progress and its close come back through statusLiveData; showRewardedAd
                // falls back to loading when no ad is cached.
                viewModel.onHostDestroyed();
                viewModel.showRewardedAd(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fullScreenDialog);
        // Scoped to this fragment, so the billing registration and ad state survive a
        // configuration change of the dialog.
        viewModel = ViewModelProviders.of(this).get(PurchaseViewModel.class);

        // The cover edge is 590/780 of the shorter screen side, for example 1080 px gives 1080 *
        // 590 / 780 = 816 px after integer division; Glide decodes to that square, centre-crops
        // it, and applies RoundedBorderTransformation with a 5 dp value.
        int length = DeviceUtils.getScreenMinSide() * 590 / 780;
        requestOptions = new RequestOptions().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ar_ip_purchase_dialog_default_cover_bg)
                .error(R.drawable.ar_ip_purchase_dialog_default_cover_bg)
                .fallback(R.drawable.ar_ip_purchase_dialog_default_cover_bg)
                .override(length, length)
                .transform(new CenterCrop(), new RoundedBorderTransformation(DeviceUtils.dipToPx(5.0F)));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the normal layout is used and isStyleMaterial keeps its current value.
        if (getArguments() != null) {
            isStyleMaterial = getArguments().getBoolean(STYLE_KEY, false);
            if (isStyleMaterial) {
                return inflater.inflate(R.layout.dialog_purchase_style, container, false);
            }
        }
        return inflater.inflate(R.layout.dialog_purchase_normal, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both layouts must provide these ids, because each lookup below is used without a null
        // check.
        coverImage = view.findViewById(R.id.dialog_first_frame);
        watchVideoContainer = view.findViewById(R.id.watch_video_container);
        watchVideoText = view.findViewById(R.id.watch_video_tv);
        watchVideoLoading = view.findViewById(R.id.watch_video_loading);
        playIcon = view.findViewById(R.id.iv_rvideo_play);
        purchaseContainer = view.findViewById(R.id.purchase_container);
        purchaseButton = view.findViewById(R.id.btn_purchase);
        purchaseLoading = view.findViewById(R.id.purchase_loading);
        TextView btnRestore = view.findViewById(R.id.btn_restore);
        ImageView btnCancel = view.findViewById(R.id.btn_cancel);

        // Listeners are attached before the argument check, so the buttons are wired even when the
        // method returns early.
        watchVideoContainer.setOnClickListener(this);
        purchaseContainer.setOnClickListener(this);
        btnRestore.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        Bundle arguments = getArguments();
        // Without arguments or a context, no product query, ad load or observer is set up, and the
        // dialog stays in its initial state.
        if (arguments == null || getContext() == null) {
            return;
        }
        purchaseContainer.a(isStyleMaterial);
        watchVideoContainer.a(isStyleMaterial);
        purchaseContainer.setPressMode(isStyleMaterial ? 1 : 2);
        watchVideoContainer.setPressMode(isStyleMaterial ? 1 : 2);
        String iapId = arguments.getString(IAP_ID_KEY);
        adId = arguments.getInt(AD_ID_KEY);
        extraInfo = arguments.getString(EXTRA_INFO_KEY);
        String paidUrl = arguments.getString(PAID_URL_KEY);

        GlideProxy.with(getActivity())
                .a(paidUrl)
                .a(requestOptions)
                .a(coverImage);
        // Only the material layout has the description view, so it is looked up and filled only
        // for that style.
        if (isStyleMaterial) {
            materialDescription = view.findViewById(R.id.material_description);
            materialDesText = arguments.getString(MATERIAL_DES_KEY);
            materialDescription.setText(materialDesText);
        }
        // Must run here: queryProduct creates the billing manager and registers the callback that
        // purchase, restore and releaseBilling rely on.
        viewModel.queryProduct(iapId);

        viewModel.loadRewardedAd(adId);

        getDialog().setOnKeyListener(this);

        // Shows the no-price text until the price observer delivers a value; the subscription
        // branch below replaces it.
        updatePurchaseButton("");
        // Observing with the view lifecycle delivers values only while the view is active and
        // replays the latest one on registration.
        viewModel.getStatusLiveData().observe(getViewLifecycleOwner(), result -> {
            if (result == null) {
                return;
            }
            if (result == PurchaseViewModel.LoadState.STATUS_CLOSED) {
                // After the ad closes, the result is what CameraConfig2.isUnlocked reports for the
                // product rather than a fixed true.
                dismissAllowingStateLoss();
                if (resultListener != null) {
                    resultListener.onResult(CameraConfig2.isUnlocked(iapId));
                }
            } else if (result == PurchaseViewModel.LoadState.STATUS_SHOWN) {
                // While an ad is on screen, AdConfig is told not to show the launch ad.
                AdConfig.setNeedShowLaunchAd(getActivity(), false);
            } else if (result == PurchaseViewModel.LoadState.STATUS_LOAD_FAILED) {
                // A plain load failure keeps the button tappable, so a tap calls showRewardedAd
                // again, but it hides the play icon.
                watchVideoLoading.setVisibility(View.GONE);
                watchVideoContainer.setClickable(true);
                watchVideoText.setVisibility(View.VISIBLE);
                watchVideoContainer.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.GONE);
            } else if (result == PurchaseViewModel.LoadState.STATUS_UNAVAILABLE) {
                // No usable ad slot: the watch-video button is removed and cannot be tapped.
                watchVideoLoading.setVisibility(View.GONE);
                watchVideoContainer.setClickable(false);
                watchVideoContainer.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
            } else if (result == PurchaseViewModel.LoadState.STATUS_LOAD_FAILED_NOTIFY) {
                // Same layout as a plain failure, plus a message dialog, shown only when
                // ConfirmDialog.isUnavailable returns false for the host.
                watchVideoLoading.setVisibility(View.GONE);
                watchVideoContainer.setClickable(true);
                watchVideoText.setVisibility(View.VISIBLE);
                watchVideoContainer.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.GONE);
                if (!ConfirmDialog.isUnavailable(activity)) {
                    ConfirmDialog.show3(activity.getString(R.string.failed_to_load),
                            activity.getString(R.string.ok), null, true);
                }
            } else if (result == PurchaseViewModel.LoadState.STATUS_LOADED) {
                watchVideoLoading.setVisibility(View.GONE);
                watchVideoContainer.setClickable(true);
                watchVideoContainer.setVisibility(View.VISIBLE);
                watchVideoText.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.VISIBLE);

            } else if (result == PurchaseViewModel.LoadState.STATUS_LOADING) {
                // While the ad loads, the spinner shows and the button ignores taps.
                watchVideoLoading.setVisibility(View.VISIBLE);
                watchVideoContainer.setClickable(false);
                watchVideoContainer.setVisibility(View.VISIBLE);
                watchVideoText.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.GONE);
            }
        });

        // Material style with a subscription available shows the subscription text and registers
        // no price observer, so the price query result is never shown.
        if (isStyleMaterial && SubscribePrefs.isSubscriptionAvailable()) {
            isPaid = true;
            purchaseLoading.setVisibility(View.GONE);
            purchaseButton.setText(R.string.join_beautyPlus_premium);
        } else {
            isPaid = false;
            viewModel.getPriceLiveData().observe(getViewLifecycleOwner(), priceString -> {
                // null means the price could not be loaded
                if (priceString == null) {
                    // updatePurchaseButton(null) falls back to the no-price text, yet the button
                    // stays clickable, so the user can still start a purchase.
                    updatePurchaseButton(null);
                    purchaseButton.setVisibility(View.VISIBLE);
                    purchaseLoading.setVisibility(View.GONE);
                    purchaseContainer.setClickable(true);
                } else if (priceString.equals(PurchaseViewModel.QUERYING_STATE)) {
                    updatePurchaseButton("");
                    purchaseButton.setVisibility(View.VISIBLE);
                    purchaseLoading.setVisibility(View.VISIBLE);
                    purchaseContainer.setClickable(false);
                } else {
                    purchaseButton.setVisibility(View.VISIBLE);
                    // Any other string is treated as the price and inserted into the button
                    // template.
                    updatePurchaseButton(priceString);
                    purchaseLoading.setVisibility(View.GONE);
                    purchaseContainer.setClickable(true);
                }
            });
        }

        viewModel.getPurchaseSuccessLiveData().observe(getViewLifecycleOwner(), success -> {
            if (success == null) {
                return;
            }
            // true closes the dialog and reports success; false keeps it open and shows the
            // product tip.
            if (success) {
                dismissAllowingStateLoss();
                if (resultListener != null) {
                    resultListener.onResult(true);
                }
            } else {
                showProductTipDialog(activity, viewModel.getProductDisplayName());
            }
        });
        viewModel.getRestoreResultLiveData().observe(getViewLifecycleOwner(), integerBooleanPair -> {
            // A pair whose first value is true, or an active subscription, counts as restored, and
            // the message dialog gets a DialogFragmentDismissListener for this fragment.
            if (integerBooleanPair.first || SubscribePrefs.isSubscribed()) {
                showMessageDialog(activity, ResourceUtils.getString(R.string.restored), new DialogFragmentDismissListener(this));
                return;
            }
            // The second value is the billing error code from onFailed2: 0 shows the product tip,
            // 1 shows half_restored, 4 shows not_subs_no_restore, 5 and 6 show toasts, and any
            // other code shows nothing.
            switch (integerBooleanPair.second) {
                case 0:
                    showProductTipDialog(activity, viewModel.getProductDisplayName());
                    break;
                case 1:
                    showMessageDialog(activity, ResourceUtils.getString(R.string.half_restored), null);
                    break;
                case 4:
                    showMessageDialog(activity, ResourceUtils.getString(R.string.not_subs_no_restore), null);
                    break;
                case 5:
                    ToastUtils.showShortRes(R.string.wait);
                    break;
                case 6:
                    ToastUtils.showShortRes(R.string.web_net_error);
                    break;
                default:
                    break;
            }
        });
        // A null value is ignored; true shows and false hides the blocking loading dialog.
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), loading -> {
            if (loading != null) {
                if (loading) {
                    showLoading();
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Clears the reference only when the dialog was showing, so the next showLoading builds a new
     * one; a hidden instance is kept and reused.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void showLoading() {
        // Builds the waiting dialog once and reuses it; it can be dismissed neither by the back
        // key nor by an outside touch.
        if (loadingDialog == null) {
            loadingDialog = new WaitingDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setTheme(R.style.waitingDialog)
                    .setCanceledOnTouchOutside(false)
                    .create();
        }
        loadingDialog.show();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is consumed and treated like cancel; every other key returns false so the
        // dialog handles it normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissAllowingStateLoss();
            if (resultListener != null) {
                resultListener.onResult(false);
            }
            result = true;
        }

        return result;
    }

    private void updatePurchaseButton(String priceString) {
        String btnText;
        // Both null and an empty string fall back to the template without a price.
        if (TextUtils.isEmpty(priceString)) {
            btnText = ResourceUtils.getString(R.string.buy_ar_just_one_no_price);
            purchaseButton.setText(btnText);
            return;
        }
        // Replaces every occurrence of the placeholder character in the template with the price
        // string, for example "0.99".
        btnText = ResourceUtils.getString(R.string.buy_ar_just_one).replace("\u00a5", priceString);
        purchaseButton.setText(btnText);
    }

    /**
     * Passes the activity result straight to the view model.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        viewModel.handleActivityResult(requestCode, resultCode, data);
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface ResultListener {
        /**
         * Called when the dialog is closed.
         *
         * @param success whether the feature has been unlocked
         */
        void onResult(boolean success);
    }

    /**
     * Values passed to ActionListener: NORMAL for the ad button, MATERIAL for starting a product
     * purchase, PAID for the subscription offer.
     */
    @IntDef({PurchaseStyle.STYLE_NORMAL, PurchaseStyle.STYLE_MATERIAL, PurchaseStyle.STYLE_PAID})
    public @interface PurchaseStyle {
        int STYLE_NORMAL = 1;
        int STYLE_MATERIAL = 2;
        int STYLE_PAID = 3;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ActionListener {
        /**
         * Called when one of the purchase actions is clicked.
         */
        void onAction(@PurchaseStyle int action);
    }

    /**
     * Unlike setPurchaseArguments, it always writes the description key; the listeners are set on
     * the instance instead of the bundle, so they are not restored if the system recreates the
     * fragment.
     */
    public static class PurchaseDialogBuilder {
        private ResultListener resultListener;
        private ActionListener actionListener;
        private String iapId;
        private String materialDes;
        private String paidUrl;
        private int adId;
        private boolean isStyleMaterial;
        private String extraInfo;

        public PurchaseDialogBuilder setResultListener(ResultListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        public PurchaseDialogBuilder setIapId(@NonNull String iapId) {
            this.iapId = iapId;
            return this;
        }

        public PurchaseDialogBuilder setMaterialDes(String materialDes) {
            this.materialDes = materialDes;
            return this;
        }

        public PurchaseDialogBuilder setPaidUrl(String paidUrl) {
            this.paidUrl = paidUrl;
            return this;
        }

        public PurchaseDialogBuilder setActionListener(ActionListener actionListener) {
            this.actionListener = actionListener;
            return this;
        }

        public PurchaseDialogBuilder setAdId(@NonNull int adId) {
            this.adId = adId;
            return this;
        }

        public PurchaseDialogBuilder setStyleMaterial(boolean isStyleMaterial) {
            this.isStyleMaterial = isStyleMaterial;
            return this;
        }

        public PurchaseDialogBuilder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }


        /**
         * All six keys are written, even when their values are null or 0; an adId of 0 makes
         * loadRewardedAd report the ad as unavailable.
         */
        public PurchaseDialog build() {
            Bundle bundle = new Bundle();
            bundle.putString(PAID_URL_KEY, paidUrl);
            bundle.putString(IAP_ID_KEY, iapId);
            bundle.putInt(AD_ID_KEY, adId);
            bundle.putBoolean(STYLE_KEY, isStyleMaterial);
            bundle.putString(MATERIAL_DES_KEY, materialDes);
            bundle.putString(EXTRA_INFO_KEY, extraInfo);
            PurchaseDialog purchaseDialog = new PurchaseDialog();
            purchaseDialog.setResultListener(resultListener);
            purchaseDialog.setActionListener(actionListener);
            purchaseDialog.setArguments(bundle);
            return purchaseDialog;
        }
    }
}
