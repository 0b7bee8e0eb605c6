/*
 * Packages one reflective call for an around advice: run ignores its own arguments and passes the
 * four stored state slots to UncaughtPreHandler.invokeCheckPreHandler, returning its result.
 */
package com.renvozo.crash.fingerprint;

import java.lang.reflect.Method;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class CheckPreHandlerClosure extends AroundClosure {

    public CheckPreHandlerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return UncaughtPreHandler.invokeCheckPreHandler((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
