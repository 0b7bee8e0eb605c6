/*
 * Around-advice closure that carries a captured ContentResolver, a String and a JoinPoint. When
 * run is called, it ignores its parameter and forwards the three values to
 * DeviceHelper.DeviceIdProvider.queryId.
 */
package com.zenralor.arrayone.lines.base;

import android.content.ContentResolver;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original content resolver query.
public class ContentResolverInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public ContentResolverInvoker (Object[] ctx) {
        super(ctx);
    }

    @Override
    public Object run(Object[] paramsValue) {
        Object[] state = this.state;
        // The captured array must hold resolver, string and join point in this order, or the casts
        // throw ClassCastException.
        return DeviceHelper.DeviceIdProvider.queryId((ContentResolver) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
