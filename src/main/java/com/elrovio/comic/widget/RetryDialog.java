/*
 * Shows a non-cancelable dialog with a retry button and a cancel icon, and reports taps to an
 * optional Listener. Cancel notifies the listener and then dismisses the dialog. Retry only
 * notifies, and the dialog stays open.
 */
package com.elrovio.comic.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovio.util.common.ClickUtils;
import com.renvozo.shortcut.R;

public class RetryDialog extends Dialog implements View.OnClickListener {

    private Listener listener;
    private TextView retryButton;
    private ImageView cancelButton;

    public RetryDialog(Context context) {
        super(context);
    }

    public RetryDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are filtered out. With no listener set, retry does nothing and cancel
        // only dismisses.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (id == com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_retry) {
            if (listener != null) {
                listener.onRetry();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.retry_dialog_layout);
        retryButton = (TextView) findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_retry);
        retryButton.setOnClickListener(this);
        cancelButton = (ImageView) findViewById(R.id.iv_cancel);
        cancelButton.setOnClickListener(this);
        setCancelable(false);
    }

    /**
     * Callbacks for the two buttons. Only onCancel is followed by a dismiss, so the owner must
     * close the dialog after a retry if it wants it gone.
     */
    public interface Listener {
        void onRetry();

        void onCancel();
    }
}
