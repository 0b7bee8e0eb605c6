package com.elrovio.widget;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure of StatusBarUtil's reflective setExtraFlags call that turns the dark status-bar
 * icons on; state holds the Method, the target, its Object[] arguments and the JoinPoint.
 */
public class SetDarkIconClosure extends AroundClosure {
	public SetDarkIconClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return StatusBarUtil.invokeReflective((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
	}
}
