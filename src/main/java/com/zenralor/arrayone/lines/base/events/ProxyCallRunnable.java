/*
 * AspectJ around closure that holds the handler, method, observer, arguments and join point in its
 * state array. When run, it passes them to ObserverSubject.callMethod, which invokes the method on
 * that observer.
 */
package com.zenralor.arrayone.lines.base.events;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;

public class ProxyCallRunnable extends org.aspectj.runtime.internal.AroundClosure {
    public ProxyCallRunnable(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] parms) throws java.lang.Throwable {
        Object[] state       = (Object[]) this.state;
        Object returnValue = null;
        // The casts depend on ObserverSubject building the state array in exactly this order.
        returnValue = ObserverSubject.callMethod((ObserverSubject.ObserverInvocationHandler)state[0],(Method)state[1],(Object)state[2],(Object[])state[3],(JoinPoint)state[4]);
        return returnValue;
    }
}
