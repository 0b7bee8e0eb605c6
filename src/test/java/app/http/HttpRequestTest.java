package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvozo.global.billing.util.AppContext;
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
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's HTTP client against a server on this machine: a GET carries the parameters and the
 * configured headers, the answer is parsed into the listener's type, failures reach onError, and a
 * cacheable request falls back to its last good answer.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private HttpServer server;
    private String base;
    private final AtomicReference<String> lastQuery = new AtomicReference<>();
    private final AtomicReference<String> lastHeader = new AtomicReference<>();
    private final AtomicInteger status = new AtomicInteger(200);

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/material", exchange -> {
            lastQuery.set(exchange.getRequestURI().getQuery());
            lastHeader.set(exchange.getRequestHeaders().getFirst("X-Auth"));
            byte[] body = "{\"code\":0,\"update\":\"u2\",\"data\":[\"a\",\"b\"]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status.get(), body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        HttpClientManager.init(new HttpClientManager.HttpConfig()
                .setParser((builder, params) -> {
                    builder.addHeader("X-Auth", "token");
                    params.put("soft_id", 104);
                })
                .build());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void getIsParsedIntoTheListenersType() {
        final AtomicReference<HttpResult<List<String>>> result = new AtomicReference<>();
        HttpClientManager.getInstance().newGetRequest(base + "/v1/material")
                .addParam("type", "sticker_tag")
                .build()
                .prepare()
                .enqueue(new ResponseListener<HttpResult<List<String>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<String>> object) {
                        result.set(object);
                    }
                });

        assertNotNull(result.get());
        assertEquals("u2", result.get().getUpdate());
        assertEquals("b", result.get().getData().get(1));
        assertTrue(lastQuery.get().contains("type=sticker_tag"));
        assertTrue(lastQuery.get().contains("soft_id=104"));
        assertEquals("token", lastHeader.get());
    }

    @Test
    public void serverErrorReachesOnError() {
        status.set(500);
        final AtomicReference<Throwable> error = new AtomicReference<>();
        final AtomicReference<Object> success = new AtomicReference<>();
        HttpClientManager.getInstance().newGetRequest(base + "/v1/material").build().prepare()
                .enqueue(new ResponseListener<HttpResult<List<String>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<String>> object) {
                        success.set(object);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        error.set(throwable);
                    }
                });
        assertNull(success.get());
        assertNotNull(error.get());
    }

    @Test
    public void cacheableRequestFallsBackToItsLastAnswer() {
        final AtomicReference<HttpResult<List<String>>> result = new AtomicReference<>();
        ResponseListener<HttpResult<List<String>>> listener = new ResponseListener<HttpResult<List<String>>>() {
            @Override
            public void onSuccess(HttpResult<List<String>> object) {
                result.set(object);
            }
        };
        HttpClientManager.getInstance().newGetRequest(base + "/v1/material").addParam("k", 1)
                .build().prepare().setCacheable(true).enqueue(listener);
        result.set(null);
        status.set(503);
        HttpClientManager.getInstance().newGetRequest(base + "/v1/material").addParam("k", 1)
                .build().prepare().setCacheable(true).enqueue(listener);
        assertNotNull(result.get());
        assertEquals("a", result.get().getData().get(0));
    }
}
