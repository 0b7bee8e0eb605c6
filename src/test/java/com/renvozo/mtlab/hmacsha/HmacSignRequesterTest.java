package com.renvozo.mtlab.hmacsha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HmacSignRequesterTest {

    private final long[] time = {0};
    private final String[] sign = {null};

    private void request() {
        HmacSignRequester requester = new HmacSignRequester("key", "data");
        requester.setTimeCallback(t -> time[0] = t);
        requester.setSignCallback(s -> sign[0] = s);
    }

    @Test
    public void withoutNetworkTimeTheSignatureCarriesTheReportedTime() {
        List<Runnable> queued = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        request();
        queued.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(time[0] > 0);
        assertEquals(HmacSHA1Sign.sign("key", "data", time[0]), sign[0]);
    }

    @Test
    public void aTimeCallbackSetAfterConstructionHearsTheTimeEvenWhenTheTaskRunsFirst() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        request();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(time[0] > 0);
        assertEquals(HmacSHA1Sign.sign("key", "data", time[0]), sign[0]);
    }
}
