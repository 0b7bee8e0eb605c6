/*
 * Collects the timestamps, connection details and outcome of one HTTP call in public mutable
 * fields that other code fills in as the call progresses. The constructor stamps createdTime,
 * attach keeps a weak client reference and captures network state, and markCallStart records the
 * first start. For a failed call, recordPhase closes whichever phase was still open at callFailed.
 * toRecord then turns the raw timestamps into phase durations through durationBetween and copies
 * the descriptive fields into a new RequestRecord. In that record, -1 marks an interval that could
 * not be computed and 0 marks a phase the reuse flags say was skipped.
 */
package com.renvozo.hubble.network.metrics;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.URLUtil;

import com.renvozo.hubble.connectivity.LogProvider;
import com.renvozo.hubble.connectivity.NetUtil;
import com.renvozo.hubble.model.NetInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.Version;

/**
 * 记录request和response信息，以及各阶段的耗时等
 */
public class RequestMetrics {
    /**
     * Set from SystemClock.elapsedRealtime in the constructor, so it counts milliseconds since
     * boot and does not move with wall-clock changes.
     */
    public long createdTime;     // 对象创建时刻

    /**
     * 发起请求
     */
    private long startTime;            // 调用开始时刻
    public long enqueueTime;           // 进入请求队列时刻
    public long requestDate;

    /**
     * 域名解析信息
     */
    public long dnsStart;              // dns start 时刻
    public long dnsEnd;                // dns end 时刻
    /**
     * Defaults to true, so a call that never reports DNS events gets dnsTime 0 unless something
     * sets this to false.
     */
    public boolean dnsCacheUsed = true; // 为 true 时 dns 耗时记为 0
    public List<InetAddress> dnsAddresses; // dns 的解析结果
    public int dnsCacheHit;            // dns 过程中缓存命中情况

    /**
     * 连接阶段
     */
    public long tcpStart;              // 连接 start 时刻
    public long tcpEnd;                // 连接 end 时刻
    public long sslStart;              // ssl handshake start 时刻
    public long sslEnd;                // ssl handshake end 时刻
    public long connectionAcquired;
    /**
     * Both flags start true, so a call with no connect or handshake events is treated as reusing
     * them; isCacheable reads the same flags.
     */
    public boolean connectionReused = true;   // 为 true 时 tcp 耗时记为 0
    public boolean sslReused = true;          // 为 true 且为 https 时 ssl 耗时记为 0

    /**
     * request
     */
    public long sendStart;
    public long requestHeadersStart;
    public long requestHeadersEnd;
    public long requestBodyStart;
    public long requestBodyEnd;

    /**
     * response
     */
    public long responseHeadersStart;
    public long responseHeadersEnd;
    public long responseBodyStart;
    public long responseBodyEnd;
    public long responseEnd;
    public long callEnd;
    /**
     * Zero means the call did not fail, and recordPhase then does nothing.
     */
    public long callFailed;            // 失败时刻，用于补齐尚未结束的阶段

    /**
     * 网络连接分类
     */
    public int connectionType = 0;

    public String connectionTypeName;    // 连接类型

    public String cdn;

    public int tryTimes = 1;
    /**
     * Stays -1 until a response arrives; errorCode checks it for 444 and 445, and isRedirect
     * checks it for the 3xx range.
     */
    public int responseCode = -1;

    /**
     * 重定向信息
     */
    // location 的值
    public String locationHeaderValue = null;

    public String locationHeader;

    // 为 true 时，错误码 1004 记为 446
    public boolean errorFlag = false;
    public boolean recordStack = false;

    public int lastCode;

    public Headers requestHeaders;
    public Headers responseHeaders;

    /**
     * 请求相关的raw信息。
     */
    public String requestMethod;
    public String url;
    public Proxy proxy;

    public Protocol protocol;  // 协议属性
    public InetSocketAddress remoteAddress;  // 远程 ip 和端口
    public String contentType;

    public Handshake handshake;

    public long sendBytes = 0;
    public long receiveBytes = 0;

    /**
     * 网络信息
     */
    public NetInfo netInfo;

    /**
     * 异常记录
     */
    public IOException exception;

    /**
     * A weak reference, so these metrics do not keep the client from being garbage-collected.
     */
    public WeakReference<OkHttpClient> clientRef;
    public boolean httpUrlConnection;

    /**
     * Returns -1 when either end is unset (zero or less) or the order is reversed, e.g. (100, 250)
     * gives 150, (0, 250) gives -1 and (300, 250) gives -1.
     */
    private static long durationBetween(long start, long end) {
        return (start <= 0 || end <= 0 || (start > end)) ? -1 : end - start;
    }

    public RequestMetrics() {
        createdTime = SystemClock.elapsedRealtime();
    }

    public String safeUrl() {
        return NetUtil.getBaseUrlFromString(this.url);
    }

