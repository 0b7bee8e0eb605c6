/*
 * Around-advice closure that carries a content resolver, a setting name and a join point, and
 * whose run does the Settings.System.getString lookup through GdprDataUtil.
 */
package com.renvozo.global.ads.imp.internal.loader;

import android.content.ContentResolver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingsQueryClosure extends AroundClosure {
    public SettingsQueryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return GdprDataUtil.getSettingsString((ContentResolver) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
