package com.zenralor.sweetone.config;

import android.content.Context;

import analytics.abtest.AbTestProvider;
import analytics.userproperty.UserPropertySink;
import ids.remote.IdStore;
import remote.app.RemoteApp;

/**
 * Remote-config component of RemoteApp: hands out the RemoteConfig of a namespace and keeps what
 * a fetch needs (id store, A/B provider, user properties).
 */
public class RemoteConfigComponent {
    public static final String DEFAULT_NAMESPACE = "firebase";

    private final Context context;
    private final RemoteApp app;
    private final IdStore idStore;
    private final AbTestProvider abTestProvider;
    private final UserPropertySink userPropertySink;

    public RemoteConfigComponent(Context context, RemoteApp app, IdStore idStore,
                                 AbTestProvider abTestProvider, UserPropertySink userPropertySink) {
        this.context = context;
        this.app = app;
        this.idStore = idStore;
        this.abTestProvider = abTestProvider;
        this.userPropertySink = userPropertySink;
    }

    public RemoteConfig get(String namespace) {
        return RemoteConfig.getInstance(namespace == null ? DEFAULT_NAMESPACE : namespace);
    }

    public RemoteConfig getDefault() {
        return get(DEFAULT_NAMESPACE);
    }

    public Context getContext() {
        return context;
    }

    public RemoteApp getApp() {
        return app;
    }

    public IdStore getIdStore() {
        return idStore;
    }

    public AbTestProvider getAbTestProvider() {
        return abTestProvider;
    }

    public UserPropertySink getUserPropertySink() {
        return userPropertySink;
    }
}
