/*
 * AspectJ around-closure whose run ignores its arguments. It unpacks the captured state as the
 * Method, the receiver, the argument array and the JoinPoint, in that order, and passes them to
 * NetUtil.invokeMethod.
 */
package com.renvozo.hubble.connectivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包，转发至 {@link NetUtil#invokeMethod}
 */
public class MethodInvokeAdvice extends AroundClosure {

    public MethodInvokeAdvice(Object[] context) {
        super(context);
    }

    @Override
    public Object run(Object[] args) {
        Object[] rs = this.state;
        return NetUtil.invokeMethod((Method) rs[0], rs[1], (Object[]) rs[2], (JoinPoint) rs[3]);
    }
}
