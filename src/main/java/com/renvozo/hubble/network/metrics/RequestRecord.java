/*
 * Holds the derived values for one HTTP call, built by RequestMetrics.toRecord, and turns them
 * into a JSON object or a readable text block. toJsonWithSize writes each field through
 * NetUtil.putToJson and sums the numbers it returns into a running length. Some fields are written
 * only in certain cases: the error-only group (parameters, headers, exception details) appears
 * only when errorCode is nonzero. toString uses the same -1 and 0 conventions to decide which
 * timing lines to print.
 */
package com.renvozo.hubble.network.metrics;

import android.text.TextUtils;
import android.util.Pair;

import com.renvozo.hubble.connectivity.NetUtil;
import com.renvozo.hubble.model.NetInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.internal.Version;

import org.json.JSONObject;

/**
 * 记录request和response信息，以及各阶段的耗时
 */
public class RequestRecord {

    public long requestDate = -1;

    /**
     * Each timing field defaults to -1, meaning not measured; RequestMetrics.toRecord also uses -1
     * for intervals it cannot compute and 0 for skipped phases.
     */
    public long awaitTime = -1;     // enqueue 到 start 的时间
    public long tryTime = -1;       // 重试时除各阶段外的耗时，未重试为 -1
    public long dnsTime = -1;       // 0 表示使用了 dns 缓存
    public long tcpTime = -1;
    public long sslTime = -1;

    public long sendTime = -1;
    public long firstPacketTime = -1;
    public long remainPacketTime = -1;
    public long requestTime = -1;   // enqueue 到请求结束（整体耗时）

    public long sendBytes = -1;
    public long receiveBytes = -1;
    /**
     * Left out of the JSON when 0.
     */
    public int dnsCache;

    /**
     * 请求相关的raw信息。
     */
    public String method;
    public String url;
    public String[] requestParams;
    public String[] requestHeaders;
    public String[] responseHeaders;
    public String[] dnsResults;
    public int httpCode;
    public String ip;
    public String protocol;  // 协议属性
    public String tlsVersion;
    public String cipherSuite;
    public String cdn;

    /**
     * Zero means no error; any other value makes toJsonWithSize add the request parameters,
     * headers and exception fields.
     */
    public int errorCode = 0;

    public boolean usedProxy;

    public int tryNum = 1;
    public int conType = 0;
    public String location = null;

    /**
     * 网络连接类型
     */
    public String connectionTypeName;

    public String contentType;

    public String httpLib = Version.userAgent();
    public boolean isHttpUrlConnection = false;

    public NetInfo netInfo;

    /**
     * 异常记录
     */
    public String exceptionName;
    public String exceptionDetail;
    public String stackTrace;

    /**
     * These strings are the names consumers of the JSON see, and several differ from the field
     * names, e.g. dnsResults is written as "dnsResult" and connectionTypeName as "connectionType".
     */
    private static final String KEY_URL = "url";
    private static final String KEY_REQUEST_DATE = "requestDate";
    private static final String KEY_REQUEST_PARAMS = "requestParams";
    private static final String KEY_REQUEST_HEADERS = "requestHeaders";
    private static final String KEY_RESPONSE_HEADERS = "responseHeaders";
    private static final String KEY_ERROR_CODE = "errorCode";
    private static final String KEY_IP = "ip";
    private static final String KEY_HTTP_CODE = "httpCode";
    private static final String KEY_CDN = "cdn";
    private static final String KEY_PROXY = "proxy";
    private static final String KEY_NET = "net";
    private static final String KEY_METHOD = "method";
    private static final String KEY_HTTP_LIB = "httpLib";
    private static final String KEY_PROTOCOL = "protocol";
    private static final String KEY_TRY_NUM = "tryNum";
    private static final String KEY_CON_TYPE = "conType";
    private static final String KEY_AWAIT_TIME = "awaitTime";
    private static final String KEY_TRY_TIME = "tryTime";
    private static final String KEY_DNS_TIME = "dnsTime";
    private static final String KEY_DNS_CACHE = "dnsCache";
    private static final String KEY_REQUEST_TIME = "requestTime";
    private static final String KEY_SEND_TIME = "sendTime";
    private static final String KEY_FIRST_PACKAGE_TIME = "firstPacketTime";
    private static final String KEY_REMAIN_PACKAGE_TIME = "remainPacketTime";
    private static final String KEY_TCP_TIME = "tcpTime";
    private static final String KEY_SSL_TIME = "sslTime";
    private static final String KEY_CONNECTION_TYPE = "connectionType";
    private static final String KEY_CONTENT_TYPE = "contentType";
    private static final String KEY_SEND_BYTES = "sendBytes";
    private static final String KEY_RECEIVE_BYTES = "receiveBytes";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_DNS_RESULTS = "dnsResult";
    private static final String KEY_EXCEPTION_NAME = "exceptionName";
    private static final String KEY_EXCEPTION_DETAIL = "exceptionDetail";
    private static final String KEY_STACKTRACE = "stacktrace";
    private static final String KEY_TSL_VERSION = "tslVersion";
    private static final String KEY_CIPHERSUITE = "cipherSuite";
    private static final String KEY_ISHTTPURLCONNECTION = "isHttpUrlConnection";

