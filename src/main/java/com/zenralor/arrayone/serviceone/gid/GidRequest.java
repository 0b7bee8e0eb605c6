/*
 * Builds the binary request that asks the server for a gid, and decodes the server's reply. A
 * request is a 7-byte prefix, then a header, then a body. The body is JSON describing the old
 * identity, the current identity and the device, AES-encrypted with a key generated for each
 * instance. The header carries the data version, the app key, a timestamp, a digest over that
 * timestamp and the body, and the AES key encrypted with the RSA key. parseResponse must run on
 * the same instance as buildRequestData, because the reply is decrypted with that same
 * per-instance AES key.
 */
package com.zenralor.arrayone.serviceone.gid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.device.DeviceInfo;
import com.zenralor.arrayone.serviceone.sdk.device.HashUtils;
import com.zenralor.arrayone.serviceone.spm.util.HexUtil;
import com.zenralor.arrayone.serviceone.sdk.device.JsonHelper;
import com.zenralor.arrayone.serviceone.sdk.device.StringUtils;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.crypto.cipher.AesCipher;
import com.zenralor.arrayone.serviceone.sdk.crypto.cipher.RsaCipher;
import com.zenralor.arrayone.serviceone.sdk.storage.StorageKeys;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import org.json.JSONObject;

class GidRequest {

  private static final String LOG_TAG = "GidNetWrapper";

  private final String appKey;
  private final String appSecret;
  private final short dataVersion;
  /**
   * Raw AES key made once per instance. It encrypts the request body, travels RSA-encrypted in the
   * header, and decrypts the reply, so one instance should handle exactly one request and its
   * reply.
   */
  private final byte[] aesKey;
  /**
   * When nonzero, parseResponse writes this status over a successful server status; the
   * constructor sets it to 0.
   */
  private final short overrideStatus;
  private final Identity oldInfo;
  private final Identity currentInfo;

  private static final String GID_KEY = "gid";
  private final JSONObject deviceInfo;
  private final String androidUpdateCount;

  GidRequest(TeemoContext context, Identity newInfo, Identity oldInfo) {
    this.currentInfo = newInfo;
    this.oldInfo = oldInfo;
    this.aesKey = HexUtil.fromHex(AesCipher.generateKey());
    this.appKey = context.getAppKey();
    this.appSecret = context.getRsaKey();
    // Device info is captured here, so the JSON reflects the device at construction time rather
    // than when buildRequestData runs.
    this.deviceInfo = buildDeviceInfo(context.getContext());
    this.dataVersion = context.getEtVersion();
    this.androidUpdateCount = context.getStorage().get(StorageKeys.ANDROID_UPDATE_COUNT);
    this.overrideStatus = 0;
  }

  /**
   * Any step that yields null aborts with a logged error, so callers get either a complete packet
   * or null.
   */
  @Nullable
  byte[] buildRequestData() {
    String jsonData = buildGidInfoJson();
    Logger2.debug(LOG_TAG, "Gid info jsonData ->" + jsonData);

    if (TextUtils.isEmpty(jsonData)) {
      Logger2.error(LOG_TAG, "Failed call buildRequestData, jsonData isnull.");
      return null;
    }

    byte[] bodyData = encryptBody(jsonData);
    if (bodyData == null) {
      Logger2.error(LOG_TAG, "Failed call buildRequestData, bodyData isnull.");
      return null;
    }

    // The same timestamp goes into the digested data and into the header, so the receiver can
    // recompute the digest from the header's time and the body.
    long now = System.currentTimeMillis();
    byte[] bodySign = signBody(bodyData, now);
    if (bodySign == null) {
      Logger2.error(LOG_TAG, "Failed call buildRequestData, bodySign isnull.");
      return null;
    }

    byte[] header = generateHeader(dataVersion, appKey, appSecret, aesKey, now, bodySign);
    if (header == null) {
      Logger2.error(LOG_TAG, "Failed call buildRequestData, header isnull.");
      return null;
    }

    // The total counts the 7-byte prefix as well. For example, a 162-byte header and a 96-byte
    // body give 162 + 96 + 7 = 265, used both as the array size and as the length written in the
    // prefix.
    short headerLen = (short) header.length;
    byte[] prefix = generatePrefix(headerLen + bodyData.length + 7, headerLen);
    byte[] result = new byte[headerLen + bodyData.length + 7];

    ByteBuffer buffer = ByteBuffer.wrap(result);
    buffer.put(prefix);
    buffer.put(header);
    buffer.put(bodyData);

    return result;
  }

