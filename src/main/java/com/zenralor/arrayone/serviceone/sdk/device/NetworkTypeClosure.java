package com.zenralor.arrayone.serviceone.sdk.device;

import android.net.ConnectivityManager;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original getActiveNetworkInfo call of DeviceInfo.NetworkUtil.getNetworkType.
class NetworkTypeClosure extends org.aspectj.runtime.internal.AroundClosure {
    NetworkTypeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DeviceInfo.NetworkUtil.getActiveNetworkInfoCall2((ConnectivityManager) state[0], (JoinPoint) state[1]);
    }
}
