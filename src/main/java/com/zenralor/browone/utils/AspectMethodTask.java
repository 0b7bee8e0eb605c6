/*
 * AspectJ around-closure: run ignores its argument and passes its four stored state slots, a
 * Method, a target, an argument array and a JoinPoint, to BrowserUtils.a, returning that result.
 */
package com.zenralor.browone.utils;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;

public class AspectMethodTask extends org.aspectj.runtime.internal.AroundClosure {
    public AspectMethodTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        return BrowserUtils.a((Method)state[0], state[1], (Object[])state[2], (JoinPoint)state[3]);
    }
}