    /**
     * Returns the JSON together with a length built by adding up the values NetUtil.putToJson
     * returns for each field written. A field left out adds nothing, so the length follows exactly
     * which branches ran.
     */
    public Pair<Long, JSONObject> toJsonWithSize() {

        JSONObject json = new JSONObject();

        long length = 0;

        length += NetUtil.putToJson(json, KEY_URL, url);
        length += NetUtil.putToJson(json, KEY_REQUEST_DATE, requestDate);

        length += NetUtil.putToJson(json, KEY_IP, ip);
        length += NetUtil.putToJson(json, KEY_HTTP_CODE, httpCode);

        length += NetUtil.putToJson(json, KEY_CDN, cdn);
        length += NetUtil.putToJson(json, KEY_PROXY, usedProxy);
        length += NetUtil.putToJson(json, KEY_NET, netInfo);
        length += NetUtil.putToJson(json, KEY_METHOD, method);
        length += NetUtil.putToJson(json, KEY_HTTP_LIB, httpLib);
        length += NetUtil.putToJson(json, KEY_PROTOCOL, protocol);
        length += NetUtil.putToJson(json, KEY_TSL_VERSION, tlsVersion);
        length += NetUtil.putToJson(json, KEY_CIPHERSUITE, cipherSuite);
        // The flag is written only when true; its absence stands for false.
        if (isHttpUrlConnection) {
            length += NetUtil.putToJson(json, KEY_ISHTTPURLCONNECTION, true);
        }
        length += NetUtil.putToJson(json, KEY_TRY_NUM, tryNum);
        length += NetUtil.putToJson(json, KEY_CON_TYPE, conType);

        // tryTime 不大于 0 时不输出
        length += NetUtil.putToJson(json, KEY_AWAIT_TIME, awaitTime);
        if (tryTime > 0) {
            length += NetUtil.putToJson(json, KEY_TRY_TIME, tryTime);
        }
        length += NetUtil.putToJson(json, KEY_DNS_TIME, dnsTime);
        // A zero cache-hit value is omitted rather than written.
        if (dnsCache != 0) {
            length += NetUtil.putToJson(json, KEY_DNS_CACHE, dnsCache);
        }

        length += NetUtil.putToJson(json, KEY_TCP_TIME, tcpTime);
        length += NetUtil.putToJson(json, KEY_SSL_TIME, sslTime);

        length += NetUtil.putToJson(json, KEY_SEND_TIME, sendTime);
        length += NetUtil.putToJson(json, KEY_FIRST_PACKAGE_TIME, firstPacketTime);
        length += NetUtil.putToJson(json, KEY_REMAIN_PACKAGE_TIME, remainPacketTime);

        length += NetUtil.putToJson(json, KEY_REQUEST_TIME, requestTime);
        length += NetUtil.putToJson(json, KEY_CONNECTION_TYPE, connectionTypeName);
        length += NetUtil.putToJson(json, KEY_CONTENT_TYPE, contentType);

        length += NetUtil.putToJson(json, KEY_SEND_BYTES, sendBytes);
        length += NetUtil.putToJson(json, KEY_RECEIVE_BYTES, receiveBytes);

        length += NetUtil.putToJson(json, KEY_LOCATION, location);
        length += NetUtil.putToJson(json, KEY_DNS_RESULTS, dnsResults);

        // Parameters, headers, exception name and detail, and the stack trace go out only for
        // failed calls, which keeps successful records smaller.
        if (errorCode != 0) {
            length += NetUtil.putToJson(json, KEY_ERROR_CODE, errorCode);
            length += NetUtil.putToJson(json, KEY_REQUEST_PARAMS, requestParams);
            length += NetUtil.putToJson(json, KEY_REQUEST_HEADERS, requestHeaders);
            length += NetUtil.putToJson(json, KEY_RESPONSE_HEADERS, responseHeaders);

            length += NetUtil.putToJson(json, KEY_EXCEPTION_NAME, exceptionName);
            length += NetUtil.putToJson(json, KEY_EXCEPTION_DETAIL, exceptionDetail);

            length += NetUtil.putToJson(json, KEY_STACKTRACE, stackTrace);

        }

        // A fixed 2 is added on top of the per-field sum before returning.
        length += 2;
        return new Pair<>(length, json);
    }

