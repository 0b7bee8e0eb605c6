package com.renvozo.global.ads.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.renvozo.global.ads.imp.core.AdLoader;
import com.renvozo.global.ads.imp.core.AdResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VastModelTest {

    private static VastModel.MediaFile media(String type, String url, int w, int h) {
        VastModel.MediaFile f = new VastModel.MediaFile();
        f.setVideoType(type);
        f.setVideoUrl(url);
        f.setVideoWidth(w);
        f.setVideoHeight(h);
        f.setLandscape(w > h);
        f.setURLAvailable(true);
        return f;
    }

    @Test
    public void reportEventNamesMapAndUnknownNamesGiveUnknown() {
        assertEquals(VastAgent.ReportEvent.CREATE_VIEW, VastAgent.ReportEvent.getEvent("creativeView"));
        assertEquals(VastAgent.ReportEvent.EXIT_FULL_SCREEN, VastAgent.ReportEvent.getEvent("exitFullscreen"));
        assertEquals(VastAgent.ReportEvent.IMPRESSION, VastAgent.ReportEvent.getEvent("Impression"));
        assertEquals(VastAgent.ReportEvent.UNKNOWN, VastAgent.ReportEvent.getEvent("nope"));
        assertEquals(VastAgent.ReportEvent.UNKNOWN, VastAgent.ReportEvent.getEvent(null));
    }

    @Test
    public void macrosAreFilled() {
        String out = VastAgent.fillMacros("http://t/e?c=[ERRORCODE]&p=[CONTENTPLAYHEAD]", 401, 61_500L);
        assertEquals("http://t/e?c=401&p=00:01:01.500", out);
        assertTrue(VastAgent.fillMacros("x=[CACHEBUSTING]", -1, 0).matches("x=\\d{8,9}"));
    }

    @Test
    public void videoUrlPrefersUsableMp4AndModelSurvivesSerialization() throws Exception {
        VastModel model = new VastModel();
        assertNull(model.getVideolUrl(null));
        assertFalse(model.isMediaUrlAvailable());
        List<VastModel.MediaFile> files = new ArrayList<>();
        files.add(media("webm", "http://v/a.webm", 640, 360));
        files.add(media("mp4", "http://v/b.mp4", 640, 360));
        VastModel.MediaFile broken = media("mp4", "", 640, 360);
        files.add(broken);
        model.setMediaFile(files);
        model.setRating("4.5");
        model.setMType("1");
        model.getReportEventUrls().put(VastAgent.ReportEvent.ERROR, new ArrayList<>(List.of("http://e/[ERRORCODE]")));
        assertEquals("http://v/b.mp4", model.getVideolUrl(null));
        assertTrue(model.isMediaUrlAvailable());
        assertEquals(4.5, model.getRating(), 0.0001);
        assertEquals(1, model.getMtType());
        assertFalse(model.hasExpired("k"));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(model);
        }
        VastModel copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (VastModel) in.readObject();
        }
        assertEquals("http://v/b.mp4", copy.getVideolUrl(null));
        assertEquals(1, copy.getReportEventUrls().get(VastAgent.ReportEvent.ERROR).size());
    }

    @Test
    public void adLoaderAnswersNoFillOnTheMainThread() {
        final AdResponse[] got = new AdResponse[1];
        AdLoader loader = new AdLoader("posid1");
        loader.setListener(new AdLoader.AdLoadListener() {
            @Override
            public void onLoadFailed(AdResponse response) {
                got[0] = response;
            }
        });
        loader.load();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(got[0]);
        assertEquals(AdResponse.NO_AD, got[0].getErrorCode());
        assertTrue(got[0].getAds().isEmpty());
    }
}
