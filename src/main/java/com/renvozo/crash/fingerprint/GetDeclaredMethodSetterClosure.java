package com.renvozo.crash.fingerprint;

import java.lang.reflect.Method;

import l.a.b.b.a;
import org.aspectj.lang.o;

/**
 * Unpacks [Method, target, args, join point] and performs the setter lookup through
 * getDeclaredMethod.
 */
public class GetDeclaredMethodSetterClosure extends a {

    public GetDeclaredMethodSetterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return UncaughtPreHandler.invokeGetDeclaredMethodSetter((Method) state[0], state[1], (Object[]) state[2], (o) state[3]);
    }
}
