package com.zenralor.arrayone.serviceone.sdk.device;

import android.net.ConnectivityManager;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original getActiveNetworkInfo call of DeviceInfo.NetworkUtil.isNetworkConnectedTracked.
class ConnectedClosure extends org.aspectj.runtime.internal.AroundClosure {
    ConnectedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DeviceInfo.NetworkUtil.getActiveNetworkInfoCall3((ConnectivityManager) state[0], (JoinPoint) state[1]);
    }
}
