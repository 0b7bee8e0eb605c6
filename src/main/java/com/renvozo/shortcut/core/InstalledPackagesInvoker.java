/*
 * AspectJ around-closure whose state array holds a PackageManager, boxed flags and a join point,
 * in that order; run unpacks them to call ShortcutHelper.getInstalledPackages.
 */
package com.renvozo.shortcut.core;

public class InstalledPackagesInvoker

        extends org.aspectj.runtime.internal.AroundClosure



    {

  public InstalledPackagesInvoker(Object[] state) {

    super(state);

  }

  @Override
  public Object run(Object[] args) {

    Object[] state = (Object[]) this.state;

    return ShortcutHelper.getInstalledPackages((android.content.pm.PackageManager) state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]);

  }

}
