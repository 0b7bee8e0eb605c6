/*
 * Static helpers for an Android network-monitoring layer. They read connectivity, DNS, location
 * and memory state, turn network exceptions into numeric error codes, and build JSON payloads
 * while estimating their serialized size. Active-network lookups and one reflective invoke go
 * through MethodAspect's around-call methods, each paired with a JoinPoint built from a static
 * part that initJoinPoints creates when the class loads. Reflection over OkHttp classes looks for
 * a field of type ModeFlag: checkPluginInstalled caches whether OkHttpClient has one,
 * getIsHubbleBuildField finds the matching field on RealConnection, and
 * isHubbleBuild/setIsHubbleBuild use it through the shared isHubbleBuildField. putToJson calls
 * itself to size the members of nested model objects.
 */
package com.renvozo.hubble.connectivity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;
import com.renvozo.hubble.HubbleEnv;
import com.renvozo.hubble.exception.MissingNetPermissionException;
import com.renvozo.hubble.model.DnsInfo;
import com.renvozo.hubble.model.ErrorInfo;
import com.renvozo.hubble.model.NetInfo;
import com.renvozo.hubble.plugin.ModeFlag;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.util.LinkedList;
import java.util.List;

import org.aspectj.runtime.reflect.Factory;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.internal.connection.RealConnection;

