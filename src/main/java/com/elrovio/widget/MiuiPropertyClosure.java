/*
 * Bundles a reflective call's Method, target, argument array and join point as closure state, and
 * when run replays them through NotchDetector.invokeMiui, ignoring the params passed to run.
 */
package com.elrovio.widget;

import java.lang.reflect.Method;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class MiuiPropertyClosure extends AroundClosure {
    public MiuiPropertyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        return    NotchDetector.invokeMiui((Method) (state[0]), state[1], (Object[]) (state[2]), (JoinPoint) (state[3]));
    }
}
