/*
 * Consent dialog whose checkbox states live in data-binding variables rather than fields. onCreate
 * seeds them from the stored policy and agreement flags and the stored country, wires clicks to
 * ArUtils.saveAgreement and the two listener interfaces, and starts an IP country lookup when
 * nothing is stored yet. That lookup may answer later through onSuccess and tick both boxes while
 * the dialog is showing. Listeners can only be attached through Builder, because the dialog's own
 * setters are private.
 */
package com.elrovio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogUserProtocolLayoutBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ShakeDetector;
import com.elrovio.util.AppTools;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.ResourceUtils;
import com.renvozo.countrylocation.Localizer;
import com.renvozo.countrylocation.LocationBean;
import com.renvozo.countrylocation.LocalizerListener;
import com.renvozo.global.billing.util.AppContext;
import app.location.country.CountryLocator;

/**
 * Bottom-anchored consent dialog. It implements LocalizerListener so it can receive the IP country lookup it
 * starts when no country is stored and the policy was never accepted.
 */
public class ProtocolDialog extends Dialog implements LocalizerListener {

    /**
     * Created in onCreate; onSuccess writes to it, so it is null before the dialog is created.
     */
    private DialogUserProtocolLayoutBinding binding;
    private DecisionListener decisionListener;
    private AgreeListener agreeListener;
    /**
     * Built once on first use and reused on later shakes.
     */
    private TranslateAnimation shakeAnimation;

    public ProtocolDialog(@NonNull Context context) {
        super(context, R.style.FullScreenDialogStyle);
    }

    private void startShake(View view) {
        if (shakeAnimation == null) {
            // Moves the view from 20 px left to 20 px right; with two reversing repeats it makes
            // three 100 ms legs, about 300 ms in all.
            shakeAnimation = new TranslateAnimation(-20, +20, 0, 0);
            shakeAnimation.setDuration(100);
            shakeAnimation.setRepeatCount(2);
            shakeAnimation.setRepeatMode(Animation.REVERSE);
        }
        if (view != null)
            view.startAnimation(shakeAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is handed to setContentView only at the end of
        // onCreate, after all listeners are wired.
        binding = DataBindingUtil.inflate(getLayoutInflater(), com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.dialog_user_protocol_layout, null, false);
        boolean isPolicyAccepted = ArUtils.isPolicyAccepted(AppContext.getContext());
        boolean isCountryLocated = LocationUtils.hasLocation(AppContext.getContext());
        
        binding.setMarketingAccepted(!isPolicyAccepted);
        boolean isAccepted = false;
        // If the policy was accepted before, both boxes mirror the stored agreement; otherwise
        // they start ticked only when a stored country is on the auto-agree list. Example: first
        // launch with no stored country leaves both false until the lookup answers.
        if (isPolicyAccepted) {
            isAccepted = ArUtils.isAgreementAccepted(AppContext.getContext());
        } else {
        	
            if (isCountryLocated && LocationUtils.isAutoAgreeCountry(LocationUtils.getLocation(AppContext.getContext()).getCountry_code())) {
                isAccepted = true;
            }
        }
        binding.setPolicyAccepted(isAccepted);
        binding.setAgreementAccepted(isAccepted);
        
        binding.titleText.setOnClickListener(v -> {
            // Saves the current box value, registers shake detection when shaking is enabled and
            // the saved agreement is false, then shows the checked icon whatever the value was.
            ArUtils.saveAgreement(binding.getAgreementAccepted());
            if (AppTools.isShakeEnabled() && !ArUtils.isAgreementAccepted(AppContext.getContext())) {
                ShakeDetector.getInstance(AppContext.getContext()).register();
            }
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.drawable.dialog_protocol_agree_ic_checked), null, null, null);
            if (agreeListener != null)
                agreeListener.onAgree(binding.getAgreementAccepted());
        });
        // Tapping the divider only shakes the whole layout; it changes no state.
        binding.divider.setOnClickListener(v -> startShake(binding.rootLayout));
        // actionText reports true and linkText reports false; neither saves anything or dismisses
        // the dialog.
        binding.actionText.setOnClickListener(v -> {
            if (decisionListener != null)
                decisionListener.onDecision(true);
        });
        binding.linkText.setOnClickListener(v -> {
            if (decisionListener != null)
                decisionListener.onDecision(false);
        });

