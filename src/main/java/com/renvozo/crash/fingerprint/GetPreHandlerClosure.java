package com.renvozo.crash.fingerprint;

import java.lang.reflect.Method;

import l.a.b.b.a;
import org.aspectj.lang.o;

/**
 * Unpacks [Method, target, args, join point] and reads the current pre-handler.
 */
public class GetPreHandlerClosure extends a {

    public GetPreHandlerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return UncaughtPreHandler.invokeGetPreHandler((Method) state[0], state[1], (Object[]) state[2], (o) state[3]);
    }
}