    @Override
    public String toString() {
        // A new formatter is made on every call; the first line is the request date as local time
        // to the millisecond, followed by the URL.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        StringBuilder sb = new StringBuilder();
        sb.append(format.format(new Date(requestDate)));
        sb.append(" ");
        sb.append(url);
        sb.append("\n");
        sb.append(" req(byte)=");
        sb.append(sendBytes);
        sb.append(" respCode=");
        sb.append(httpCode);
        sb.append(" resp(byte)=");
        sb.append(receiveBytes);
        if (isHttpUrlConnection) {
            sb.append(" isHttpUrlConnection=");
            sb.append("true");
        }
        sb.append("\n");
        sb.append(" protocol=");
        sb.append(protocol);
        sb.append(" method=");
        sb.append(method);
        if (!TextUtils.isEmpty(tlsVersion)) {
            sb.append(" tsl=");
            sb.append(tlsVersion);
            sb.append(" cipherSuite=");
            sb.append(cipherSuite);
        }
        if (!TextUtils.isEmpty(cdn)) {
            sb.append(" cdn=");
            sb.append(cdn);
        }
        sb.append(" proxy=");
        sb.append(usedProxy ? "true" : "false");

        sb.append("\n");
        // Each timing line pads its label to 25 characters, right-aligned, then prints the value
        // in milliseconds.
        sb.append(String.format("%25s %d %n", "await", awaitTime));
        if (tryTime > 0) {
            sb.append(String.format("%25s %d %n", "try", tryTime));
        }
        // DNS, TCP and SSL each have three cases: a positive value prints the time, 0 prints a
        // "reused" line, and -1 prints nothing.
        if (dnsTime > 0) {
            sb.append(String.format("%25s %d %n", "dns", dnsTime));
        } else if (dnsTime == 0) {
            sb.append(String.format("%25s %n", "dns reused"));
        }
        if (tcpTime > 0) {
            sb.append(String.format("%25s %d %n", "tcp", tcpTime));
        } else if (tcpTime == 0) {
            sb.append(String.format("%25s %n", "tcp reused"));
        }
        if (sslTime > 0) {
            sb.append(String.format("%25s %d %n", "ssl", sslTime));
        } else if (sslTime == 0) {
            sb.append(String.format("%25s %n", "ssl reused"));
        }

        // Send and packet times print only when positive, so both 0 and -1 are hidden.
        if (sendTime > 0) {
            sb.append(String.format("%25s %d %n", "send", sendTime));
        }
        if (firstPacketTime > 0) {
            sb.append(String.format("%25s %d %n", "firstPackage", firstPacketTime));
        }

        if (remainPacketTime > 0) {
            sb.append(String.format("%25s %d %n", "remainPackage", remainPacketTime));
        }
        // Total time, and conType below, are always printed, even when -1.
        sb.append(String.format("%25s %d %n", "all", requestTime));
        if (tryNum > 1) {
            sb.append(String.format("%25s %d %n", "allTryNum", tryNum));
        }
        sb.append(String.format("%25s %d %n", "conType", conType));
        // The exception line appears only when a name is present; the detail may print as "null"
        // when the exception had no message.
        if (!TextUtils.isEmpty(exceptionName)) {
            sb.append(exceptionName);
            sb.append(" ");
            sb.append(exceptionDetail);
            sb.append("\n");
        }
        if (netInfo != null) {
            sb.append(netInfo.toString());
            sb.append("\n");
        }
        return sb.toString();
    }
}
