/*
 * An AspectJ around-closure whose run unpacks its state array (helper, Method, target, arguments
 * and join point) and calls VivoNotchHelper.invokeFeature.
 */
package com.elrovio.util.notch;

import java.lang.reflect.Method;

public class NotchFeatureClosure extends org.aspectj.runtime.internal.AroundClosure {
    public NotchFeatureClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return VivoNotchHelper.invokeFeature((VivoNotchHelper)state[0],(Method)state[1],state[2],(Object[])state[3],(org.aspectj.lang.JoinPoint)state[4]);
    }
}