    /**
     * Returns an empty array rather than null when there are no DNS results, so the record's
     * dnsResults is never null.
     */
    private String[] hostAddresses() {
        if (dnsAddresses != null && dnsAddresses.size() != 0) {
            String[] results = new String[dnsAddresses.size()];
            for (int i = 0, size = results.length; i < size; i++) {
                results[i] = dnsAddresses.get(i).getHostAddress();
            }
            return results;
        } else {
            return new String[]{};
        }
    }

    /**
     * The branches are checked in order: a response code of 444 or 445 wins over any exception,
     * the exception decides next through NetUtil.getErrorCode, and with neither the result is 0.
     */
    private int errorCode() {
        int code;
        if (responseCode == 444) {
            code = 444;
        } else if (responseCode == 445) {
            code = 445;
        } else if (exception != null) {
            code = NetUtil.getErrorCode(exception);
            if (errorFlag && (code == 1004)) {
                code = 446;
            }
        } else {
            code = 0;
        }
        return code;
    }

    /**
     * Builds a fresh record each time and does not modify this object. For a failed call, run
     * recordPhase first, or the unfinished phase's end stays 0 and its duration comes out as -1.
     */
    public RequestRecord toRecord(boolean stackTrace) {
        RequestRecord r = new RequestRecord();
        r.errorCode = errorCode();

        // The pair's first element becomes the record URL and its second the request parameters.
        Pair<String, String[]> pair = NetUtil.splitUrlQuery(this.url);

        r.url = pair.first;
        r.requestParams = pair.second;

        r.requestDate = requestDate;
        r.requestHeaders = headersToStrings(requestHeaders);
        r.responseHeaders = headersToStrings(responseHeaders);
        r.ip = remoteAddress == null ? "" : remoteAddress.getAddress().getHostAddress();
        r.method = TextUtils.isEmpty(requestMethod) ? "" : requestMethod;
        r.protocol = (protocol == null) ? "" : protocol.toString();
        // A proxy of type DIRECT counts as no proxy.
        r.usedProxy = proxy != null && proxy.type() != Proxy.Type.DIRECT;
        r.tlsVersion = (handshake == null) ? "" : handshake.tlsVersion().javaName();
        r.cipherSuite = (handshake == null) ? "" : handshake.cipherSuite().javaName();
        r.httpLib = Version.userAgent();
        r.awaitTime = durationBetween(enqueueTime, startTime);
        r.dnsTime = (!dnsCacheUsed) ? durationBetween(dnsStart, dnsEnd) : 0;
        r.dnsCache = dnsCacheHit;
        r.tcpTime = connectDuration();
        r.sslTime = (sslReused && URLUtil.isHttpsUrl(url)) ? 0 : durationBetween(sslStart, sslEnd);
        // Using the later of the header end and the body end covers calls without a body: with
        // requestHeadersEnd 120 and requestBodyEnd 0, sending ends at 120.
        r.sendTime = durationBetween(sendStart, Math.max(requestHeadersEnd, requestBodyEnd));
        r.firstPacketTime = durationBetween(Math.max(requestHeadersEnd, requestBodyEnd), responseHeadersEnd);
        // Whichever of callEnd and callFailed was set closes the call, so success and failure
        // share one end point.
        r.remainPacketTime = durationBetween(responseHeadersEnd, Math.max(callEnd, callFailed));
        r.requestTime = durationBetween(enqueueTime, Math.max(callEnd, callFailed));
        // Uses the durations just computed, so it must come after them.
        r.tryTime = remainingTime(r.awaitTime, r.dnsTime, r.tcpTime, r.sslTime, r.sendTime, r.firstPacketTime, r.remainPacketTime, r.requestTime);
        r.httpCode = responseCode;
        r.cdn = TextUtils.isEmpty(cdn) ? "" : cdn;
        r.connectionTypeName = TextUtils.isEmpty(connectionTypeName) ? "" : connectionTypeName;
        r.contentType = TextUtils.isEmpty(contentType) ? "" : contentType;
        r.sendBytes = sendBytes;
        r.receiveBytes = receiveBytes;
        r.location = locationHeaderValue;
        r.tryNum = tryTimes;
        r.conType = connectionType;
        r.isHttpUrlConnection = httpUrlConnection;
        r.dnsResults = hostAddresses();
        r.exceptionName = exception == null ? "" : exception.getClass().getSimpleName();
        r.exceptionDetail = exception == null ? "" : exception.getMessage();
        // Either the caller's argument or the recordStack field is enough; otherwise the record's
        // stackTrace stays null.
        if (stackTrace || recordStack) {
            r.stackTrace = NetUtil.stackTraceToString(exception);
        }
        r.netInfo = netInfo;
        return r;
    }

