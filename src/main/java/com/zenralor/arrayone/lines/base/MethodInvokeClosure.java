/*
 * Around closure for AppUtil's 64-bit check. Its state array holds, in order, the Method, the
 * target class loader, the argument array and the JoinPoint, and run forwards them to
 * AppUtil.invokeMethod.
 */
package com.zenralor.arrayone.lines.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.Method;

public class MethodInvokeClosure extends AroundClosure {

    public MethodInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AppUtil.invokeMethod((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }

}
