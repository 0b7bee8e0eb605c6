package com.renvozo.hubble.connectivity;

import android.net.ConnectivityManager;

import org.aspectj.lang.o;

import l.a.b.b.a;

/**
 * 切面闭包，转发至 {@link NetUtil#queryNetworkInfoViaPoint4}
 */
public class ActiveNetworkAdvice extends a {

    public ActiveNetworkAdvice(Object[] context) {
        super(context);
    }

    @Override
    public Object run(Object[] args) {
        // State slots are fixed: rs[0] must hold the ConnectivityManager and rs[1] the o value.
        // The args parameter is ignored.
        Object[] rs = this.state;
        return NetUtil.queryNetworkInfoViaPoint4((ConnectivityManager) rs[0], (o) rs[1]);
    }
}
