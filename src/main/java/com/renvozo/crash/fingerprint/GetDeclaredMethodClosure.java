package com.renvozo.crash.fingerprint;

import java.lang.reflect.Method;

import l.a.b.b.a;
import org.aspectj.lang.o;

/**
 * Unpacks [Method, target, args, join point] and performs the getter lookup through
 * getDeclaredMethod.
 */
public class GetDeclaredMethodClosure extends a {

    public GetDeclaredMethodClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return UncaughtPreHandler.invokeGetDeclaredMethodGetter((Method) state[0], state[1], (Object[]) state[2], (o) state[3]);
    }
}
