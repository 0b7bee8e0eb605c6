package com.elrovio.widget;

import java.lang.reflect.Method;

import l.a.b.b.a;

import org.aspectj.lang.o;

public class MethodInvocationTask extends a {
    public MethodInvocationTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args. State slots 0–3 must match these casts in order, or a ClassCastException
        // is thrown.
        return StatusBarUtil.invokeReflectiveCopy((Method) state[0], state[1], (Object[]) state[2], (o) state[3]);
    }
}
