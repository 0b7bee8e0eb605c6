/*
 * Full-screen share dialog for a game web page: tapping the root view dismisses it, and the share
 * platform list gets the page URL.
 */
package com.elrovio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.AppTools;
import com.elrovio.util.LanguageUtils;

public class GameShareDialog extends Dialog {

    public GameShareDialog(@NonNull Context context) {
        super(context, R.style.waterMarkDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_share);
        findViewById(R.id.rl_root).setOnClickListener(view -> {
            dismiss();
        });
        // Legacy mode picks the debug page URL; the app language is then appended as a lang query
        // parameter, e.g. base URL plus "?lang=" plus the code from LanguageUtils.
        String url = AppTools.isLegacyMode() ? getContext().getString(R.string.bec_game_h5_debug) : getContext().getString(R.string.bec_game_h5);
        ((SharePlatformRecycleView) findViewById(R.id.rl_share_platform)).setShareUrl(url + "?lang=" + LanguageUtils.getLanguage(getContext()));
    }
}
