/*
 * AroundClosure whose state array holds a ConnectivityManager at index 0 and a JoinPoint at index
 * 1. run ignores its parameters and performs the active-network lookup through NetUtil using that
 * stored state.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.net.ConnectivityManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("unused")
public class NetworkInfoClosure extends AroundClosure {

    public NetworkInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] state = (Object[]) this.state;
        return NetUtil.getActiveNetworkInfoInternal((ConnectivityManager) state[0], (JoinPoint) state[1]);
    }
}
