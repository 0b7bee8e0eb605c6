/*
 * Shows a lazily inflated help overlay for an AR material: a Lottie animation read from a rule
 * JSON file on disk, plus a title, positioned by a layout mode. show inflates the ViewStubProxy on
 * first use and keeps the container and its two child views, then bindMaterial fills them. The
 * shown flag gates show, hide and adjustLayout, so repeated calls are ignored. Hiding is either
 * immediate (action 2) or a 300 ms fade posted 2 s later on a main-looper Handler (action 1), and
 * binding a new material clears any pending fade.
 */
package com.elrovio.camera.mvp.helper;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.camera.mvp.CameraConstants;
import com.elrovio.widget.AutoFitTextView;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.sweetphoto.bean.ArMaterial;

import com.renvozo.global.billing.util.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class ArHelpView {
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by show and cleared by hideWithAction; while true, further show calls are ignored, and
     * while false, adjustLayout does nothing.
     */
    private boolean shown;
    private ViewStubProxy viewStub;
    /**
     * container, animView and titleView are assigned only when show first inflates the stub, so
     * they stay null until then; setContainerVisible needs show to have run once.
     */
    private RelativeLayout container;
    private LottieAnimationView animView;
    private AutoFitTextView titleView;

    public ArHelpView(ViewStubProxy viewStub) {
        shown = false;
        this.viewStub = viewStub;
    }

    /**
     * Called from show after shown is set true, so the adjustLayout call here always applies its
     * margins.
     */
    private void bindMaterial(ArMaterial material, int layoutMode) {
        adjustLayout(layoutMode);
        if (material == null) {
            return;
        }
        // With no help URL, the animation is stopped and hidden, but the title is still set below.
        if (TextUtils.isEmpty(material.getArHelpUrl())) {
            animView.cancelAnimation();
            animView.setVisibility(View.INVISIBLE);
        } else {
            animView.setVisibility(View.VISIBLE);
            animView.clearAnimation();
            String rulePath = ArMaterialUtils.getArHelpRulePath(AppContext.getContext(), material);
            String ruleJson = readFile(rulePath);
            if (!TextUtils.isEmpty(ruleJson)) {
                // Only applied when the rule file exists and is not empty. The cache key is
                // derived from the material's rule file path plus "_cache".
                animView.setAnimationFromJson(ruleJson, rulePath + "_cache");
            }

            animView.playAnimation();
        }
        titleView.setText(material.getArHelpTitle());

        // Drops any fade still pending from an earlier hideWithAction(1), so a material shown
        // within those 2 s is not faded out by the old post.
        handler.removeCallbacksAndMessages(null);
        // Rule 1 hides automatically: shown becomes false at once, so a later show can rebind, and
        // the fade starts 2 s afterwards.
        if (material.getArHelpRule() == 1) {
            hideWithAction(1);
        }
    }

    public void show(ArMaterial material, int layoutMode) {
        // A null material or an overlay already shown makes this a no-op.
        if (shown || material == null) {
            return;
        }
        shown = true;
        // A stub inflated earlier is only made visible again, reusing the views found on first
        // inflation.
        if (viewStub.isInflated()) {
            ViewStubUtils.setStubVisibleIfInflated(viewStub);
        } else {
            ViewStubUtils.inflateAndShow(viewStub);
            container = (RelativeLayout) viewStub.getRoot();
            animView = container.findViewById(R.id.lav_ar_help);
            titleView = container.findViewById(R.id.tv_ar_help);
        }
        bindMaterial(material, layoutMode);

    }

    /**
     * Action 1 fades after a delay, action 2 hides at once; any other value only clears shown and
     * leaves the view as it is.
     */
    public void hideWithAction(int action) {
        if (!shown) {
            return;
        }
        shown = false;
        switch (action) {
            case 1:
                // Runs on the main looper after 2000 ms and fades the container to alpha 0 over
                // 300 ms.
                handler.postDelayed(() -> fadeView(container, 0, 300), 2000);
                break;
            case 2:
                ViewStubUtils.setStubGone(viewStub);
                break;
        }
    }

    public void hide() {
        hideWithAction(2);
    }

    /**
     * Parameters arrive as (top, left) but are passed to setMargins as (left, top), with right and
     * bottom set to 0; the layout params must be MarginLayoutParams or the cast throws.
     */
    private void setMargins(View v, int t, int l) {
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        p.setMargins(l, t, 0, 0);
        v.setLayoutParams(p);
    }

    /**
     * Sets only the top margin, from CameraConstants: if getCurrentMode() gives 2000, modes 1 and
     * 3 yield (int)(2000 * 0.13) = 260, and mode 2 with a nav bar of 100 yields (int)(100 + 100.0)
     * = 200; other modes leave the margin unchanged.
     */
    public void adjustLayout(int layoutMode) {
        if (!shown) {
            return;
        }
        switch (layoutMode) {
            case 2:
                setMargins(container, (int) (CameraConstants.getNavBarHeight() + CameraConstants.getCurrentMode() * 0.05), 0);
                break;
            case 1:
            case 3:
                setMargins(container, (int) (CameraConstants.getCurrentMode() * 0.13), 0);
                break;
        }
    }

    private void fadeView(View view, float targetAlpha, long duration) {
        view.animate().alpha(targetAlpha).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // After the fade the stub is hidden, then alpha is restored to 1 so the next show
                // appears opaque.
                ViewStubUtils.setStubGone(viewStub);
                container.setAlpha(1.0F);
            }


            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).setDuration(duration).start();
    }


    /**
     * Returns null when the file does not exist, otherwise every line joined with no separators;
     * on an IOException it returns whatever was read before the failure.
     */
    @Nullable
    private static String readFile(String fileName) {
        File file;
        file = new File(fileName);
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        StringBuffer stringBuffer = new StringBuffer();

        FileInputStream inputStream = null;
        try {
            // Returning here still runs the finally block, which closes nothing because no stream
            // has been opened yet.
            if (!file.exists()) return null;

            inputStream = new FileInputStream(file);
            reader = new InputStreamReader(inputStream, Charset.defaultCharset());
            bufferedReader = new BufferedReader(reader);

            String row;
            while ((row = bufferedReader.readLine()) != null) {
                stringBuffer.append(row);
            }
        } catch (IOException e) {
            Debug.printStackTrace(e);
        } finally {
            // Closes the reader layers from outermost to innermost; an IOException here is logged
            // and the text read so far is still returned.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Debug.printStackTrace(e);
            }
        }

        return stringBuffer.toString();
    }

    public boolean isShown() {
        return this.shown;
    }

    public void setContainerVisible(boolean flag) {
        this.container.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes only the flag, without showing or hiding any view.
     */
    public void setShown(boolean flag) {
        this.shown = flag;
    }
}
