/*
 * Closure for the one-argument SystemProperties.get call: run unpacks method, target, args and
 * join point, then calls AdCommons.invokeGetProperty.
 */
package com.renvozo.global.ads.util;

import java.lang.reflect.Method;

public class SystemPropertyGetClosure extends org.aspectj.runtime.internal.AroundClosure {
   public SystemPropertyGetClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = (Object[])this.state;
      return AdCommons.invokeGetProperty((Method)state[0], state[1], (Object[])state[2], (org.aspectj.lang.JoinPoint)state[3]);
   }
}