        if (!isPolicyAccepted) {
            // The body text toggles the agreement box only for users who never accepted the
            // policy.
            binding.bodyText.setOnClickListener(v -> {
                binding.setAgreementAccepted(!binding.getAgreementAccepted());
            });
        }

        // Same save and shake registration as the title tap but without the icon change; nothing
        // here dismisses the dialog.
        binding.confirmButton.setOnClickListener(v -> {
        	
            ArUtils.saveAgreement(binding.getAgreementAccepted());
            if (AppTools.isShakeEnabled() && !ArUtils.isAgreementAccepted(AppContext.getContext())) {
                ShakeDetector.getInstance(AppContext.getContext()).register();
            }
            if (agreeListener != null) {
                agreeListener.onAgree(binding.getAgreementAccepted());
            }
        });
        // The lookup runs only when no country is stored and the policy was never accepted; its
        // answer comes back through onSuccess.
        if (!isCountryLocated && !isPolicyAccepted) {
            requestLocation();
        }
        setContentView(binding.getRoot());
        // Back presses and outside taps do not close the dialog, so closing is left to whoever
        // receives the listener callbacks.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // Anchors the window to the bottom at full width and content height, and clears the decor
        // padding so the layout reaches the screen edges.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    private void requestLocation() {
        CountryLocator manager = new CountryLocator();
        manager.localizeByIp(AppContext.getContext(), this);
    }

    @Override
    public void onSuccess(Localizer.Type type, String str, LocationBean locationBean) {
        // Location and its type are stored even if the dialog has already closed, so a later
        // dialog finds isCountryLocated true and skips the lookup.
        LocationUtils.saveLocation(AppContext.getContext(), locationBean);
        LocationUtils.saveLocationType(AppContext.getContext(), type);
        // Ticks the boxes in the UI only; the agreement is not saved until the user taps the title
        // or the confirm button.
        if (LocationUtils.isAutoAgreeCountry(locationBean.getCountry_code()) && isShowing()) {
            binding.setAgreementAccepted(true);
            binding.setPolicyAccepted(true);
        }
    }

    /**
     * On timeout or failure the boxes keep the values seeded in onCreate.
     */
    @Override
    public void onTimeOut() {

    }

    @Override
    public void onLocationChanged(double latitude, double longitude) {

    }

    @Override
    public void onFailed() {
    	
    }

    private void setDecisionListener(DecisionListener listener) {
        this.decisionListener = listener;
    }

    private void setAgreeListener(AgreeListener listener) {
        this.agreeListener = listener;
    }

    public static class Builder {

        private ProtocolDialog.DecisionListener decisionListener;
        private ProtocolDialog.AgreeListener agreeListener;

        public ProtocolDialog.Builder setDecisionListener(ProtocolDialog.DecisionListener decisionListener) {
            this.decisionListener = decisionListener;
            return this;
        }

        public ProtocolDialog.Builder setAgreeListener(ProtocolDialog.AgreeListener agreeListener) {
            this.agreeListener = agreeListener;
            return this;
        }

        /**
         * Copies only the listeners that were set; an unset one stays null and its callbacks are
         * skipped by the null checks in onCreate.
         */
        public ProtocolDialog build(Context context) {
            ProtocolDialog dialog = new ProtocolDialog(context);
            if (decisionListener != null)
                dialog.setDecisionListener(decisionListener);

            if (agreeListener != null)
                dialog.setAgreeListener(agreeListener);
            return dialog;
        }
    }

    public interface DecisionListener {
        void onDecision(boolean isAccepted);
    }

    public interface AgreeListener {
        /**
         * Receives the agreement box value just after it was saved through ArUtils.saveAgreement.
         */
        void onAgree(boolean isParsonalAccepted);
    }
}
