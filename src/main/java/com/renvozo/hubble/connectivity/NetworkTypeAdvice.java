package com.renvozo.hubble.connectivity;

import android.net.ConnectivityManager;

import org.aspectj.lang.o;

import l.a.b.b.a;

/**
 * 切面闭包，转发至 {@link NetUtil#queryNetworkInfoViaPoint1}
 */
public class NetworkTypeAdvice extends a {
    public NetworkTypeAdvice(Object[] context) {
        super(context);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is unused. Values come only from this.state slots 0 and 1.
        Object[] rs = this.state;
        return NetUtil.queryNetworkInfoViaPoint1((ConnectivityManager) rs[0], (o) rs[1]);
    }
}
