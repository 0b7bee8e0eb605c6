package com.zenralor.plusone.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zenralor.plusone.Facebook.store.FacebookStore;
import com.zenralor.plusone.framwork.platform.PlatformBase;
import com.zenralor.plusone.framwork.platform.ResultListener;
import com.zenralor.plusone.framwork.platform.ShareListener;
import com.zenralor.plusone.share.result.ShareError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformManagerTest {

    public static class EchoPlatform extends PlatformBase {
        final List<ShareParams> handled = new ArrayList<>();
        boolean released;

        public EchoPlatform(Activity activity) {
            super(activity);
        }

        @Override
        protected void handleShare(@NonNull ShareParams params) {
            handled.add(params);
            notifyResult(params.getRequestCode(), new ShareError(0, "ok"),
                    params.listener != null ? params.listener : params.resultListener);
        }

        @Override
        public void release() {
            released = true;
        }
    }

    static class TextParams extends PlatformBase.ShareParams {
        String text;

        @Override
        protected int getAction() {
            return 42;
        }

        @Override
        protected boolean isValid() {
            return text != null && !text.isEmpty();
        }
    }

    static class Recorder extends ShareListener {
        final List<Integer> actions = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void onResult(PlatformBase platform, int action, ShareError error, Object... objects) {
            actions.add(action);
            codes.add(error.getCode());
        }
    }

    @Test
    public void samePlatformPerActivityAndReleaseForgetsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EchoPlatform a = PlatformManager.getPlatform(activity, EchoPlatform.class);
        assertNotNull(a);
        assertSame(a, PlatformManager.getPlatform(activity, EchoPlatform.class));
        PlatformManager.release(activity);
        assertTrue(a.released);
        EchoPlatform b = PlatformManager.getPlatform(activity, EchoPlatform.class);
        assertTrue(a != b);
    }

    @Test
    public void invalidParamsReportMinus1004AndValidOnesReachTheListenerOfTheShare() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EchoPlatform platform = PlatformManager.getPlatform(activity, EchoPlatform.class);
        Recorder platformListener = new Recorder();
        platform.setListener(platformListener);

        TextParams empty = new TextParams();
        platform.share(empty);
        assertEquals(0, platform.handled.size());
        assertEquals(Integer.valueOf(PlatformBase.ERROR_INVALID_PARAMS), platformListener.codes.get(0));
        assertEquals(Integer.valueOf(42), platformListener.actions.get(0));

        Recorder own = new Recorder();
        TextParams ok = new TextParams();
        ok.text = "hi";
        ok.listener = own;
        platform.share(ok);
        assertEquals(1, platform.handled.size());
        assertEquals(1, own.codes.size());
        assertEquals(Integer.valueOf(0), own.codes.get(0));
        assertEquals(1, platformListener.codes.size());
    }

    @Test
    public void facebookStoreKeepsTheAccountUntilTheIntervalPasses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FacebookStore.clear(activity);
        assertNull(FacebookStore.readAccount(activity));
        assertTrue(!FacebookStore.saveAccount(activity, "{\"name\":\"no id\"}"));
        assertTrue(FacebookStore.saveAccount(activity, "{\"id\":\"7\",\"name\":\"Ann\"}"));
        assertEquals("Ann", FacebookStore.readAccount(activity).name);
        assertTrue(!FacebookStore.isExpired(activity, 3600));
        FacebookStore.clear(activity);
        assertNull(FacebookStore.readAccount(activity));
    }

    @Test
    public void shareErrorCreateGivesTheCodeAndAText() {
        ShareError e = ShareError.create(null, ShareError.SHARE_FAILED);
        assertEquals(-1011, e.getCode());
        assertEquals("share failed", e.getMessage());
        assertTrue(ShareError.fromCode(null, 0).isSuccess());
    }
}
