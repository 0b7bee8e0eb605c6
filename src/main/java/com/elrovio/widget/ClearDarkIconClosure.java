package com.elrovio.widget;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearDarkIconClosure extends AroundClosure {
	public ClearDarkIconClosure(Object[] state) {
		super(state);
	}

	/**
	 * Implements the wrapped method
	 * @return Object Result if any, for methods with return values, or null.
	 */
	public Object run(Object[] args) {
		
		// The args passed in are ignored. state must hold the Method, the target, its Object[]
		// arguments and the JoinPoint, in that order.
		Object[] state = this.state;
		
		return StatusBarUtil.invokeReflectiveCopy((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
	}
}
