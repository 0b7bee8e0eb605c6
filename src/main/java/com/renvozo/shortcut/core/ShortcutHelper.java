/*
 * Static helpers that pin, update and look up home-screen shortcuts. Pinning goes through
 * ShortcutManagerCompat, optionally with an IntentSender callback, and updating uses the platform
 * ShortcutManager from API 25. Existence is checked by querying a launcher's favorites content
 * provider by title. getFavoritesUri finds that provider's authority by scanning installed
 * packages' providers for launcher settings permissions, and falls back to stock launcher
 * authorities. The package listing passes through MethodAspect's around advice via
 * InstalledPackagesInvoker. createShortcut drives the fluent builder from ShortcutManagers through
 * to start.
 */
package com.renvozo.shortcut.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;
import com.renvozo.shortcut.ShortcutManagers;
import com.renvozo.shortcut.builder.ShortcutCallbackChain;
import com.renvozo.shortcut.launcher.ShortcutPinner;

import java.util.Collections;
import java.util.List;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

/**
 * 快捷方式帮助类
 */

public class ShortcutHelper {

  /**
   * Returns false below API 25 or when no ShortcutManager is available; otherwise it converts the
   * compat info to a platform ShortcutInfo and returns the boolean from updateShortcuts for that
   * single shortcut.
   */
  public static boolean updateShortcut(Context mContext, ShortcutInfoCompat info) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      ShortcutManager shortcutManager =
          mContext.getSystemService(ShortcutManager.class);
      if (shortcutManager == null) {
        return false;
      }

