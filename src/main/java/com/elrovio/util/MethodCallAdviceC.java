package com.elrovio.util;

import java.lang.reflect.Method;

import org.aspectj.runtime.internal.AroundClosure;

public class MethodCallAdviceC extends AroundClosure {
    public MethodCallAdviceC(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Expects state as Method, receiver, Object[] arguments, org.aspectj.lang.JoinPoint; run's args
        // are ignored.
        Object[] state = (Object[])this.state;
        return AppTools.invokeReflectionThird((Method)state[0], state[1], (Object[])state[2], (org.aspectj.lang.JoinPoint)state[3]);
    }
}
