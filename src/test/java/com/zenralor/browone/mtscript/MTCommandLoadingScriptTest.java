package com.zenralor.browone.mtscript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.listener.WebBridge;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MTCommandLoadingScriptTest {

    @Test
    public void loadingCommandFromTheScriptThreadShowsLoadingOnTheUiThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        WebBridge bridge = (WebBridge) Proxy.newProxyInstance(WebBridge.class.getClassLoader(), new Class<?>[]{WebBridge.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + " " + args[1] + " " + (Looper.myLooper() == Looper.getMainLooper()));
                    return null;
                });
        final MTCommandLoadingScript script = new MTCommandLoadingScript(activity, new CommonWebView(activity),
                Uri.parse("mtcommand://" + MTCommandLoadingScript.COMMAND_NAME + "?show=true"));
        script.setScriptHandler(bridge);

        // CommonWebView runs this command on its own thread, as needsUiThread is false.
        Thread thread = new Thread(script::execute);
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[setFullscreen true true]", calls.toString());
    }
}
