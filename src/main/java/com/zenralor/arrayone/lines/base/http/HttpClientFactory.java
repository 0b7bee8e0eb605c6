/*
 * Builds one OkHttpClient, caches it for the process and wraps it in a new OkHttpNetworkClient on
 * each create call. Both create overloads ignore their argument, so every client shares the same
 * settings. The shared client uses the HttpClient timeouts and retries on connection failure. If
 * GidContext reports immediate debug or internal test when the client is first built, the client
 * also gets a TLS context with an accept-all trust manager and a hostname verifier that accepts
 * every host.
 */
package com.zenralor.arrayone.lines.base.http;

import androidx.annotation.NonNull;

import com.zenralor.arrayone.lines.base.GidContext;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpClientFactory {

    private static OkHttpClient client;

    public static HttpClient create(@NonNull String url) {
        return new OkHttpNetworkClient(getClient());
    }

    public static HttpClient create(GidContext context) {
        return new OkHttpNetworkClient(getClient());
    }

    public static OkHttpClient getClient() {
        // Fast path once the client is built. The check is repeated inside the lock, so concurrent
        // first callers build only one client.
        if (client != null) {
            return client;
        }

        synchronized (HttpClientFactory.class) {
            if (client == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(HttpClient.CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                        .readTimeout(HttpClient.READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                        .writeTimeout(HttpClient.READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                        .retryOnConnectionFailure(true);

                //判断是否debug环境
                GidContext context = GidContext.getInstance();
                // Checked only at the first build; later changes to these flags do not affect the
                // cached client.
                if (context != null && (context.isImmediateDebug() || context.isInternalTest())) {
                    TrustAllManager trustManager = new TrustAllManager();
                    SSLContext sslContext = createSslContext(trustManager);
                    // If the TLS context cannot be created, the client keeps OkHttp's default TLS
                    // settings.
                    if (sslContext != null) {
                        builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                                .hostnameVerifier(new TrustAllHostnameVerifier());
                    }
                }

                client = builder.build();
            }
        }

        return client;
    }

    /**
     * Returns null after printing the stack trace when TLS is unavailable or init fails.
     */
    static SSLContext createSslContext(TrustManager manager) {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] {manager}, new SecureRandom());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sslContext;
    }

    private static class TrustAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Accepts every hostname, so a name mismatch does not fail the handshake.
            return true;
        }
    }

    private static class TrustAllManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {}

        /**
         * The empty body throws nothing, so every server certificate chain is accepted.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {}

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns an empty issuer array rather than null.
            return new X509Certificate[0];
        }
    }

}
