/*
 * Holds a resolver, key and join point at indices 0, 1 and 2, as packed by AppUtil.getAndroidId.
 * run ignores its own arguments and performs the stored Settings lookup.
 */
package com.renvozo.global.billing.util;

import android.content.ContentResolver;

import org.aspectj.lang.JoinPoint;

public class SettingsLookupClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SettingsLookupClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] Jstate = (Object[]) this.state;
        return AppUtil.getSettingString((ContentResolver) Jstate[0], (String) Jstate[1], (JoinPoint) Jstate[2]);
    }
}
