/*
 * AspectJ around-closure whose run ignores its arguments. It hands the captured state, a
 * ConnectivityManager at index 0 and a JoinPoint at index 1, to NetUtil.queryNetworkInfoViaPoint3
 * and returns that result.
 */
package com.renvozo.hubble.connectivity;

import android.net.ConnectivityManager;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包，转发至 {@link NetUtil#queryNetworkInfoViaPoint3}
 */
public class NetworkStateAdvice extends AroundClosure {
    public NetworkStateAdvice(Object[] context) {
        super(context);
    }

    @Override
    public Object run(Object[] args) {
        Object[] rs = this.state;
        return NetUtil.queryNetworkInfoViaPoint3((ConnectivityManager) rs[0], (JoinPoint) rs[1]);
    }
}
