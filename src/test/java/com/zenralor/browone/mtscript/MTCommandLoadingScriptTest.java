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

    @Test
    public void proxyRequestWithLoadingShowsAndHidesItOnTheUiThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        WebBridge bridge = (WebBridge) Proxy.newProxyInstance(WebBridge.class.getClassLoader(), new Class<?>[]{WebBridge.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setFullscreen")) {
                        calls.add(args[1] + " " + (Looper.myLooper() == Looper.getMainLooper()));
                    }
                    return null;
                });
        final MTCommandRequestProxyScript script = new MTCommandRequestProxyScript(activity, new CommonWebView(activity),
                Uri.parse("mtcommand://" + MTCommandRequestProxyScript.GET_PROXY));
        script.setScriptHandler(bridge);
        final MTCommandRequestProxyScript.Model model = new MTCommandRequestProxyScript.Model();
        model.url = "http://localhost/data";
        model.show_loading = true;

        Thread thread = new Thread(() -> script.handleRequest(model));
        thread.start();
        thread.join();
        for (int i = 0; i < 100 && calls.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("[true true, false true]", calls.toString());
    }
}
