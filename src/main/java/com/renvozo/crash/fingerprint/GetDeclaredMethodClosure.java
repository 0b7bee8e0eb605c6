/*
 * Packages one reflective lookup for an around advice: run ignores its own arguments and passes
 * the four stored state slots to UncaughtPreHandler.invokeGetDeclaredMethodGetter, returning its
 * result.
 */
package com.renvozo.crash.fingerprint;

import java.lang.reflect.Method;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class GetDeclaredMethodClosure extends AroundClosure {

    public GetDeclaredMethodClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return UncaughtPreHandler.invokeGetDeclaredMethodGetter((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