  @Nullable
  Identity parseResponse(byte[] data) {
    // The reply is applied to the Identity given as newInfo, and that same instance is returned;
    // null means the reply was rejected.
    Identity result = currentInfo;
    ByteBuffer buffer = ByteBuffer.wrap(data);

    // Reply layout is a 4-byte total, a 2-byte header length, a 2-byte status, then the sign and
    // the body. The header length includes the status short, and the total includes the 6 bytes of
    // the two length fields. So a total of 150 with a header length of 18 gives a 16-byte sign and
    // a 126-byte body.
    int totalLen = buffer.getInt();
    short headerLen = buffer.getShort();
    short status = buffer.getShort();

    // Only statuses 1 and 2 carry a gid; any other status clears the id and still returns the
    // identity.
    if (status == 1 || status == 2) {
      int signLen = headerLen - 2;
      int bodyLen = totalLen - headerLen - 6;
      // Negative lengths and lengths beyond what remains in the buffer are rejected, so the get
      // calls below cannot run past the data.
      if (signLen < 0 || bodyLen < 0 || signLen > buffer.remaining() || bodyLen > buffer.remaining() - signLen) {
        Logger2.error(LOG_TAG, "ParseResponseData invalid length, header:%s, total:%s.", headerLen, totalLen);
        return null;
      }
      byte[] sign = new byte[signLen];
      buffer.get(sign);
      byte[] bodyEnc = new byte[bodyLen];
      buffer.get(bodyEnc);

      // Check body sign.
      if (!RsaCipher.verify(bodyEnc, sign, appSecret)) {
        Logger2.error(LOG_TAG, "ParseResponseData check body sign error.");
        return null;
      }

      // Get gid.
      byte[] bodyDec = AesCipher.decrypt(aesKey, bodyEnc);
      if (bodyDec == null) {
        Logger2.error(LOG_TAG, "ParseResponseData decrypt body error.");
        return null;
      }

      // The decrypted body is decoded with the default charset and must be JSON holding a
      // non-empty gid. Otherwise null is returned before update is called on the identity.
      String gid = JsonHelper.wrap(new String(bodyDec)).getString(GID_KEY, null);
      if (TextUtils.isEmpty(gid)) {
        Logger2.error(LOG_TAG, "ParseResponseData get gid from json error.");
        return null;
      }

      // Server new gid.
      result.update(gid, status);
    } else {
      // Clear gid.
      result.update(null, status);
    }

    // Only a successful reply is overridden: the gid just stored is kept and only the status
    // changes.
    if (overrideStatus != 0 && (status == 1 || status == 2)) {
      result.update(result.getId(), overrideStatus);
      Logger2.warn(LOG_TAG, "ParseResponseData override gid status; real:%s, test:%s.", status, overrideStatus);
    }
    return result;
  }

  /**
   * The header holds a 2-byte data version, the 8-byte app key parsed from hex, an 8-byte
   * timestamp, the sign, then the RSA-encrypted AES key. The fixed 34 bytes minus 2 + 8 + 8 leave
   * room for a 16-byte sign. A failed RSA encryption, or an app key that does not decode to
   * exactly 8 bytes, gives null.
   */
  @Nullable
  private static byte[] generateHeader(short dataVersion, String appKey, String appSecret, byte[] aesKey, long now, byte[] sign) {
    byte[] rsaContent;
    try {
      rsaContent = RsaCipher.encryptByPublicKey(appSecret, aesKey);
    } catch (Exception e) {
      Logger2.error(LOG_TAG, "Failed call generateHeader, RsaCipher.encryptByPublicKey:" + e.getMessage());
      return null;
    }

    byte[] headerBytes = new byte[34 + rsaContent.length];
    ByteBuffer buffer = ByteBuffer.wrap(headerBytes);

    buffer.putShort(dataVersion);

    byte[] key = HexUtil.fromHex(appKey);
    if (key.length != 8) {
      Logger2.error(LOG_TAG, "Failed call generateHeader, appKey hex byte len:" + key.length);
      return null;
    }
    buffer.put(key);

    buffer.putLong(now);
    buffer.put(sign);
    buffer.put(rsaContent);
    return headerBytes;
  }