import org.apache.http.conn.ConnectTimeoutException;
import org.aspectj.lang.JoinPoint;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class NetUtil {

  /**
   * Tri-state cache for checkPluginInstalled: null means not yet checked, after which it holds the
   * detection result.
   */
  private static Boolean pluginChecked = null;
  /**
   * Static call-site descriptions. A is used by isNetworkOk, B by getNetworkState, C by isWifi, D
   * by getDnsInfo, and reflectInvokePoint by getApplicationContext.
   */
  private static JoinPoint.StaticPart networkInfoPointA;
  private static JoinPoint.StaticPart networkInfoPointB;
  private static JoinPoint.StaticPart reflectInvokePoint;
  private static JoinPoint.StaticPart networkInfoPointC;
  private static JoinPoint.StaticPart networkInfoPointD;
  static {
    initJoinPoints();
  }

  
  /**
   * Each static part pairs the "method-call" kind with the called method's signature: modifiers,
   * name, declaring type, parameter types and names, thrown types and return type. The modifier
   * strings and trailing integers are passed through as given.
   */
  private static void initJoinPoints() {
    Factory localJoinPointFactory = new Factory("HUtil.java", NetUtil.class);
    networkInfoPointA = localJoinPointFactory.makeSJP("method-call", localJoinPointFactory.makeMethodSig("1", "getActiveNetworkInfo", "android.net.ConnectivityManager", "", "", "", "android.net.NetworkInfo"), 170);
    networkInfoPointB = localJoinPointFactory.makeSJP("method-call", localJoinPointFactory.makeMethodSig("1", "getActiveNetworkInfo", "android.net.ConnectivityManager", "", "", "", "android.net.NetworkInfo"), 424);
    reflectInvokePoint = localJoinPointFactory.makeSJP("method-call", localJoinPointFactory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 738);
    networkInfoPointC = localJoinPointFactory.makeSJP("method-call", localJoinPointFactory.makeMethodSig("1", "getActiveNetworkInfo", "android.net.ConnectivityManager", "", "", "", "android.net.NetworkInfo"), 754);
    networkInfoPointD = localJoinPointFactory.makeSJP("method-call", localJoinPointFactory.makeMethodSig("1", "getActiveNetworkInfo", "android.net.ConnectivityManager", "", "", "", "android.net.NetworkInfo"), 802);
  }

  /**
   * Each of these four forwards straight to getActiveNetworkInfo and does not read the join point.
   */
  static final NetworkInfo queryNetworkInfoViaPoint1(ConnectivityManager connectivityManager, JoinPoint joinPoint)
  {
    return connectivityManager.getActiveNetworkInfo();
  }
  static final NetworkInfo queryNetworkInfoViaPoint2(ConnectivityManager connectivityManager, JoinPoint joinPoint)
  {
    return connectivityManager.getActiveNetworkInfo();
  }
  static final NetworkInfo queryNetworkInfoViaPoint3(ConnectivityManager connectivityManager, JoinPoint joinPoint)
  {
    return connectivityManager.getActiveNetworkInfo();
  }
  static final NetworkInfo queryNetworkInfoViaPoint4(ConnectivityManager connectivityManager, JoinPoint joinPoint)
  {
    return connectivityManager.getActiveNetworkInfo();
  }
  /**
   * Any Throwable from the reflective call, checked ones included, is rethrown unchanged rather
   * than wrapped. Callers can therefore receive an InvocationTargetException even though no throws
   * clause declares it.
   */
  static final Object invokeMethod(Method method, Object obj, Object[] args, JoinPoint joinPoint) {
    try {
      return method.invoke(obj, args);
    } catch (Throwable e) {
      throw NetUtil.<RuntimeException>sneakyThrow(e);
    }
  }

  /**
   * Matched by isTrustedHost with exact, case-sensitive equality. LinkedList.contains walks the
   * whole list, which is fine for four entries.
   */
  public static final List<String> trustedHosts = new LinkedList();
  static {
    trustedHosts.add("graph.facebook.com");
    trustedHosts.add("e.crashlytics.com");
    trustedHosts.add("log.tbs.qq.com");
    trustedHosts.add("cfg.imtt.qq.com");
  }

  public static boolean isTrustedHost(String host) {
    return trustedHosts.contains(host);
  }

  /**
   * Fills a fresh MemoryInfo from the ActivityManager; the context must be non-null.
   */
  public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    am.getMemoryInfo(mi);
    return mi;
  }

  public static byte[] ipToBytes(String ip) {
    byte[] ret = new byte[4];
    String[] ipArr = ip.split("\\.");
    for (int i = 0; i < ipArr.length; i++) {
      ret[i] = (byte) Integer.parseInt(ipArr[i]);
    }
    return ret;
  }

  public static Pair<String, String[]> splitUrlQuery(@NonNull String rawUrl) {
    if (TextUtils.isEmpty(rawUrl)) {
      return null;
    }
    String url = rawUrl;
    String[] query = null;
    int index = url.indexOf("?");
    if (index > 0) {
      url = rawUrl.substring(0, index);
      query = rawUrl.substring(index + 1).split("&");
    }
    return new Pair<String, String[]>(url, query);
  }

  /**
   * Only http/https URLs, as judged by URLUtil.isNetworkUrl, reach the parser; anything OkHttp
   * cannot parse also gives null.
   */
  public static String getHostFromUrl(String url) {
    if (!URLUtil.isNetworkUrl(url)) {
      return null;
    }

    HttpUrl parse = HttpUrl.parse(url);
    return parse == null ? null : parse.host();
  }

  /**
   * Needs both coarse and fine location permission. The provider preference is GPS, then network,
   * then passive. The returned pair is (longitude, latitude), in that order.
   */
  public static Pair<Double, Double> getLastLocation(@NonNull Context context) {
    if (!(PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        && PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION))) {
      return null;
    }

    Location gps = getLocation(context, LocationManager.GPS_PROVIDER);
    Location network = getLocation(context, LocationManager.NETWORK_PROVIDER);
    Location passive = getLocation(context, LocationManager.PASSIVE_PROVIDER);

    Location whatUse = null;
    if (gps != null) {
      whatUse = gps;
    } else {
      if (network != null) {
        whatUse = network;
      } else {
        if (passive != null) {
          whatUse = passive;
        }
      }
    }

    Pair<Double, Double> res = null;
    if (whatUse != null) {
      double lng = whatUse.getLongitude();
      double lat = whatUse.getLatitude();
      res = new Pair<Double, Double>(lng, lat);
    }
    return res;
  }

  /**
   * Any failure, such as a SecurityException or a missing LocationManager, is swallowed and
   * reported as a null location.
   */
  private static Location getLocation(Context context, String locationProvider) {
    Location location = null;
    try {
      LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      location = lm.getLastKnownLocation(locationProvider);
    } catch (Throwable e) {
      // no location from this provider
    }
    return location;
  }

  /**
   * True only when an active network exists and reports isConnected. Any exception is logged and
   * yields false.
   */
  public static boolean isNetworkOk(Context context) {
    if (context == null) {
      return false;
    }
    boolean isOk = false;
    try {
      ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      final JoinPoint joinPoint = Factory.makeJP(networkInfoPointA, null, cm);
      // The advice object carries the manager and join point; MethodAspect returns the NetworkInfo
      // that is cast here.
      NetworkInfo networkInfo = (NetworkInfo) MethodAspect.getInstance().aroundCallGetNetworkInfo(new ActiveNetworkAdvice(new Object[]{cm, joinPoint}).linkClosureAndJoinPoint(16));
      if (networkInfo != null) {
        isOk = networkInfo.isConnected();
      }
    } catch (Throwable t) {
      LogProvider.defaultLogger.error("isNetworkOk exception.", t.getMessage());
    }
    return isOk;
  }

  /**
   * Ethernet counts as WiFi here, so a wired connection also returns true.
   */
  public static boolean isWifi(Context context) {
    if (context == null) {
      return false;
    }
    boolean v = false;
    try {
      ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (cm != null) {
        final JoinPoint joinPoint = Factory.makeJP(networkInfoPointC, null, cm);
        NetworkInfo networkInfo = (NetworkInfo) MethodAspect.getInstance().aroundCallGetNetworkInfo(new NetworkStateAdvice(new Object[]{cm, joinPoint}).linkClosureAndJoinPoint(16));
        if (networkInfo != null) {
          int type = networkInfo.getType();
          if ((type == ConnectivityManager.TYPE_WIFI) || (type == ConnectivityManager.TYPE_ETHERNET)) {
            v = true;
          }
        }
      }
    } catch (Throwable e) {
      LogProvider.getLogger().error("isWifi errors.", e);
    }
    return v;
  }

  /**
   * Unlike isNetworkOk and isWifi, this has no try/catch, so exceptions from the manager propagate
   * to the caller. When there is no active network, the NetInfo is returned with its fields left
   * at their defaults.
   */
  public static NetInfo getNetworkState(Context context) {
    if (context == null) {
      return null;
    }
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    final JoinPoint joinPoint = Factory.makeJP(networkInfoPointB, null, cm);
    NetworkInfo info = (NetworkInfo) MethodAspect.getInstance().aroundCallGetNetworkInfo(new NetworkInfoAdvice(new Object[]{cm, joinPoint}).linkClosureAndJoinPoint(16));
    NetInfo res = new NetInfo();
    if (info != null) {
      // Connected means both available and connected. For mobile networks the subtype name (for
      // example "LTE") replaces the generic type, and the extra info is kept as the carrier.
      res.isConnected = info.isAvailable() && info.isConnected();
      String type = info.getTypeName();
      if ("MOBILE".equalsIgnoreCase(type)) {
        res.type = info.getSubtypeName();
        res.carrier = info.getExtraInfo();
      } else {
        res.type = type;
      }
    }
    return res;
  }

  /**
   * Adds the value under key and returns an estimate of the characters this pair adds to the
   * serialized JSON. Example: key "ab" with String "xyz" gives 2+1+3+3+2 = 11, the length of
   * "ab":"xyz", including the trailing comma. Empty strings and Longs at or below -1 are treated
   * as absent and add nothing. A type matching no branch returns 0. On a JSONException the error
   * is logged and the size counted so far is returned.
   */
  public static <T> long putToJson(JSONObject json, String key, T value) {
    long size = 0L;
    try {
      if (value instanceof String) {
        String v = (String) value;
        if (TextUtils.isEmpty(v)) return size;
        json.put(key, v);
        size = key.length() + 1 + 3 + v.length() + 2;
      } else if (value instanceof Long) {
        long v = (Long) value;
        // Example: key "n" with value 42 gives 1+1+2+2+1 = 7, matching "n":42, with its comma.
        if (v <= -1) return size;
        json.put(key, v);
        size = key.length() + 1 + 2 + Long.toString(v).length() + 1;
      } else if (value instanceof Integer) {
        int v = (Integer) value;
        json.put(key, v);
        size = key.length() + 1 + 2 + Integer.toString(v).length() + 1;
      } else if (value instanceof Double) {
        double v = (Double) value;
        json.put(key, v);
        size = key.length() + 1 + 2 + Double.toString(v).length() + 1;
      } else if (value instanceof Boolean) {
        boolean v = (Boolean) value;
        json.put(key, v);
        size = key.length() + 1 + 2 + (v ? 4 : 5) + 1;
      } else if (value instanceof String[]) {
        String[] v = (String[]) value;
        // A null or empty array is skipped entirely. Each element is counted as its length plus 3:
        // two quotes and a comma.
        if ((v == null) || (v.length <= 0)) return size;
        JSONArray arr = new JSONArray();
        for (String hs : v) {
          arr.put(hs);
          size += hs.length() + 1 + 2;
        }
        json.put(key, arr);
        size += key.length() + 1 + 3 + 2;
      } else if (value instanceof android.app.ActivityManager.MemoryInfo) {
        android.app.ActivityManager.MemoryInfo v = (android.app.ActivityManager.MemoryInfo) value;
        JSONObject subJo = new JSONObject();
        // availMem, totalMem and threshold are boxed to Long and lowMemory to Boolean, so each
        // recursive call takes the matching branch above.
        size += putToJson(subJo, "avail", v.availMem);
        size += putToJson(subJo, "total", v.totalMem);
        size += putToJson(subJo, "isLow", v.lowMemory);
        size += putToJson(subJo, "threshold", v.threshold);

        json.put(key, subJo);
        // Nested objects reuse their children's sizes, drop one separator for the last child, and
        // then add the key and surrounding punctuation.
        size = size - 1 + key.length() + 1 + 3 + 1;
      } else if (value instanceof NetInfo) {
        NetInfo n = (NetInfo) value;
        JSONObject no = new JSONObject();
        size += putToJson(no, "isConnected", n.isConnected);
        size += putToJson(no, "type", n.type);
        size += putToJson(no, "carrier", n.carrier);
        json.put(key, no);
        size = size - 1 + key.length() + 1 + 3 + 1;
      } else if (value instanceof ErrorInfo) {
        ErrorInfo e = (ErrorInfo) value;
        JSONObject eo = new JSONObject();
        size += putToJson(eo, "errorCode", e.errorCode);
        size += putToJson(eo, "exceptionName", e.exceptionName);
        size += putToJson(eo, "exceptionDetail", e.exceptionDetail);
        size += putToJson(eo, "stacktrace", e.stacktrace);
        json.put(key, eo);
        size = size - 1 + key.length() + 1 + 3 + 1;
      } else if (value instanceof DnsInfo) {
        DnsInfo d = (DnsInfo) value;
        // A DnsInfo without servers adds nothing. Servers are stored under keys numbered from 1:
        // dns1, dns2 and so on.
        if ((d == null) || (d.dnsServers == null) || (d.dnsServers.length == 0)) return size;
        JSONObject dns = new JSONObject();
        for (int i = 0; i < d.dnsServers.length; i++) {
          String dv = d.dnsServers[i];
          size += putToJson(dns, "dns" + (i + 1), dv);
        }
        json.put(key, dns);
        size = size - 1 + key.length() + 1 + 3 + 1;
      }
    } catch (JSONException e) {
      LogProvider.getLogger().error("put kv2json", e);
    }
    return size;
  }

  /**
   * Does nothing without an environment context, with empty text, or when toasts are disabled in
   * the config. new Handler() binds to the calling thread's Looper, so this must be called from a
   * thread that has one.
   */
  public static void showToast(final String text) {
    final Context context = HubbleEnv.getContext();
    if ((context == null) || (TextUtils.isEmpty(text))) {
      return;
    }
    if (!HubbleEnv.getConfig().isToastEnabled()) {
      return;
    }
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * Order matters because the checks run from subclass to superclass. SocketTimeoutException,
   * UnknownHostException and ConnectException are all IOExceptions, so they are caught before the
   * generic IOException branch. For example, a SocketTimeoutException maps to 903, not 1001.
   * Within SSLException, SSLHandshakeException gives 909, and any other subtype falls back to 908.
   */
  public static int getErrorCode(Exception e) {
    if (e == null) {
      return -1;
    } else if (e instanceof MissingNetPermissionException) {
      return 1006;
    } else if (e instanceof java.net.UnknownHostException) {
      return 901;
    } else if ((e instanceof java.net.SocketTimeoutException) || (e instanceof ConnectTimeoutException)) {
      return 903;
    } else if (e instanceof java.net.ConnectException) {
      return 902;
    } else if (e instanceof java.net.MalformedURLException) {
      return 900;
    } else if (e instanceof javax.net.ssl.SSLException) {
      if (e instanceof javax.net.ssl.SSLHandshakeException) {
        return 909;
      }
      if (e instanceof javax.net.ssl.SSLKeyException) {
        return 910;
      }
      if (e instanceof javax.net.ssl.SSLPeerUnverifiedException) {
        return 911;
      }
      if (e instanceof javax.net.ssl.SSLProtocolException) {
        return 912;
      }
      return 908;
    } else if (e instanceof ProtocolException) {
      // Example: the message "Too many follow-up requests: 21" is lowercased, matches and gives
      // 1101; any other or null message gives 1100.
      String msg = e.getMessage();
      if (msg == null) return 1100;
      if (msg.toLowerCase().contains("too many follow-up requests")) {
        return 1101;
      }
      return 1100;
    } else if (e instanceof java.io.IOException) {
      // The message tests run in order. Only "closed" is matched case-insensitively; the rest are
      // case-sensitive. EOFException is tested only after the message checks, so an EOFException
      // whose message contains "closed" maps to 1002. An IOException with a null message,
      // EOFException included, returns 1001 before any of these checks.
      String msg = e.getMessage();
      if (msg == null) return 1001;
      if (msg.toLowerCase().contains("closed")) {
        return 1002;
      }
      if (msg.contains("Canceled")) {
        return 1004;
      }
      if (msg.contains("Network is unreachable")) {
        return 1005;
      }
      if (msg.contains("XXXXXX???????XXX???")) {
        return 1006;
      }
      if (msg.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
        return 411;
      }
      if (msg.contains("recvfrom failed: EBADF")) {
        return 412;
      }
      if (msg.contains("ftruncate failed: ENOENT (No such file or directory)")) {
        return 517;
      }
      if (e instanceof java.io.EOFException) {
        return 1003;
      }
      if (msg.startsWith("unexpected end of stream on")) {
        return 1003;
      }
      return 1001;
    }
    return -1;
  }

  /**
   * A zero denominator returns 0 instead of NaN or Infinity. Example: ratio(1, 4) = 0.25.
   */
  public static double ratio(long a, long b) {
    if (b == 0) return 0d;
    return (a * 1d) / b;
  }

  /**
   * Prefers the environment context. Otherwise it reflects on ActivityThread.currentApplication,
   * calling it through MethodAspect. The reflective result is not cached, and failures are logged
   * and give null.
   */
  public static Context getApplicationContext() {
    if (HubbleEnv.getContext() != null) return HubbleEnv.getContext();
    Application app = null;
    try {
      Class<?> ActivityThread = Class.forName("android.app.ActivityThread");
      Method method = ActivityThread.getMethod("currentApplication");
      final JoinPoint joinPoint = Factory.makeJP(reflectInvokePoint, null, method, null, null);
      app = (Application) MethodAspect.getInstance().aroundCallGetMethod(new MethodInvokeAdvice(new Object[]{method, null, null, joinPoint}).linkClosureAndJoinPoint(16));
    } catch (Throwable e) {
      LogProvider.getLogger().error("getApplicationContext errors.", e);
    }
    return app;
  }

  public static String getBaseUrl(HttpUrl httpUrl) {
    final boolean isHttps = httpUrl.isHttps();
    final String protocol = isHttps ? "https://" : "http://";
    final int port = httpUrl.port();
    final String portStr = (isHttps && port == 443) || (!isHttps && port == 80) ? "" : ":" + Integer.toString(port);
    final String host = httpUrl.host();
    final String url = protocol + host + portStr;
    return url;
  }

  public static boolean shouldReusePool(ConnectionPool connectionPool) {
    return false;
  }

  /**
   * Shared handle read by isHubbleBuild and written through by setIsHubbleBuild; while it is null,
   * both do nothing.
   */
  public static Field isHubbleBuildField = null;

  public static String getBaseUrlFromString(String url) {
    return getBaseUrl(HttpUrl.parse(url));
  }

  /**
   * Scans only the fields declared on the call's runtime class, not its superclasses, and takes
   * the first one whose type is OkHttpClient or a subtype. That field is made accessible and read;
   * any failure gives null.
   */
  public static OkHttpClient getClientFromCall(Call call) {
    if (call == null) return null;
    Class<?> clientClazz = OkHttpClient.class;
    Field[] fields = call.getClass().getDeclaredFields();
    Field f = null;
    for (Field field : fields) {
      if (!clientClazz.isAssignableFrom(field.getType())) continue;
      f = field;
      break;
    }
    if (f == null) return null;
    f.setAccessible(true);
    try {
      OkHttpClient c = (OkHttpClient) f.get(call);
      return c;
    } catch (Throwable e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Formats the client as class name plus '@' plus hex hashCode, or "NULL" for a null client.
   */
  public static String describeClient(OkHttpClient client) {
    if (client == null) return "NULL";
    return client.getClass().getName() + "@" + Integer.toHexString(client.hashCode());
  }

  /**
   * Returns null unless checkPluginInstalled succeeds. getFields lists public fields, inherited
   * ones included, and the first whose declared type is exactly ModeFlag is returned.
   */
  public static Field getIsHubbleBuildField() {
    if (!checkPluginInstalled()) return null;
    try {
      Field[] fields = RealConnection.class.getFields();
      Class<ModeFlag> targetClazz = ModeFlag.class;
      for (Field field : fields) {
        Class<?> clz = field.getType();
        if (targetClazz != clz) continue;
        return field;
      }
    } catch (Throwable e) {
      LogProvider.getLogger().error("getIsHubleBuildField errors.", e);
    }
    return null;
  }

  /**
   * The first call scans OkHttpClient's declared fields for one typed ModeFlag and stores the
   * answer in pluginChecked, so later calls return without reflection. When detection fails,
   * ErrorInfo.reportPluginError receives the caught exception, or null if the scan simply found
   * nothing. The log line appends the package name when a context is available.
   */
  public static boolean checkPluginInstalled() {
    if (pluginChecked != null) {
      return pluginChecked;
    }
    Throwable error = null;
    String log = "  " + (getApplicationContext() == null ? "" : getApplicationContext().getPackageName());
    boolean ret = false;
    try {
      Field[] fields = OkHttpClient.class.getDeclaredFields();
      Class<ModeFlag> targetClazz = ModeFlag.class;
      for (Field field : fields) {
        Class<?> clz = field.getType();
        if (targetClazz != clz) continue;
        ret = true;
        break;
      }
      pluginChecked = ret;
      Log.d("HLog", "isPluginOk = " + ret + " 3.0.18" + log);
    } catch (Throwable e) {
      pluginChecked = false;
      error = e;
      Log.e("HLog", "isPluginOk = false, isPluginOk errors.3.0.18" + log, e);
    } finally {
      if ((pluginChecked != null) && (!pluginChecked)) {
        ErrorInfo.reportPluginError(error);
      }
      pluginChecked = ret;
    }

    return ret;
  }

  /**
   * Only RealConnection instances are inspected. The result is true when the shared field holds
   * ModeFlag.FIRST; read errors are logged and give false.
   */
  public static boolean isHubbleBuild(Connection connection) {
    final Field f = isHubbleBuildField;
    if (connection == null || f == null) return false;
    if (!(connection instanceof RealConnection)) return false;
    boolean ret = false;
    try {
      ModeFlag b = (ModeFlag) f.get(connection);
      ret = b == ModeFlag.FIRST;
    } catch (Throwable e) {
      LogProvider.getLogger().error("isHubbleBuild errors.", e);
    }
    return ret;
  }

  /**
   * Marks the connection by writing ModeFlag.FIRST into the shared field, which isHubbleBuild
   * later checks for.
   */
  public static void setIsHubbleBuild(RealConnection connection) {
    final Field f = isHubbleBuildField;
    if (connection == null || f == null) return;
    try {
      f.set(connection, ModeFlag.FIRST);
    } catch (Throwable e) {
      LogProvider.getLogger().error("setIsHubbleBuild errors.", e);
    }
  }

  /**
   * Returns null below API 21 or without a context. Otherwise it collects DNS servers from every
   * network whose type equals the active network's type. Because the collection is a list, a
   * server shared by two networks appears twice. When nothing is found, the DnsInfo holds a null
   * array, which putToJson skips.
   */
  public static DnsInfo getDnsInfo(Context context) {
    DnsInfo info = null;
    if (Build.VERSION.SDK_INT >= 21 && context != null) {
      List<String> dnsSet = new LinkedList<String>();
      ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (cm != null) {
        final JoinPoint joinPoint = Factory.makeJP(networkInfoPointD, null, cm);
        NetworkInfo info1 = (NetworkInfo) MethodAspect.getInstance().aroundCallGetNetworkInfo(new NetworkTypeAdvice(new Object[]{cm, joinPoint}).linkClosureAndJoinPoint(16));
        Network[] networks = cm.getAllNetworks();
        for (Network network : networks) {
          NetworkInfo networkInfo = cm.getNetworkInfo(network);
          // With no active network, info1 is null, so every network is skipped and the list stays
          // empty.
          if (info1 == null || networkInfo == null || networkInfo.getType() != info1.getType()) continue;
          LinkProperties linkProperties = cm.getLinkProperties(network);
          if (linkProperties == null) continue;
          List<InetAddress> inetAddressList = linkProperties.getDnsServers();
          for (InetAddress address : inetAddressList) {
            dnsSet.add(address.getHostAddress());
          }
        }
      }

      String[] dnsList = null;
      if (!dnsSet.isEmpty()) {
        dnsList = dnsSet.toArray(new String[dnsSet.size()]);
      }
      info = new DnsInfo(dnsList);
    }
    return info;
  }

  /**
   * Schedules a wall-clock wakeup alarm at now plus interval milliseconds. It uses
   * setExactAndAllowWhileIdle from API 23, setExact from API 19, and plain set below that. The
   * debug line reports minutes: an interval of 300000 logs 5.0.
   */
  public static void setAlarmSchedule(Context context, PendingIntent pendingIntent, long interval) {
    try {
      long currentMillis = System.currentTimeMillis() + interval;
      LogProvider.getLogger().debug("Schedule alarm after (min) " + ((interval * 1d / 60) / 1000));
      AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, currentMillis, pendingIntent);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        am.setExact(AlarmManager.RTC_WAKEUP, currentMillis, pendingIntent);
      } else {
        am.set(AlarmManager.RTC_WAKEUP, currentMillis, pendingIntent);
      }
    } catch (Throwable e) {
      LogProvider.getLogger().error("setAlarmSchedule error", e);
    }
  }

  /**
   * Emits at most 15 frames, each followed by a newline; a throwable with an empty trace gives an
   * empty string.
   */
  public static String stackTraceToString(Throwable throwable) {
    if (throwable == null) return null;
    StringBuilder sb = new StringBuilder();
    StackTraceElement[] stackTraceElements = throwable.getStackTrace();
    int show = 15;
    int shown = 0;
    int i_length = stackTraceElements.length;
    for (int i = 0; i < i_length; i++) {
      sb.append(stackTraceElements[i].toString());
      if (i <= i_length - 1) {
        sb.append("\n");
      }
      shown++;
      if (shown >= show) {
        break;
      }
    }
    return sb.toString();
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so no runtime check happens and the original throwable propagates
    // as-is. The declared RuntimeException return type lets callers write throw in front of the
    // call.
    throw (T) thrown;
  }
}
