package com.renvozo.library.camera.basecamera;

import org.aspectj.lang.o;

public class JoinPointAdviceRunner extends l.a.b.b.a {
    public JoinPointAdviceRunner(
            Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] loopState) {
        // state[0] holds the AroundAdvice and state[1] the join point. loopState is not read.
        o jp = (o)state[1];
        return l.a.b.b.e_2.a(AroundAdvice.invokeAroundBody(((AroundAdvice) state[0]), jp));
    }
}