  /**
   * The prefix is a leading 1 byte, then the total packet length and the header length: 1 + 4 + 2
   * = 7 bytes.
   */
  private static byte[] generatePrefix(int totalLen, short headerLen) {
    byte[] prefixBytes = new byte[7];
    ByteBuffer buffer = ByteBuffer.wrap(prefixBytes);
    buffer.put((byte) 1);
    buffer.putInt(totalLen);
    buffer.putShort(headerLen);
    return prefixBytes;
  }

  private static final String IMEI_KEY = "imei";
  private static final String ICCID_KEY = "iccid";
  private static final String ANDROID_ID_KEY = "android_id";
  private static final String ADVERTISING_ID_KEY = "advertising_id";
  private static final String MAC_ADDR_KEY = "mac_addr";
  private static final String G_UUID_KEY = "g_uuid";
  private static final String VAID_KEY = "vaid";
  private static final String OAID_KEY = "oaid";
  private static final String AAID_KEY = "aaid";
  private static final String MODEL_KEY = "model";
  private static final String OLD_INFO_KEY = "old_info";
  private static final String CURRENT_INFO_KEY = "current_info";
  private static final String DEVICE_INFO_KEY = "device_info";
  private static final String SDK_VERSION_KEY = "sdk_version";
  private static final String ANDROID_UPDATE_COUNT_KEY = "android_update_count";

  /**
   * The top-level gid is the old identity's id. When that id is empty, old_info is sent as an
   * empty object, so earlier identifiers are sent only once a gid exists. mac_addr is always an
   * empty string.
   */
  @Nullable
  private String buildGidInfoJson() {
    Identity oldInfo = this.oldInfo;
    Identity newInfo = this.currentInfo;

    String gid = oldInfo.getId();
    JSONObject oldInfoObj;
    if (TextUtils.isEmpty(gid)) {
      oldInfoObj = new JSONObject();
    } else {
      // The MAC address is always sent empty.
      oldInfoObj = JsonHelper.wrap(new JSONObject())
        .put(IMEI_KEY, oldInfo.imei)
        .put(ICCID_KEY, oldInfo.iccid)
        .put(ANDROID_ID_KEY, oldInfo.androidId)
        .put(MAC_ADDR_KEY, "")
        .put(ADVERTISING_ID_KEY, oldInfo.advertisingId)
        .put(G_UUID_KEY, oldInfo.gUuid)
        .put(VAID_KEY, oldInfo.vaid)
        .put(OAID_KEY, oldInfo.oaid)
        .put(AAID_KEY, oldInfo.aaid)
        .put(MODEL_KEY, oldInfo.model)
        .get();
    }

    JSONObject newInfoObj = JsonHelper.wrap(new JSONObject())
      .put(IMEI_KEY, newInfo.imei)
      .put(ICCID_KEY, newInfo.iccid)
      .put(ANDROID_ID_KEY, newInfo.androidId)
      .put(MAC_ADDR_KEY, "")
      .put(ADVERTISING_ID_KEY, newInfo.advertisingId)
      .put(G_UUID_KEY, newInfo.gUuid)
      .put(VAID_KEY, newInfo.vaid)
      .put(OAID_KEY, newInfo.oaid)
      .put(AAID_KEY, newInfo.aaid)
      .put(MODEL_KEY, newInfo.model)
      .get();

    return JsonHelper.wrap(new JSONObject())
      .put(GID_KEY, gid)
      .put(SDK_VERSION_KEY, "4.3.1")
      .put(OLD_INFO_KEY, oldInfoObj)
      .put(CURRENT_INFO_KEY, newInfoObj)
      .put(DEVICE_INFO_KEY, deviceInfo)
      .put(ANDROID_UPDATE_COUNT_KEY, androidUpdateCount)
      .get().toString();
  }

