package com.renvozo.global.ads.util;

import android.net.ConnectivityManager;

import org.aspectj.runtime.internal.AroundClosure;

// Lets the around advice proceed with the getActiveNetworkInfo call of NetworkUtil.getUploadBufferSize
public class NetworkInfoClosure4 extends AroundClosure
{

    public NetworkInfoClosure4(Object closureState[])
    {
        super(closureState);
    }

    @Override
    public Object run(Object args[])
    {
        // Ignores args. state must hold the ConnectivityManager first and the join point second,
        // as getUploadBufferSize builds it.
        return NetworkUtil.queryNetworkInfoForBuffer((ConnectivityManager)state[0], (org.aspectj.lang.JoinPoint)state[1]);
    }
}
