package com.zenralor.arrayone.serviceone.sdk.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallbackHolderTest {

    @Test
    public void fanOutReachesEveryListenerOnceEvenWhenOneThrows() {
        final List<String> calls = new ArrayList<>();
        CallbackHolder<LifecycleListener> holder = new BaseCallbackHolder<LifecycleListener>() {
        };
        LifecycleListener a = new LifecycleListener() {
            @Override
            public void onProcessStart(ResultCallback<String> process) {
                calls.add("a:" + process.value);
                throw new IllegalStateException("boom");
            }
        };
        Cleanable b = new Cleanable() {
            @Override
            public void onProcessStart(ResultCallback<String> process) {
                calls.add("b:" + process.value);
            }

            @Override
            public void onTrigger() {
                calls.add("b:trigger");
            }
        };
        holder.add(a);
        holder.add(b);
        holder.add(b);
        assertEquals(2, holder.size());
        ResultCallback<String> pid = new ResultCallback<>("123");
        assertTrue(pid.startTime > 0);
        holder.get().onProcessStart(pid);
        holder.dispatcher().onTrigger();
        assertEquals(List.of("a:123", "b:123", "b:trigger"), calls);
        holder.remove(a);
        assertEquals(1, holder.size());
    }
}
