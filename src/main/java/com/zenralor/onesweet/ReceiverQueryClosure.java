package com.zenralor.onesweet;

import android.content.Intent;
import android.content.pm.PackageManager;

public class ReceiverQueryClosure extends l.a.b.b.a
{
    public ReceiverQueryClosure(Object[] argsVal)
    {
        super(argsVal);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        return PushKitUtil.queryReceivers((PackageManager) state[0],(Intent)state[1], l.a.b.b.e_2.f(state[2]),(org.aspectj.lang.o)state[3]);
    }
}
