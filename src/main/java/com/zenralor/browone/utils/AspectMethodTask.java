package com.zenralor.browone.utils;

import java.lang.reflect.Method;

import org.aspectj.lang.o;

public class AspectMethodTask extends l.a.b.b.a {
    public AspectMethodTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        // The state order is fixed: Method, an object, an argument array, then o.
        return BrowserUtils.a((Method)state[0], state[1], (Object[])state[2], (o)state[3]);
    }
}
