package com.elrovio.widget;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReflectCallClosure extends AroundClosure {
	public ReflectCallClosure(Object[] state) {
		super(state);
	}

	/**
	 * Implements the wrapped method
	 * @return Object Result if any, for methods with return values, or null.
	 */
	public Object run(Object[] args) {
		
		// The args passed in are ignored. state holds the Method, the target, the Object[]
		// arguments and the JoinPoint, in order.
		Object[] state = this.state;
		
		return NotchDetector.invokeHuaweiNotch((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
	}
}
