/*
 * AspectJ around-closure that hands the values stored at construction to
 * StatusBarUtil.invokeReflectiveCopy when run.
 */
package com.elrovio.widget;

import java.lang.reflect.Method;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class MethodInvocationTask extends AroundClosure {
    public MethodInvocationTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores its args and reads the constructor's array by fixed position.
        return StatusBarUtil.invokeReflectiveCopy((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