    // 重试时，整体耗时减去各阶段耗时；未重试为 -1
    private long remainingTime(long awaitTime, long dnsTime, long tcpTime, long sslTime, long sendTime, long firstPacketTime, long remainPacketTime, long requestTime) {
        // With tryTimes 2, requestTime 500, await 20, dns 30, tcp 40, ssl -1, send 10, firstPacket
        // 100 and remainPacket 50, the result is 500-20-30-40-0-10-100-50 = 250; negative stage
        // values count as 0 except awaitTime.
        return tryTimes > 1 ? requestTime - awaitTime - Math.max(0, dnsTime)
                - Math.max(0, tcpTime) - Math.max(0, sslTime) - Math.max(0, sendTime)
                - Math.max(0, firstPacketTime) - Math.max(0, remainPacketTime) : -1;
    }

    /**
     * 用失败时刻补齐尚未结束的阶段.
     */
    public void recordPhase() {
        // Only a failed call has open phases to close.
        if (callFailed <= 0) {
            return;
        }

        // The else-if chain closes only the first open phase in call order, DNS through response
        // body; later phases were never reached.
        if (dnsStart > 0 && dnsEnd == 0) {
            dnsEnd = callFailed;
        } else if (tcpStart > 0 && tcpEnd == 0) {
            tcpEnd = callFailed;
            // A handshake that started inside an unfinished connect is closed at the same failure
            // time.
            if (sslStart > 0 && sslEnd == 0) {
                sslEnd = tcpEnd;
            }
        } else if (sslStart > 0 && sslEnd == 0) {
            sslEnd = callFailed;
        } else if (requestHeadersStart > 0 && requestHeadersEnd == 0) {
            requestHeadersEnd = callFailed;
        } else if (requestBodyStart > 0 && requestBodyEnd == 0) {
            requestBodyEnd = callFailed;
        } else if (responseHeadersStart > 0 && responseHeadersEnd == 0) {
            responseHeadersEnd = callFailed;
        } else if (responseBodyStart > 0 && responseBodyEnd == 0) {
            responseBodyEnd = callFailed;
        }

    }

    // 复用连接时为 0，无法计算时为 -1
    public long connectDuration() {
        // When an SSL start exists, TCP time ends where SSL begins: tcpStart 1000 and sslStart
        // 1040 give 40. Without SSL, tcpEnd 1060 gives 60. No tcpStart, or no end at all, gives
        // -1.
        return connectionReused ? 0 : (tcpStart > 0 ? (sslStart > 0 ? (sslStart - tcpStart) : (tcpEnd > 0 ? tcpEnd - tcpStart : -1)) : -1);
    }

    public boolean isRedirect() {
        int code = responseCode;
        // True only for a 3xx code with a non-empty location header; OkHttp header lookup ignores
        // case.
        return code >= 300 && code < 400
                && responseHeaders != null
                && !TextUtils.isEmpty(responseHeaders.get("location"));
    }

    public boolean isCacheable() {

        // Requires DNS cache use and connection reuse, plus SSL reuse for https URLs; any other
        // URL needs only the first two.
        if (dnsCacheUsed && connectionReused) {
            if (URLUtil.isHttpsUrl(url)) {
                return sslReused;
            } else {
                return true;
            }
        } else {
            return false;
        }

    }

    public void markCallStart() {
        // Only the first call sets the time, so repeated calls keep the original start, and
        // awaitTime measures enqueue to that first start.
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * A missing client leaves clientRef unchanged. A failure while reading network state is logged
     * and leaves netInfo as it was, so attach does not throw from that step.
     */
    public void attach(Context context, Call call) {
        OkHttpClient client = NetUtil.getClientFromCall(call);
        if (client != null) {
            clientRef = new WeakReference<>(client);
        }

        if (context != null) {
            try {
                netInfo = NetUtil.getNetworkState(context);
            } catch (Throwable e) {
                LogProvider.getLogger().error("getNetInfo errors.", e);
            }
        }
    }

    public String urlWithoutQuery() {
        if (url == null || url.length() == 0) {
            return "";
        } else {
            int index = url.indexOf("?");
            return (index == -1) ? url : url.substring(0, index);
        }
    }

    /**
     * 将 header 转为 "name: value" 数组，value 超过 80 个字符时截断
     */
    public static String[] headersToStrings(Headers headers) {
        // Returns null, not an empty array, for missing or empty headers.
        if (headers == null || headers.size() == 0) {
            return null;
        } else {
            String[] dummy = new String[headers.size()];
            for (int i = 0; i < headers.size(); i++) {
                String key = headers.name(i);
                String value = headers.value(i);
                // A 100-character value is cut to its first 80 characters plus "...", 83 in all.
                if (value.length() > 80) {
                    value = value.substring(0, 80) + "...";
                }

                dummy[i] = key + ": " + value;
            }

            return dummy;
        }
    }
}
