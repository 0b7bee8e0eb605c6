package com.zenralor.arrayone.serviceone.sdk.device;

import android.net.ConnectivityManager;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original getActiveNetworkInfo call of DeviceInfo.NetworkUtil.getIpAddress2.
class IpAddressClosure extends org.aspectj.runtime.internal.AroundClosure {
    IpAddressClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DeviceInfo.NetworkUtil.getActiveNetworkInfoForType((ConnectivityManager) state[0], (JoinPoint) state[1]);
    }
}
