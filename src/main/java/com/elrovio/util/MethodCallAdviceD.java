package com.elrovio.util;

import java.lang.reflect.Method;

import l.a.b.b.a;

public class MethodCallAdviceD extends a {

    public MethodCallAdviceD(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Expects state as Method, receiver, Object[] arguments, org.aspectj.lang.o; run's args
        // are ignored.
        return AppTools.invokeReflectionSecond((Method) state[0], state[1], (Object[]) state[2], (org.aspectj.lang.o) state[3]);
    }
}
