package com.renvozo.countrylocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The consent's country: the locate tries its sources in order and the first that can tell wins; the IP
 * lookup asks the location server the config names (here a server on this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class LocalizerManagerTest {
    private Locale savedLocale;
    private HttpServer server;

    @Before
    public void setUp() {
        savedLocale = Locale.getDefault();
    }

    @After
    public void tearDown() {
        Locale.setDefault(savedLocale);
        if (server != null) {
            server.stop(0);
        }
    }

    private static final class Result {
        Localizer.Type type;
        LocationBean bean;
        String outcome;
    }

    private Result locate(String url, Localizer.Type... types) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        LocalizerConfig config = new LocalizerConfig(url, "uuid", 104, null, "google", 3000, false, 1, false);
        LocalizerManager manager = new LocalizerManager(context, config, types);
        AtomicReference<Result> result = new AtomicReference<>();
        manager.setLocalizerListener(new LocalizerListener() {
            @Override
            public void onSuccess(Localizer.Type type, String rst, LocationBean locationBean) {
                Result r = new Result();
                r.type = type;
                r.bean = locationBean;
                r.outcome = "success";
                result.set(r);
            }

            @Override
            public void onLocationChanged(double latitude, double longitude) {
            }

            @Override
            public void onTimeOut() {
                Result r = new Result();
                r.outcome = "timeout";
                result.set(r);
            }

            @Override
            public void onFailed() {
                Result r = new Result();
                r.outcome = "failed";
                result.set(r);
            }
        });
        manager.startLocate();
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void withoutSimTheTimeZoneSettingGivesTheCountry() throws Exception {
        Locale.setDefault(Locale.GERMANY);
        Result result = locate("", Localizer.Type.SIM, Localizer.Type.TIMEZONE);
        assertNotNull(result);
        assertEquals("success", result.outcome);
        assertEquals(Localizer.Type.TIMEZONE, result.type);
        assertEquals("DE", result.bean.getCountry_code());
    }

    @Test
    public void ipLookupReadsTheServersCountry() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/location", exchange -> {
            byte[] body = "{\"code\":0,\"data\":{\"country\":\"Japan\",\"country_code\":\"jp\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Result result = locate("http://127.0.0.1:" + server.getAddress().getPort() + "/location", Localizer.Type.IP, Localizer.Type.TIMEZONE);
        assertNotNull(result);
        assertEquals(Localizer.Type.IP, result.type);
        assertEquals("JP", result.bean.getCountry_code());
    }

    @Test
    public void noSourceThatCanTellFails() throws Exception {
        Result result = locate("", Localizer.Type.SIM);
        assertNotNull(result);
        assertEquals("failed", result.outcome);
    }
}
