/*
 * Closure whose run ignores its arguments and calls EssenceDigester.invokeMethod with the state
 * array unpacked as digester, method, target, arguments and join point.
 */
package com.telriren.iconsticker.patchedworld.codingUtil;

import java.lang.reflect.Method;

import org.aspectj.runtime.internal.AroundClosure;

public class InvokeClosure extends AroundClosure {
    public InvokeClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return EssenceDigester.invokeMethod((EssenceDigester) state[0], (Method) state[1], state[2], (Object[]) state[3], (org.aspectj.lang.JoinPoint) state[4]);
    }
}
