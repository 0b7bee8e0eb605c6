/*
 * Builds OkHttp client settings whose TLS layer checks server certificates against the platform's
 * default trust store and checks host names with the default HTTPS verifier, refusing empty host
 * names. createClientBuilder calls configure, which creates a fresh TLS socket factory. As a side
 * effect, that step stores the matching trust manager in a static field, and configure then hands
 * both to OkHttp. Timeouts and a direct connection with no proxy are set on top.
 */
package com.renvozo.global.billing.net;

import android.text.TextUtils;

import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SslSupport {
    private static class SystemHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // An empty or null host name is rejected before the default verifier sees it.
            if (TextUtils.isEmpty(hostname)) {
                return false;
            }
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }

    }

    /**
     * Written by each createSocketFactory call and read by configure right after. If building the
     * trust manager throws, it keeps its previous value, which is null at first.
     */
    private static SystemTrustManager trustManager;

    private static SSLSocketFactory createSocketFactory() {
        SSLSocketFactory factory = null;
        // Any failure here is only printed, and the method then returns null.
        try {
            trustManager = new SystemTrustManager();
            SSLContext sslcontext = SSLContext.getInstance("TLS");
            sslcontext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            factory = sslcontext.getSocketFactory();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return factory;
    }

    public static OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        configure(clientBuilder);
        // Connect, read and write limits are 15, 8 and 5 seconds.
        clientBuilder.connectTimeout(15000, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(8000, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(5000, TimeUnit.MILLISECONDS);
        clientBuilder.proxy(Proxy.NO_PROXY);
        return clientBuilder;
    }

    // 设置SSL工厂与主机名校验
    public static void configure(OkHttpClient.Builder clientBuilder) {
        // Java evaluates arguments left to right, so createSocketFactory runs and refreshes
        // trustManager before that field is read as the second argument. Swapping the order would
        // pass a stale or null trust manager.
        clientBuilder.sslSocketFactory(createSocketFactory(), trustManager).hostnameVerifier(new SystemHostnameVerifier());
    }

    // 委托给系统默认的证书校验
    public static class SystemTrustManager implements X509TrustManager {
        private final X509TrustManager delegate;

        public SystemTrustManager() throws GeneralSecurityException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Takes the first trust manager from the default factory, initialised with the
            // platform's default key store, and casts it to X509TrustManager.
            delegate = (X509TrustManager) factory.getTrustManagers()[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }
}
