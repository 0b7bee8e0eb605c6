package com.elrovio.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.Method;

/**
 *SeekBar自动生成类
 *
 */

public class SeekBarCallClosure extends AroundClosure {
	public SeekBarCallClosure(Object[] state) {
		super(state);
	}

	/**
	 * Implements the wrapped method
	 * @return Object Result if any, for methods with return values, or null.
	 */
	public Object run(Object[] args) {
		
		// The args passed in are ignored. state needs five slots: the VerticalSeekBar, the Method,
		// the target, the Object[] arguments and the JoinPoint.
		Object[] state = this.state;
		
		return VerticalSeekBar.invokeMethod((VerticalSeekBar) state[0], (Method) state[1], state[2], (Object[]) state[3], (JoinPoint) state[4]);
	}
}
