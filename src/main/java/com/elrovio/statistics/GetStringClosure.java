/*
 * AspectJ around-closure whose run ignores its argument and calls
 * AppsFlyerController.getSecureString with the constructor's state array. It expects a
 * ContentResolver, a name and a JoinPoint at indexes 0 to 2; other types there throw
 * ClassCastException.
 */
package com.elrovio.statistics;

import android.content.ContentResolver;

import org.aspectj.runtime.internal.AroundClosure;

public class GetStringClosure extends AroundClosure {

    public GetStringClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        return AppsFlyerController.getSecureString((ContentResolver) state2[0], (String) state2[1], (org.aspectj.lang.JoinPoint) state2[2]);
    }
}
