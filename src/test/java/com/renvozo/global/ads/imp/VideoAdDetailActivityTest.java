package com.renvozo.global.ads.imp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.renvozo.global.ads.R;
import com.renvozo.global.ads.imp.cache.CacheManager;
import com.renvozo.global.ads.util.AdThreadPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoAdDetailActivityTest {

    @Test
    public void screenOpensForAnAd() {
        Context context = ApplicationProvider.getApplicationContext();
        VideoAdDetailActivity.start(context, new VastAgent(new VastModel()), false);
        VideoAdDetailActivity activity = Robolectric.buildActivity(VideoAdDetailActivity.class).setup().get();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void coverDownloadedAfterResumeIsShown() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ShadowStatFs.registerStats(context.getFilesDir(), 100000, 100000, 100000);
        ShadowStatFs.registerStats(context.getExternalFilesDir(null), 100000, 100000, 100000);
        // The second call marks the cache opened by the first as initialized.
        CacheManager.initialize(context);
        assertTrue(CacheManager.initialize(context));
        String url = "http://example.invalid/cover.png";
        File png = new File(context.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(600, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CountDownLatch stored = new CountDownLatch(1);
        CacheManager.putFile(url, png, (key, status) -> stored.countDown());
        assertTrue(stored.await(5, TimeUnit.SECONDS));
        assertTrue(CacheManager.isCached(url));

        VastModel model = new VastModel();
        VastModel.CompanionAds companion = model.new CompanionAds();
        companion.setAdWidth(600);
        companion.setAdHeight(500);
        companion.setStaticResourceList(Collections.singletonList(url));
        model.setCompanionAds(Collections.singletonList(companion));
        VideoAdDetailActivity.start(context, new VastAgent(model), false);

        // Hold every ad pool thread so the download result arrives only after the first resume.
        CountDownLatch busy = new CountDownLatch(4);
        CountDownLatch release = new CountDownLatch(1);
        for (int i = 0; i < 4; i++) {
            AdThreadPool.execute(() -> {
                busy.countDown();
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        assertTrue(busy.await(5, TimeUnit.SECONDS));
        VideoAdDetailActivity activity = Robolectric.buildActivity(VideoAdDetailActivity.class).setup().get();
        release.countDown();

        ImageView cover = activity.findViewById(R.id.iv_cover_image);
        long end = System.currentTimeMillis() + 5000;
        while (cover.getDrawable() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(cover.getDrawable());
    }
}
