package com.renvozo.hubble.connectivity;

import android.net.ConnectivityManager;

import org.aspectj.lang.o;

import l.a.b.b.a;

/**
 * 切面闭包，转发至 {@link NetUtil#queryNetworkInfoViaPoint2}
 */
public class NetworkInfoAdvice extends a {
    public NetworkInfoAdvice(Object[] context) {
        super(context);
    }

    @Override
    public Object run(Object[] args) {
        // Uses this.state, not args. rs[0] must be the ConnectivityManager and rs[1] the o value.
        Object[] rs = this.state;
        return NetUtil.queryNetworkInfoViaPoint2((ConnectivityManager) rs[0], (o) rs[1]);
    }
}
