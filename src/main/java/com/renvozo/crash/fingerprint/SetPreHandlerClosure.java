package com.renvozo.crash.fingerprint;

import java.lang.reflect.Method;

import l.a.b.b.a;
import org.aspectj.lang.o;

/**
 * Unpacks [Method, target, args, join point] and installs the new pre-handler.
 */
public class SetPreHandlerClosure extends a {

    public SetPreHandlerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return UncaughtPreHandler.invokeSetPreHandler((Method) state[0], state[1], (Object[]) state[2], (o) state[3]);
    }
}
