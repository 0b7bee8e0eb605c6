/*
 * Around closure for the broadcast-receiver query: its state array holds the package manager,
 * intent, boxed flags and join point, which run unpacks to call PushKitUtil.queryReceivers.
 */
package com.zenralor.onesweet;

import android.content.Intent;
import android.content.pm.PackageManager;

public class ReceiverQueryClosure extends org.aspectj.runtime.internal.AroundClosure
{
    public ReceiverQueryClosure(Object[] argsVal)
    {
        super(argsVal);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        return PushKitUtil.queryReceivers((PackageManager) state[0],(Intent)state[1], org.aspectj.runtime.internal.Conversions.intValue(state[2]),(org.aspectj.lang.JoinPoint)state[3]);
    }
}
