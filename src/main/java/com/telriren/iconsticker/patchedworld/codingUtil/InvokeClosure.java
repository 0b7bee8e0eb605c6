package com.telriren.iconsticker.patchedworld.codingUtil;

import java.lang.reflect.Method;

import l.a.b.b.a;

public class InvokeClosure extends a {
    public InvokeClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return EssenceDigester.invokeMethod((EssenceDigester) state[0], (Method) state[1], state[2], (Object[]) state[3], (org.aspectj.lang.o) state[4]);
    }
}
