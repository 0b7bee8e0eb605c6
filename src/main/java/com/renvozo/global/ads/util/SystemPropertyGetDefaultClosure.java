/*
 * Closure for the two-argument SystemProperties.get call: run unpacks method, target, args and
 * join point, then calls AdCommons.invokeGetPropertyWithDefault.
 */
package com.renvozo.global.ads.util;

import java.lang.reflect.Method;

public class SystemPropertyGetDefaultClosure extends org.aspectj.runtime.internal.AroundClosure {
   public SystemPropertyGetDefaultClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = (Object[])this.state;
      return AdCommons.invokeGetPropertyWithDefault((Method)state[0], state[1], (Object[])state[2], (org.aspectj.lang.JoinPoint)state[3]);
   }
}
