package com.renvozo.global.ads.imp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/** The detail screen in landscape, for ads played full screen sideways (VideoAdDetailActivity.start). */
public class VideoAdDetailLandscapeActivity extends VideoAdDetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }
}
