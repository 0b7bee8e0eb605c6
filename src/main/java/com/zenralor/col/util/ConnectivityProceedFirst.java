/*
 * An AspectJ around-closure that, when run, hands its stored connectivity manager and join point
 * to ArMakeupEffect's first connectivity call and returns that result.
 */
package com.zenralor.col.util;

import android.net.ConnectivityManager;

import org.aspectj.lang.JoinPoint;

public class ConnectivityProceedFirst extends org.aspectj.runtime.internal.AroundClosure {

  public ConnectivityProceedFirst(Object[] closureState) {
    super(closureState);
  }

  @Override
  public Object run(Object[] ajc$this) {
    // The state array must hold the manager at index 0 and the join point at index 1.
    Object [] state = this.state;
    return ArMakeupEffect.invokeFirstConnectivityCall((ConnectivityManager)state[0], (JoinPoint)state[1]);
  }

}
