/*
 * Shows a dialog with a progress indicator, a message line and a cancel icon, and the user cannot
 * dismiss it with back or an outside tap. Callers may set the message before or after the views
 * exist: setMessage keeps the text so onCreate can apply it later. Tapping the cancel icon
 * notifies the optional cancel listener and then dismisses the dialog.
 */
package com.elrovio.comic.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovio.util.common.ClickUtils;
import com.elrovio.video.LoadingProgressView;
import com.elrovio.widget.dialog.ListenerDialog;
import com.renvozo.shortcut.R;

public class ProgressDialog extends ListenerDialog implements View.OnClickListener {

    private LoadingProgressView progressView;
    private ImageView cancelButton;
    private TextView messageView;

    private DialogInterface.OnCancelListener cancelListener2;
    private String message;

    public ProgressDialog(Context context) {
        super(context);
    }

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener2 = listener;
    }

    /**
     * Before onCreate the progress view is still null, so a value passed here is dropped rather
     * than applied later.
     */
    public void setProgress(int progress) {
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils reports as too quick are ignored, so a double tap cannot notify the
        // listener twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_cancel) {
            if (cancelListener2 != null) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                cancelListener2.onCancel(this);
            }
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.progress_dialog_layout);
        progressView = (LoadingProgressView) findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.lpv_progress);
        cancelButton = (ImageView) findViewById(R.id.iv_cancel);
        messageView = (TextView) findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_download);
        // Applies a message that was set before the dialog was created.
        if (message != null) {
            messageView.setText(message);
        }
        cancelButton.setOnClickListener(this);
        progressView.setProgressStyle(Color.parseColor("#FFFFFF"), 28.0F);
        // With cancelable off, back presses and outside taps do not close the dialog.
        this.setCancelable(false);
    }
}
