/*
 * Around-advice closure that carries a captured ConnectivityManager and JoinPoint. When run is
 * called, it ignores its argument and forwards both captured values to
 * DeviceHelper.NetworkChecker.checkActive.
 */
package com.zenralor.arrayone.lines.base;

import android.net.ConnectivityManager;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original connectivity call.
public class ActiveNetworkInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public ActiveNetworkInvoker (Object[] ctx) {
        super(ctx);
    }

    @Override
    public Object run(Object[] paramsValue) {
        Object[] state = this.state;
        // state[0] must be the ConnectivityManager and state[1] the JoinPoint, or these casts
        // throw ClassCastException.
        return DeviceHelper.NetworkChecker.checkActive((ConnectivityManager) state[0], (JoinPoint) state[1]);
    }
}
