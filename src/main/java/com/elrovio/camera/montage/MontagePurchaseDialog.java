/*
 * Shows a full-screen purchase prompt whose layout and text come from fragment arguments packed by
 * Builder. onCreateView reads those arguments, logs an impression for the default source and
 * inflates the chosen layout, falling back to dialog_montage_purchase when there are none.
 * onViewCreated then fills tv_content and makes tv_accept dismiss the dialog. show ignores
 * repeated calls and calls made after the state was saved.
 */
package com.elrovio.camera.montage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.widget.dialog.BaseDialogFragment;

public class MontagePurchaseDialog extends BaseDialogFragment {

    public static final String KEY_CONTENT_LAYOUT = "KEY_CONTENT_LAYOUT";
    public static final String KEY_STR_RES = "KEY_STR_RES";
    public static final String KEY_SOURCE = "KEY_SOURCE";

    public @interface SourceType{
        int SOURCE_DEFAULT = 1;
    }

    private TextView acceptButton;
    private TextView contentView;

    private int contentStrRes;

    private int source;

    /**
     * Collects the three values into the argument bundle; any value left unset is stored as 0.
     */
    public static class Builder {
        private int layoutRes;
        private int strRes;
        private int source;

        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setSource(@SourceType int source){
            this.source = source;
            return this;
        }

        public Builder setStrRes(@StringRes int strRes){
            this.strRes = strRes;
            return this;
        }

        public MontagePurchaseDialog build() {
            Bundle arg = new Bundle();
            arg.putInt(KEY_SOURCE, this.source);
            arg.putInt(KEY_CONTENT_LAYOUT, this.layoutRes);
            arg.putInt(KEY_STR_RES, this.strRes);

            MontagePurchaseDialog dialog = new MontagePurchaseDialog();

            dialog.setArguments(arg);
            return dialog;
        }
    }

    public interface DismissCallback {

        void onDismiss();
    }

    public interface AcceptCallback {

        void onAccept();
    }

    /**
     * Logs Montage_purchase_imp only for SOURCE_DEFAULT; any other source, including an unset 0,
     * logs nothing.
     */
    private void reportImpression(){
        switch (source) {
            case SourceType.SOURCE_DEFAULT:
                AnalyticsAgent2.logEventSimple("Montage_purchase_imp");
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.fullScreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments the default layout is used and source and text stay 0, so no
        // impression is logged and no text is set.
        Bundle args = getArguments();

        if (args == null) {
            return inflater.inflate(R.layout.dialog_montage_purchase, container, false);
        }

        int contentViewRes = args.getInt(KEY_CONTENT_LAYOUT);
        // The default -1 covers a bundle without the key; Builder always writes the key, giving 0
        // when no string was set.
        this.contentStrRes = args.getInt(KEY_STR_RES, -1);
        this.source = args.getInt(KEY_SOURCE);
        reportImpression();

        return inflater.inflate(contentViewRes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.acceptButton = view.findViewById(R.id.tv_accept);
        this.contentView = view.findViewById(R.id.tv_content);

        // Both views are optional in the supplied layout; text is set only for a real resource id,
        // not 0 or -1.
        if (contentView != null){
            if (contentStrRes != -1 && contentStrRes != 0){
                contentView.setText(contentStrRes);
            }
        }

        if (acceptButton != null){
            acceptButton.setOnClickListener(v -> {
                // Dismissing with state loss allowed keeps a tap after the state was saved from
                // throwing.
                dismissAllowingStateLoss();
            });
        }
    }

    /**
     * 防止反复打开dialog
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips the call when the fragment is already added or visible, or when the manager has
        // saved its state, where committing the show transaction would throw
        // IllegalStateException.
        if (isAdded() || isVisible() || manager.isStateSaved()) {
            return;
        }
        super.show(manager, tag);
    }
}