  private static final String DEVICE_MODEL_KEY = "device_model";
  private static final String BRAND_KEY = "brand";
  private static final String OS_TYPE_KEY = "os_type";
  private static final String OS_VERSION_KEY = "os_version";
  private static final String CARRIER_KEY = "carrier";
  private static final String NETWORK_KEY = "network";
  private static final String CPU_PROCESSOR_KEY = "cpu_processor";
  private static final String CPU_ABIS_KEY = "cpu_abis";

  private JSONObject buildDeviceInfo(Context context) {
    return JsonHelper.wrap(new JSONObject())
      .put(DEVICE_MODEL_KEY, Build.MODEL)
      .put(BRAND_KEY, Build.BRAND)
      .put(OS_TYPE_KEY, "Android")
      .put(OS_VERSION_KEY, Build.VERSION.RELEASE)
      .put(CARRIER_KEY, DeviceInfo.NetworkUtil.getNetworkOperatorName(context, null))
      .put(NETWORK_KEY, DeviceInfo.NetworkUtil.getNetworkType(context, null))
      .put(CPU_PROCESSOR_KEY, DeviceInfo.CpuUtil.getCpuHardware(context))
      .put(CPU_ABIS_KEY, DeviceInfo.CpuUtil.getCpuAbiList())
      .get();
  }

  @SuppressWarnings("unused")
  private String buildDebugString() {
    TeemoContext context = TeemoContext.getInstance();

    String debugStr = "{";
    long time = System.currentTimeMillis();
    debugStr = debugStr + "Time：" + time;
    debugStr = debugStr + " mAppKey：" + appKey;
    debugStr = debugStr + " A_GUUID :" + DeviceInfo.DeviceIdUtil.getUuid(context.getContext(), null);
    debugStr = debugStr + " A_ANDROID_ID：" + DeviceInfo.DeviceIdUtil.getAndroidId(context.getContext(), null);
    debugStr = debugStr + "}";
    return debugStr;
  }

  /**
   * Encodes the JSON as UTF-8 and AES-encrypts it with the instance key; a null from either step
   * makes buildRequestData give up.
   */
  @Nullable
  private byte[] encryptBody(String jsonData) {
    byte[] stream;
    try {
      stream = jsonData.getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      Logger2.error(LOG_TAG, "Failed call encryptWithAes, UnsupportedEncodingException.");
      return null;
    }

    return AesCipher.encrypt(aesKey, stream);
  }

  /**
   * The digest input is the 8-byte timestamp followed by the encrypted body, so the sign covers
   * both and differs for each call time.
   */
  @Nullable
  private byte[] signBody(byte[] bodyEnc, long now) {
    ByteBuffer bodySign;
    bodySign = ByteBuffer.allocate(8 + bodyEnc.length);
    bodySign.putLong(now);
    bodySign.put(bodyEnc);
    return HashUtils.digest(bodySign.array());
  }

  /**
   * Returns true when any of imei, iccid, androidId, advertisingId, gUuid or model differ. vaid,
   * oaid and aaid are not compared, so a change in only those counts as unchanged.
   */
  static boolean isGidInfoChanged(Identity oldInfo, Identity newInfo) {
    // The MAC address is always empty on both sides.
    if (StringUtils.isEqual(oldInfo.imei, newInfo.imei)
      && StringUtils.isEqual(oldInfo.iccid, newInfo.iccid)
      && StringUtils.isEqual("", "")
      && StringUtils.isEqual(oldInfo.androidId, newInfo.androidId)
      && StringUtils.isEqual(oldInfo.advertisingId, newInfo.advertisingId)
      && StringUtils.isEqual(oldInfo.gUuid, newInfo.gUuid)
      && StringUtils.isEqual(oldInfo.model, newInfo.model)
      ) {
      return false;
    }
    return true;
  }
}
