/*
 * Shows a batch-editing tip dialog. onCreate inflates the layout, bindTexts styles phrases in the
 * body and the title, and the apply button starts TelriRen3Activity from the held Activity before
 * dismissing. The cancel button only dismisses.
 */
package com.telriren.overlay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.ViewUtils;

/**
 * Tip dialog for batch editing. It keeps the Activity because the apply button starts
 * TelriRen3Activity from it.
 */
public class BatchEditTipDialog extends Dialog {
    private Activity activity;

    public BatchEditTipDialog(@NonNull Activity context) {
        // The dialog is themed with R.style.updateDialog, and the Activity is stored separately so
        // startActivity and getString can be called on it.
        super(context, R.style.updateDialog);
        this.activity = context;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before bindTexts and the findViewById calls below; before it,
        // those lookups find no views and the calls on them would throw.
        setContentView(R.layout.dialog_batch_edit_tip);

        bindTexts();

        findViewById(R.id.iv_apply).setOnClickListener(v -> {
            // The activity is started first and the dialog is dismissed afterwards, so the tip
            // stays on screen until the launch has been requested.
            activity.startActivity(new Intent(activity, TelriRen3Activity.class));
            dismiss();
        });

        // These ids come from the com.renvozo.shortcut R class but are looked up in this dialog's
        // own layout.
        findViewById(com.renvozo.shortcut.R.id.iv_cancel).setOnClickListener(v -> {
            dismiss();
        });
    }

    private void bindTexts() {
        // getText keeps any styling defined in the string resource, and the SpannableString wraps
        // it so that extra spans can be added.
        final CharSequence text = this.getContext().getText(R.string.effects_copy_batch_edit_content);
        SpannableString contentText = new SpannableString(text);
        final int highlightColor = 0xff0088e7;
        // In the body, each call targets the text of one string resource: two phrases get
        // highlightColor and the photo_edit phrase gets 0xff000000, which is opaque black in ARGB.
        ViewUtils.applyColorAndBold(contentText, activity.getString(R.string.photo_effects_copy), highlightColor);
        ViewUtils.applyColorAndBold(contentText, activity.getString(R.string.batch_photo_retouch), highlightColor);
        ViewUtils.applyColorAndBold(contentText, activity.getString(R.string.photo_edit), 0xff000000);
        final TextView contentView = findViewById(R.id.tv_content);
        contentView.setText(contentText);

        // In the title, all three phrases get the same opaque black, so there they differ from the
        // plain text only by the styling the helper applies.
        final CharSequence title = this.getContext().getText(R.string.new_function_dialog_title);
        SpannableString spannableString = new SpannableString(title);
        ViewUtils.applyColorAndBold(spannableString, activity.getString(R.string.photo_edit), 0xff000000);
        ViewUtils.applyColorAndBold(spannableString, activity.getString(R.string.photo_effects_copy), 0xff000000);
        ViewUtils.applyColorAndBold(spannableString, activity.getString(R.string.batch_photo_retouch), 0xff000000);
        final TextView titleView = findViewById(com.renvozo.shortcut.R.id.tv_title);
        titleView.setText(spannableString);
    }
}
