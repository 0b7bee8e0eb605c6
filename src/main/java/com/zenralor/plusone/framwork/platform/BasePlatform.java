package com.zenralor.plusone.framwork.platform;

import android.app.Activity;
import android.widget.Toast;

import com.zenralor.plusone.share.result.ShareError;

/**
 * Platform that shares through another app: when the app is not there, share() shows the
 * platform's "not installed" text and reports -1006 with it.
 */
public abstract class BasePlatform extends PlatformBase {
    private final int uninstalledTipRes;

    public BasePlatform(Activity activity, int uninstalledTipRes) {
        super(activity);
        this.uninstalledTipRes = uninstalledTipRes;
    }

    public int getUninstalledTipRes() {
        return uninstalledTipRes;
    }

    @Override
    protected void onUnavailable(ShareParams params) {
        Activity activity = getActivity();
        String text = "";
        if (activity != null && uninstalledTipRes != 0) {
            text = activity.getString(uninstalledTipRes);
            if (params.showTips) {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        }
        notifyResult(params.getRequestCode(), new ShareError(ShareError.FAILED, text),
                params.listener != null ? params.listener : params.resultListener);
    }
}
