package com.elrovio.util;

import java.lang.reflect.Method;

import org.aspectj.runtime.internal.AroundClosure;

public class MethodCallAdviceD extends AroundClosure {

    public MethodCallAdviceD(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = (Object[]) this.state;
        // Expects state as Method, receiver, Object[] arguments, org.aspectj.lang.JoinPoint; run's args
        // are ignored.
        return AppTools.invokeReflectionSecond((Method) state[0], state[1], (Object[]) state[2], (org.aspectj.lang.JoinPoint) state[3]);
    }
}
