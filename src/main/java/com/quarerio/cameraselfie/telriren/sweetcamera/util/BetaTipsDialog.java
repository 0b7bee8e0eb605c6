/*
 * Full-screen dialog that shows the beta tips layout and closes when its cancel view is tapped.
 * Each time it is shown, it records through AppSettings that the tips have appeared.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import app.beauty.prefs.AppSettings;

/**
 * 内部测试版标志弹窗
 *
 */
public class BetaTipsDialog extends Dialog {

    /**
     * @param context 当前上下文
     */
    public BetaTipsDialog(@NonNull Context context) {
        super(context, R.style.fullScreenAppCompatTranset);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_beta_tips);
        findViewById(R.id.ptv_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // The setting is written after super.show() has returned, so it is recorded only when
        // showing did not throw.
        AppSettings.setShowBetaTips(getContext(), true);
    }
}