      return shortcutManager
          .updateShortcuts(Collections.singletonList(info.toShortcutInfo()));
    }
    return false;
  }

  /**
   * 检测是否支持原生的方式固定快捷方式
   *
   * @param context 上下文
   * @return true，支持固定快捷方式
   */
  public static boolean isPinShortcutSupported(@NonNull Context context) {
    return ShortcutManagerCompat.isRequestPinShortcutSupported(context);
  }

  /**
   * 创建默认桌面快捷方式
   *
   * @param context 上下文
   */
  public static void pinDefaultShortcut(Context context) {
    new ShortcutPinner(context).pin();
  }

  /**
   * 创建桌面快捷方式
   *
   * @param context 上下文
   */
  public static boolean requestPinShortcut(@NonNull Context context,
                                           @NonNull ShortcutInfoCompat shortcut) {
    // A null IntentSender means no callback is delivered after the user responds to the pin
    // dialog.
    return ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
  }

  /**
   * 创建桌面快捷方式，结果通过callbackIntent回调
   */
  public static boolean requestPinShortcutWithSender(@NonNull Context context,
                                                     @NonNull ShortcutInfoCompat shortcut,
                                                     @Nullable IntentSender callbackIntent) {
    return ShortcutManagerCompat.requestPinShortcut(context, shortcut, callbackIntent);
  }

  /**
   * Resolves the activity handling the HOME intent with no flags. Returns an empty string when
   * nothing resolves, or when the result belongs to the system "android" package, as happens when
   * the home choice is left to the system chooser.
   */
  public static String getDefaultLauncherPackage(Context context) {
    final Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_HOME);
    final ResolveInfo res = context.getPackageManager()
        .resolveActivity(intent, 0);
    if (res == null || res.activityInfo == null) {
      return "";
    }
    if (res.activityInfo.packageName.equals("android")) {
      return "";
    } else {
      return res.activityInfo.packageName;
    }
  }


  /**
   * 通过回调创建桌面快捷方式
   *
   * @param context     上下文
   * @param shortcut    ShortcutInfoCompat
   * @param durable     持久性
   * @param pinListener PinResultListener
   */
  public static boolean requestPinShortcutWithCallback(@NonNull Context context,
                                                       @NonNull ShortcutInfoCompat shortcut,
                                                       @Nullable IntentSender callbackIntent,
                                                       boolean durable,
                                                       @Nullable PinResultListener pinListener) {

    // With durable set and a shortcut already present, the shortcut is updated instead of pinned
    // again and only onShortcutUpdated fires. Otherwise a pin request is made and only
    // onShortcutPinned fires.
    if (durable) {
      // Existence is looked up by the short label because isShortcutExist matches it against the
      // launcher's title column; for example, label "Camera" matches rows whose title is "Camera".
      String shortcutId = shortcut.getShortLabel().toString();
      if (isShortcutExist(context, shortcutId)) {
        boolean success = updateShortcut(context, shortcut);
        if (pinListener != null) {
          pinListener.onShortcutUpdated(success);
        }
        return success;
      }
    }

    // A true result means only that the request was handed to the launcher; the user's acceptance
    // is reported later through callbackIntent, if one is given.
    boolean success = requestPinShortcutWithSender(context, shortcut, callbackIntent);
    if (pinListener != null) {
      pinListener.onShortcutPinned(success);
    }
    return success;
  }


  /**
   * 判断是否创建了快捷方式，根据情况添加代码，这里只是提供一种方式
   *
   * @param context 上下文
   * @param name    快捷方式名称
   * @return true：已创建
   */
  public static boolean isShortcutExist(Context context, String name) {
    // A null context or an empty name returns false before any launcher lookup.
    if (context == null || TextUtils.isEmpty(name)) {
      return false;
    }
    boolean result = false;
    // A false result also covers a provider that cannot be queried, because any query exception is
    // only logged.
    String shortcutUri = getFavoritesUri(context);
    ContentResolver cr = context.getContentResolver();
    if (!TextUtils.isEmpty(shortcutUri)) {
      try {
        // Selects rows whose title equals name; only the row count is used, not the projected
        // columns.
        Cursor c = cr.query(Uri.parse(shortcutUri), new String[]{"title", "iconResource"},
            "title=?", new String[]{name.toString()}, null);
        if (c != null && c.getCount() > 0) {
          result = true;
        }
        if (c != null && !c.isClosed()) {
          c.close();
        }
      } catch (Exception e) {
        Log.e("isShortCutExist", e.getMessage());
      }
    }
    return result;
  }

  /**
   * Matches by shortcutLabel rather than shortcutId and calls exactly one listener method. The
   * label and the listener must be non-null.
   */
  public static boolean checkShortcutExists(@NonNull Context context, @NonNull String shortcutId,
                                            CharSequence shortcutLabel,
                                            PinExistenceListener listener) {
    if (isShortcutExist(context, shortcutLabel.toString())) {
      listener.onExists();
      return true;
    }
    listener.onMissing();
    return false;
  }

  public static void createShortcut(Context context, String pkgName, String appName,
                                    int iconResId, Class clazz) {
    // Uses pkgName as the shortcut id and calls reset before any setter. The icon comes from the
    // resource, and all three texts are appName. setTargetClass switches to the extras builder,
    // where three extras tag the launch as coming from the shortcut. All five callbacks only log
    // their result.
    ShortcutCallbackChain builder = ShortcutManagers.getInstance().getShortcutFactory(context)
        .info(pkgName)
        .reset()
        .setIcon(IconCompat.createWithResource(context, iconResId)) //图标
        .setDisabledMessage(appName)
        .setLongLabel(appName) //描述文案
        .setShortLabel(appName)//app名称
        .setTargetClass(clazz) // 点击后进入应用界面，
        .putExtra("IS_SHORTCUT", true)
        .putExtra("EXTRA_SOURCE", "桌面快捷方式")
        .putExtra("FROM", "快捷入口")
        .onCreated(success -> {
          Log.d("创建快捷方式", "onCreated: " + success);
          Log.e("创建快捷方式", "快捷方式创建：" + (success ? "成功" : "失败"));

        })
        .onAsyncCreated(success -> {
          Log.d("创建快捷方式", "onAsyncCreate: " + success);
          Log.e("创建快捷方式", "快捷方式创建异步广播回调：" + (success ? "成功" : "失败"));
        })
        .onUpdated(success -> {
          Log.d("创建快捷方式", "onUpdated: " + success);
          Log.e("创建快捷方式", "快捷方式更新：" + (success ? "成功" : "失败"));
        })
        .onAutoCreated(success -> {
          Log.d("创建快捷方式", "onAutoCreate: " + success);
          Log.e("创建快捷方式", "快捷方式创建(先创建后自动更新)：" + (success ? "成功" : "失败"));
        })
        .onAsyncAutoCreated(success -> {
          Log.d("创建快捷方式", "onAsyncAutoCreate: " + success);
          Log.e("创建快捷方式", "快捷方式创建(先创建后自动更新)异步广播回调：" + (success ? "成功" : "失败"));
        });
    // Creation is started only here; the calls above just configure the request and its callbacks.
    builder.start();
  }


  /**
   * Tries the standard launcher READ_SETTINGS permission first; getFavoritesUri falls back to a
   * launcher-specific permission when this returns empty.
   */
  public static String getLauncherAuthority(Context context) {
    return findLauncherAuthority(context, "com.android.launcher.permission.READ_SETTINGS");
  }

  /**
   * Scans packages and their providers in list order and returns the first authority that meets
   * two conditions: its read or write permission equals permission, and it contains
   * ".launcher.settings". Returns empty for an empty permission, no match, or any exception.
   */
  public static String findLauncherAuthority(Context context, String permission) {
    String authority = "";
    if (TextUtils.isEmpty(permission)) {
      return authority;
    }
    try {
      PackageManager pm = context.getPackageManager();
      // 通过切面调用 getInstalledPackages
      JoinPoint joinPoint = Factory.makeJP(installedPackagesPoint, null, pm,
          org.aspectj.runtime.internal.Conversions.intObject(PackageManager.GET_PROVIDERS));
      // The package query is not called directly. A join point describing the getInstalledPackages
      // call is built, and the aspect's around advice receives a closure that, when it proceeds,
      // runs InstalledPackagesInvoker with this manager and the GET_PROVIDERS flag.
      MethodAspect aspect = MethodAspect.aspectOf();
      Object[] state = {pm, org.aspectj.runtime.internal.Conversions.intObject(PackageManager.GET_PROVIDERS), joinPoint};
      // The advice's return value is cast to the package list; a null result skips the scan and
      // yields the empty authority.
      List<PackageInfo> apks = (List<PackageInfo>) aspect.aroundCallGetInstalledPackages(
          new InstalledPackagesInvoker(state).linkClosureAndJoinPoint(16));
      if (apks != null) {
        for (PackageInfo pi : apks) {
          if (pi.providers != null) {
            for (ProviderInfo pti : pi.providers) {
              if (permission.equals(pti.readPermission) || permission.equals(pti.writePermission)) {
                // For example, "com.android.launcher3.settings" is returned, while a provider
                // guarded by the permission but with an unrelated authority is skipped and the
                // scan continues.
                if (!TextUtils.isEmpty(pti.authority)
                    && pti.authority.contains(".launcher.settings")) {
                  return pti.authority;
                }
              }
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return authority;
  }

  /**
   * Static description of the getInstalledPackages call. It is built once in the static
   * initializer and shared by every join point that findLauncherAuthority creates.
   */
  private static org.aspectj.lang.JoinPoint.StaticPart installedPackagesPoint = null;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ShortcutHelper.java",
        ShortcutHelper.class);
    installedPackagesPoint = factory.makeSJP("method-call",
        factory.makeMethodSig("401", "getInstalledPackages", "android.content.pm.PackageManager", "int",
            "arg0", "", "java.util.List"), 201);

  }

  /**
   * Target of InstalledPackagesInvoker.run, which performs the real PackageManager query; the join
   * point argument is not used here.
   */
  static final List getInstalledPackages(android.content.pm.PackageManager manager, int flags, org.aspectj.lang.JoinPoint proceedingJoinPoint) {
    return manager.getInstalledPackages(flags);
  }

  /**
   * Resolves the authority in three steps. First the standard permission, then "<default launcher
   * package>.permission.READ_SETTINGS", then a stock authority chosen by API level. The returned
   * URI therefore always has a non-empty authority.
   */
  public static String getFavoritesUri(Context context) {
    String authority = getLauncherAuthority(context);
    // When getDefaultLauncherPackage returns empty, the permission searched for is just
    // ".permission.READ_SETTINGS".
    if (authority == null || authority.trim().equals("")) {
      authority = findLauncherAuthority(context,
          getDefaultLauncherPackage(context) + ".permission.READ_SETTINGS");
    }
    if (TextUtils.isEmpty(authority)) {
      if (Build.VERSION.SDK_INT < 8) {
        authority = "com.android.launcher.settings";
      } else if (Build.VERSION.SDK_INT < 19) {
        authority = "com.android.launcher2.settings";
      } else {
        authority = "com.android.launcher3.settings";
      }
    }
    return "content://" + authority + "/favorites?notify=true";
  }

  /**
   * 快捷方式加是回调
   */
  public interface PinResultListener {
    /**
     * Each requestPinShortcutWithCallback call fires at most one of these two methods, and only
     * when a listener is given.
     */
    void onShortcutPinned(boolean success);
    void onShortcutUpdated(boolean success);
  }

  /**
   * Receives the outcome of checkShortcutExists, which calls exactly one of the two methods per
   * check.
   */
  public interface PinExistenceListener {
    void onExists();
    void onMissing();
  }
}
