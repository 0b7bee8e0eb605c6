package com.renvozo.shortcut.core;

public class InstalledPackagesInvoker

        extends l.a.b.b.a



    {

  public InstalledPackagesInvoker(Object[] state) {

    super(state);

  }

  @Override
  public Object run(Object[] args) {

    // state holds, in order, the PackageManager, the boxed flags and the join point;
    // findLauncherAuthority builds it that way.
    Object[] state = (Object[]) this.state;

    return ShortcutHelper.getInstalledPackages((android.content.pm.PackageManager) state[0], l.a.b.b.e_2.f(state[1]), (org.aspectj.lang.o) state[2]);

  }

}
