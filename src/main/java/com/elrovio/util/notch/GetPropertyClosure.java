/*
 * An AspectJ around-closure whose run unpacks its state array (reader, Method, target, arguments
 * and join point) and calls SystemPropertyReader.invokeGet.
 */
package com.elrovio.util.notch;

import java.lang.reflect.Method;

public class GetPropertyClosure extends org.aspectj.runtime.internal.AroundClosure {
    public GetPropertyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return SystemPropertyReader.invokeGet((SystemPropertyReader)state[0],(Method)state[1],state[2],(Object[])state[3],(org.aspectj.lang.JoinPoint)state[4]);
    }
}
