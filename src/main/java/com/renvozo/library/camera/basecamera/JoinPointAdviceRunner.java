/*
 * An around-closure whose run passes the advice in state[0] and the JoinPoint in state[1] to
 * AroundAdvice.invokeAroundBody, and boxes the int result.
 */
package com.renvozo.library.camera.basecamera;

import org.aspectj.lang.JoinPoint;

public class JoinPointAdviceRunner extends org.aspectj.runtime.internal.AroundClosure {
    public JoinPointAdviceRunner(
            Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] loopState) {
        JoinPoint jp = (JoinPoint)state[1];
        return org.aspectj.runtime.internal.Conversions.intObject(AroundAdvice.invokeAroundBody(((AroundAdvice) state[0]), jp));
    }
}
