/*
 * Shows a progress layout in a plain dialog built on ListenerDialog, using the loadingDialog style
 * unless another theme is given. The constructor sets the content first, then turns off dimming of
 * the screen behind, makes the status bar transparent on API 21 and above, and stretches the
 * window to full width with wrapped height.
 */
package com.elrovio.widget.dialog.pager;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.dialog.ListenerDialog;

public class LoadingDialog extends ListenerDialog {

    public LoadingDialog(Context context) {
        this(context, R.style.loadingDialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);

        setContentView(R.layout.dialog_loading_progress);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A dim amount of 0 leaves the content behind the dialog undarkened.
        lp.dimAmount = 0f;
        getWindow().setAttributes(lp);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Set last, after the content view is in place, so the window spans the full width.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
