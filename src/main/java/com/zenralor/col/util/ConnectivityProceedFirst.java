package com.zenralor.col.util;

import android.net.ConnectivityManager;

import org.aspectj.lang.o;

public class ConnectivityProceedFirst extends l.a.b.b.a {

  public ConnectivityProceedFirst(Object[] closureState) {
    super(closureState);
  }

  @Override
  public Object run(Object[] ajc$this) {
    Object [] state = this.state;
    // The run argument is ignored. state[0] must be the ConnectivityManager and state[1] an o, or
    // the casts throw.
    return ArMakeupEffect.invokeFirstConnectivityCall((ConnectivityManager)state[0], (o)state[1]);
  }

}
