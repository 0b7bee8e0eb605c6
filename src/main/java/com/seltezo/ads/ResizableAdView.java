package com.seltezo.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.seltezo.R;
import com.seltezo.sdk.util.ActivityUtils;

public class ResizableAdView extends InlineAdPlayer {
    private View adLeft, adMiddle, adRight, adTop, adBottom;

    /**
     * Initialize ResizableAdView to render ads inside another view.
     * @param container
     */
    public ResizableAdView(FrameLayout container) {
        activity2 = ActivityUtils.getActivity(container.getContext());
        inflateLayout(container);
    }

    private void inflateLayout(FrameLayout container) {
        LayoutInflater li = LayoutInflater.from(container.getContext());
        // Inflated without a parent, so its size comes from addView into the given container, not
        // from the layout's own root params.
        LinearLayout sv = (LinearLayout) li.inflate(R.layout.adplayer_resizable, null, false);
        container.addView(sv);
        adLeft = sv.findViewById(R.id.resizableAdLeft);
        adMiddle = sv.findViewById(R.id.resizableAdMiddle);
        adRight = sv.findViewById(R.id.resizableAdRight);
        adTop = sv.findViewById(R.id.resizableAdTop);
        adBottom = sv.findViewById(R.id.resizableAdBottom);
        // From here on, container is the inner cell of the inflated layout, not the FrameLayout
        // passed in.
        this.container = (FrameLayout) sv.findViewById(R.id.resizableAdContainer);
    }

    /**
     * Initialize ResizableAdView to render ads inside another view.
     *
     * @param container Layout the ad view is added to
     * @param activity  Activity to show ads in.
     */
    public ResizableAdView(FrameLayout container, Activity activity) {
        activity2 = activity;
        inflateLayout(container);
    }

    /**
     * Resize ad container to occupy only a given space in relation of the wrapping layout.
     *
     * @param fraction Defines wrapped video size from 0 (no space) to 1 (fill all available space).
     */
    public void resize(float fraction) {
        // Layout params are changed on the main thread, so the resize happens after this method
        // returns.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams lp;
                // Each margin gets half the leftover weight. For fraction 0.6, rsm is 0.2, giving
                // weights 0.2/0.6/0.2, which add up to 1.
                float rsm = (1 - fraction) / 2;
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, rsm);
                adLeft.setLayoutParams(lp);

                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, fraction);
                adMiddle.setLayoutParams(lp);

                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, rsm);
                adRight.setLayoutParams(lp);

                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, rsm);
                adTop.setLayoutParams(lp);

                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, fraction);
                // The same split is used vertically: top, ad cell, then bottom. Zero width or
                // height lets the weights set the size.
                container.setLayoutParams(lp);

                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, rsm);
                adBottom.setLayoutParams(lp);
            }
        });
    }
}
