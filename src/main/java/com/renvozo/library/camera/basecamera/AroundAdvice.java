package com.renvozo.library.camera.basecamera;

import org.aspectj.lang.JoinPoint;

/**
 * An advised call whose original body returns an int; JoinPointAdviceRunner runs that body for
 * the around advice (state[0] is the advised object, state[1] its join point).
 */
public abstract class AroundAdvice {

    protected abstract int aroundBody(JoinPoint joinPoint);

    public static int invokeAroundBody(AroundAdvice advice, JoinPoint joinPoint) {
        return advice.aroundBody(joinPoint);
    }
}
