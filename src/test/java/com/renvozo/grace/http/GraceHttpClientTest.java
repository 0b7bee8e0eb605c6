package com.renvozo.grace.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The grace http client against a server on this machine: a GET sends its params in the query and
 * returns status and body; a POST sends a form; a download writes the body to the callback's file.
 */
@RunWith(RobolectricTestRunner.class)
public class GraceHttpClientTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private String base;
    private final AtomicReference<String> lastQuery = new AtomicReference<>();
    private final AtomicReference<String> lastBody = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            lastQuery.set(exchange.getRequestURI().getQuery());
            lastBody.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void getSendsParamsAndReturnsStatusAndBody() {
        Map<String, String> params = new HashMap<>();
        params.put("a", "1");
        HttpResponse response = GraceHttpClient.getInstance().execute(new GraceHttpRequest("GET", base + "/echo", null, params));
        assertNotNull(response);
        assertEquals(200, response.getCode());
        assertEquals("hello", response.getBody());
        assertEquals("a=1", lastQuery.get());
    }

    @Test
    public void postSendsAForm() {
        Map<String, String> params = new HashMap<>();
        params.put("name", "x y");
        GraceHttpClient.getInstance().execute(new GraceHttpRequest("POST", base + "/echo", null, params));
        assertEquals("name=x%20y", lastBody.get());
    }

    @Test
    public void downloadWritesTheFileAndFailureReportsTheStatus() throws Exception {
        File target = new File(folder.getRoot(), "sub/file.txt");
        AtomicReference<String> done = new AtomicReference<>();
        GraceHttpRequest request = new GraceHttpRequest();
        request.setUrl(base + "/echo");
        GraceHttpClient.getInstance().executeSync(request, new com.renvozo.grace.http.f.DownloadCallback(target.getPath()) {
            @Override
            public void onStart(long startOffset, long totalBytes) {
            }

            @Override
            public void onProgress(long chunkBytes, long totalBytes, long writtenBytes) {
            }

            @Override
            public void onFinish(long downloadedBytes, long writtenBytes, long totalBytes) {
                done.set("ok:" + writtenBytes);
            }

            @Override
            public void onFailure(GraceHttpRequest request, int httpCode, Exception e) {
                done.set("fail:" + httpCode);
            }
        });
        assertEquals("ok:5", done.get());
        assertEquals("hello", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));

        GraceHttpRequest missing = new GraceHttpRequest();
        missing.setUrl(base + "/missing");
        GraceHttpClient.getInstance().executeSync(missing, new com.renvozo.grace.http.f.DownloadCallback(new File(folder.getRoot(), "m.txt").getPath()) {
            @Override
            public void onStart(long startOffset, long totalBytes) {
            }

            @Override
            public void onProgress(long chunkBytes, long totalBytes, long writtenBytes) {
            }

            @Override
            public void onFinish(long downloadedBytes, long writtenBytes, long totalBytes) {
                done.set("ok");
            }

            @Override
            public void onFailure(GraceHttpRequest request, int httpCode, Exception e) {
                done.set("fail:" + httpCode);
            }
        });
        assertEquals("fail:404", done.get());
    }

    @Test
    public void cancelledRequestGivesNoResponse() {
        GraceHttpRequest request = new GraceHttpRequest("GET", base + "/echo");
        request.cancel();
        assertNull(GraceHttpClient.getInstance().execute(request));
    }
}
