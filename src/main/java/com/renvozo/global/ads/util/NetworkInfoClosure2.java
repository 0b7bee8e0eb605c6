package com.renvozo.global.ads.util;

import android.net.ConnectivityManager;

import org.aspectj.runtime.internal.AroundClosure;

// Lets the around advice proceed with the getActiveNetworkInfo call of NetworkUtil.isNetworkAvailable
public class NetworkInfoClosure2 extends AroundClosure
{

    public NetworkInfoClosure2(Object closureState[])
    {
        super(closureState);
    }

    @Override
    public Object run(Object args[])
    {
        // Ignores args. state must hold the ConnectivityManager first and the join point second,
        // as isNetworkAvailable builds it.
        return NetworkUtil.queryNetworkInfoForBandwidth((ConnectivityManager)state[0], (org.aspectj.lang.JoinPoint)state[1]);
    }
}
