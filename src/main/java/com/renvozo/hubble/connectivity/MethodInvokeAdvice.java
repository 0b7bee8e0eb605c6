package com.renvozo.hubble.connectivity;

import java.lang.reflect.Method;

import org.aspectj.lang.o;

import l.a.b.b.a;

/**
 * 切面闭包，转发至 {@link NetUtil#invokeMethod}
 */
public class MethodInvokeAdvice extends a {

    public MethodInvokeAdvice(Object[] context) {
        super(context);
    }

    @Override
    public Object run(Object[] args) {
        // There are four fixed slots: the Method, an Object passed through, the argument array,
        // then the o value.
        Object[] rs = this.state;
        return NetUtil.invokeMethod((Method) rs[0], rs[1], (Object[]) rs[2], (o) rs[3]);
    }
}
