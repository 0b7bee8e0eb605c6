/*
 * Builds one encrypted gid refresh request and reads its matching response. The constructor makes
 * a random AES key and captures the app key, RSA key, protocol version, device details and a
 * stored switcher value. buildRequestData turns the old and current ids into JSON, encrypts it
 * with that AES key, takes an MD5 digest of timestamp plus ciphertext, and packs a 7-byte prefix,
 * a header carrying the RSA-encrypted AES key, and the body. parseResponse must be called on the
 * same instance, because it decrypts with that same key after checking the RSA signature, then
 * writes the returned gid and status into currentInfo.
 */
package com.zenralor.arrayone.lines.gid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zenralor.arrayone.lines.base.AnalyticsLog;
import com.zenralor.arrayone.lines.base.DeviceHelper;
import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.HexUtils;
import com.zenralor.arrayone.lines.base.JsonUtil;
import com.zenralor.arrayone.lines.base.Md5Utils;
import com.zenralor.arrayone.lines.base.StringUtils;
import com.zenralor.arrayone.serviceone.sdk.crypto.cipher.AesCipher;
import com.zenralor.arrayone.serviceone.sdk.crypto.cipher.RsaCipher;
import com.zenralor.arrayone.lines.base.storage.PrefKey;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import org.json.JSONObject;

class GidRequest {
    private static final String TAG = "GidNetWrapper";

    private static final String KEY_GID = "gid";
    private static final String KEY_SDK_VERSION = "sdk_version";
    private static final String KEY_ANDROID_UPDATE_COUNT = "android_update_count";
    private static final String KEY_DEVICE_MODEL = "device_model";
    private static final String KEY_BRAND = "brand";
    private static final String KEY_OS_TYPE = "os_type";
    private static final String KEY_OS_VERSION = "os_version";
    private static final String KEY_CARRIER = "carrier";
    private static final String KEY_NETWORK = "network";
    private static final String KEY_CPU_PROCESSOR = "cpu_processor";
    private static final String KEY_CPU_ABIS = "cpu_abis";
    private static final String KEY_OLD_INFO = "old_info";
    private static final String KEY_CURRENT_INFO = "current_info";
    private static final String KEY_DEVICE_INFO = "device_info";

    private static final String KEY_IMEI = "imei";
    private static final String KEY_ICCID = "iccid";
    private static final String KEY_MAC_ADDR = "mac_addr";
    private static final String KEY_ANDROID_ID = "android_id";
    private static final String KEY_ADVERTISING_ID = "advertising_id";
    private static final String KEY_G_UUID = "g_uuid";
    private static final String KEY_VAID = "vaid";
    private static final String KEY_OAID = "oaid";
    private static final String KEY_AAID = "aaid";

    /**
     * Written as the first two bytes of the request header.
     */
    private final short protocolVersion;

    /**
     * Random key made once per instance: it encrypts the request body, is sent RSA-encrypted in
     * the header, and decrypts the response body.
     */
    private final byte[] aesKey;

    private final String appKey;

    /**
     * RSA key string used both to encrypt the AES key into the header and to verify the response
     * signature.
     */
    private final String publicKey;

    /**
     * Serialized as current_info, then updated in place and returned by parseResponse.
     */
    private final GidInfo currentInfo;

    /**
     * Serialized as old_info; its id also fills the top-level gid field.
     */
    private final GidInfo oldInfo;

    /**
     * Collected once in the constructor and reused in every request JSON from this instance.
     */
    private final JSONObject deviceInfo;

    private final String cachedGid;

    private final short testGidStatus;

    public GidRequest(GidContext gidContext, GidInfo currentInfo, GidInfo oldInfo) {
        this.currentInfo = currentInfo;
        this.oldInfo = oldInfo;
        // AesCipher.generateKey yields hex text, which is turned into raw key bytes here.
        this.aesKey = HexUtils.hexToBytes(AesCipher.generateKey());
        this.appKey = gidContext.getAppKey();
        this.publicKey = gidContext.getRsaKey();
        this.deviceInfo = buildDeviceInfo(gidContext.getContext());
        this.protocolVersion = gidContext.getEtVersion();
        // The switcher value stored under PrefKey.androidUpdateCount is sent as
        // android_update_count in the request JSON.
        this.cachedGid = gidContext.getSwitchers().get(PrefKey.androidUpdateCount);
        this.testGidStatus = 0;
    }

    /**
     * Gathers model, brand, the fixed OS type "Android", OS release, carrier, network type, CPU
     * processor and ABIs into one object.
     */
    private JSONObject buildDeviceInfo(Context context) {
        return JsonUtil.wrap(new JSONObject())
                .putString(KEY_DEVICE_MODEL, Build.MODEL)
                .putString(KEY_BRAND, Build.BRAND)
                .putString(KEY_OS_TYPE, "Android")
                .putString(KEY_OS_VERSION, Build.VERSION.RELEASE)
                .putString(KEY_CARRIER, DeviceHelper.NetworkChecker.getCarrier(context, null))
                .putString(KEY_NETWORK, DeviceHelper.NetworkChecker.getNetworkType(context, null))
                .putString(KEY_CPU_PROCESSOR, DeviceHelper.CpuInfo.getProcessor(context))
                .putString(KEY_CPU_ABIS, DeviceHelper.CpuInfo.getAbis())
                .get();
    }

    /**
     * Produces the plaintext body: the old gid, a fixed SDK version string, the old and current id
     * sets, device info and the android_update_count value. Both id sets use the same keys, and
     * mac_addr is always sent empty.
     */
    @Nullable
    private String buildGidInfoJson() {
        final GidInfo oldInfo = this.oldInfo;
        final GidInfo currentInfo = this.currentInfo;

        JSONObject oldJson = null;
        String gid = oldInfo.getId();
        // With no previous gid, the old ids are not sent and old_info becomes {}; the gid field
        // takes that same empty value.
        if (TextUtils.isEmpty(gid)) {
            oldJson = new JSONObject();
        } else {
            oldJson = JsonUtil.wrap(new JSONObject())
                    .putString(KEY_IMEI, oldInfo.imei)
                    .putString(KEY_ICCID, oldInfo.iccid)
                    .putString(KEY_ANDROID_ID, oldInfo.androidId)
                    .putString(KEY_MAC_ADDR, "")
                    .putString(KEY_ADVERTISING_ID, oldInfo.advertisingId)
                    .putString(KEY_G_UUID, oldInfo.gUuid)
                    .putString(KEY_VAID, oldInfo.vaid)
                    .putString(KEY_OAID, oldInfo.oaid)
                    .putString(KEY_AAID, oldInfo.aaid)
                    .get();
        }

        JSONObject currentJson = JsonUtil.wrap(new JSONObject())
                .putString(KEY_IMEI, currentInfo.imei)
                .putString(KEY_ICCID, currentInfo.iccid)
                .putString(KEY_ANDROID_ID, currentInfo.androidId)
                .putString(KEY_MAC_ADDR, "")
                .putString(KEY_ADVERTISING_ID, currentInfo.advertisingId)
                .putString(KEY_G_UUID, currentInfo.gUuid)
                .putString(KEY_VAID, currentInfo.vaid)
                .putString(KEY_OAID, currentInfo.oaid)
                .putString(KEY_AAID, currentInfo.aaid)
                .get();
        AnalyticsLog.debug(TAG, "KEY_INFO_OLD " + oldJson.toString());
        AnalyticsLog.debug(TAG, "KEY_INFO_CUR " + currentJson.toString());
        return JsonUtil.wrap(new JSONObject())
                .putString(KEY_GID, gid)
                .putString(KEY_SDK_VERSION, "1.0.0-beta-2")
                .putObject(KEY_OLD_INFO, oldJson)
                .putObject(KEY_CURRENT_INFO, currentJson)
                .putObject(KEY_DEVICE_INFO, this.deviceInfo)
                .putString(KEY_ANDROID_UPDATE_COUNT, cachedGid)
                .get()
                .toString();
    }

    private String buildDebugInfo() {
        GidContext gidContext =GidContext.getInstance();
        return "{Time："+System.currentTimeMillis()+" mAppKey："+appKey+" A_GUUID :"+ DeviceHelper.DeviceIdProvider.getGuuid(gidContext.getContext(),null)+" A_ANDROID_ID："+DeviceHelper.DeviceIdProvider.getAndroidId(gidContext.getContext(),null)+"}";
    }

    /**
     * 加密 json 串
     *
     * @return 加密后的 byte 数组
     */
    @Nullable
    private byte[] encryptBody(String jsonData) {
        byte[] jsonDataBytes;

        try {
            // Encoding is fixed to UTF-8 so the ciphertext does not depend on the device charset;
            // only the checked-exception path returns null here.
            jsonDataBytes = jsonData.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            AnalyticsLog.error(TAG, "Failed call encryptWithAes, UnsupportedEncodingException.");
            return null;
        }

        return AesCipher.encrypt(this.aesKey, jsonDataBytes);
    }

    /**
     * The digest input is the 8-byte big-endian timestamp followed by the encrypted body. For a
     * 400-byte body the buffer is 408 bytes, and MD5 gives the 16 bytes that fill the header's
     * digest slot.
     */
    @Nullable
    private byte[] signBody(byte[] bodyData, long serverTime) {
        ByteBuffer buffer = ByteBuffer.allocate(bodyData.length + 8);
        buffer.putLong(serverTime);
        buffer.put(bodyData);
        return Md5Utils.md5Digest(buffer.array());
    }

    /**
     * 创建包头
     *
     * @param header      协议版本
     * @param appKey      app key
     * @param rsaKeyBytes RSA公钥
     * @param bodyBytes   AES 密钥，用 RSA 公钥加密后放入包头
     * @param initTs      时间戳
     * @param bodyDigest  包内容摘要
     * @return 包头
     */
    @Nullable
    private static byte[] buildHeader(short header, String appKey, String rsaKeyBytes, byte[] bodyBytes, long initTs, byte[] bodyDigest) {
        byte[] encryptedBytes;
        try {
            // The RSA-encrypted AES key goes at the end of the header; any exception here aborts
            // the whole request with null.
            encryptedBytes = RsaCipher.encryptByPublicKey(rsaKeyBytes, bodyBytes);
        } catch (Exception e) {
            AnalyticsLog.error(TAG, "Failed call generateHeader, RsaCipher.encryptByPublicKey:" + e.getMessage());
            return null;
        }

        // version(short) + appKey(8) + timestamp(long) + digest(16)
        int headerLength = 2 + 8 + 8 + 16;
        // The fixed part is 34 bytes, so, for example, a 256-byte RSA output gives a 290-byte
        // header.
        byte[] headerBytes = new byte[headerLength + encryptedBytes.length];

        ByteBuffer headerBuffer = ByteBuffer.wrap(headerBytes);

        headerBuffer.putShort(header);

        // The app key must be 16 hex characters to give exactly the 8 bytes its slot reserves; any
        // other length returns null.
        byte[] appKeyBytes = HexUtils.hexToBytes(appKey);
        if (appKeyBytes.length != 8) {
            AnalyticsLog.error(TAG, "Failed call generateHeader, appKey hex byte len:" + appKeyBytes.length);
            return null;
        }

        headerBuffer.put(appKeyBytes);

        headerBuffer.putLong(initTs);
        // The 16-byte MD5 digest fills its slot exactly, so the RSA bytes start right after it.
        headerBuffer.put(bodyDigest);

        headerBuffer.put(encryptedBytes);

        return headerBytes;
    }

    /**
     * 协议类型(byte) + 数据包总长度(int) + 包头长度(short) <br/>
     * 总长度 ＝ 前缀7字节 + 包头长度 + 包内容长度
     */
    private static byte[] buildPacketPrefix(int headerLength, short bodyLength) {
        byte[] prefix = new byte[7];
        ByteBuffer buffer = ByteBuffer.wrap(prefix);
        // Type byte 1, then the big-endian int and short, 7 bytes in all.
        buffer.put((byte) 1);
        buffer.putInt(headerLength);
        buffer.putShort(bodyLength);
        return prefix;
    }

    /**
     * Each step logs and returns null on failure, so callers get either a full packet or null,
     * never a partial one.
     */
    @Nullable
    byte[] buildRequestData() {
        String jsonData = buildGidInfoJson();
        AnalyticsLog.debug(TAG, "Gid info jsonData ->" + jsonData);
        if (TextUtils.isEmpty(jsonData)) {
            AnalyticsLog.error(TAG, "Failed call buildRequestData, jsonData isnull.");
            return null;
        }

        byte[] bodyData = encryptBody(jsonData);
        if (bodyData == null) {
            AnalyticsLog.error(TAG, "Failed call buildRequestData, bodyData isnull.");
            return null;
        }

        // One timestamp feeds both the digest and the header, so the two always agree.
        long time = System.currentTimeMillis();
        // 4, sign body;
        byte[] bodySign = signBody(bodyData, time);
        if (bodySign == null) {
            AnalyticsLog.error(TAG, "Failed call buildRequestData, bodySign isnull.");
            return null;
        }

        // 5, build header;
        byte[] header = buildHeader(protocolVersion, appKey, publicKey, aesKey, time, bodySign);
        if (header == null) {
            AnalyticsLog.error(TAG, "Failed call buildRequestData, header isnull.");
            return null;
        }

        // The cast keeps the header length exact only while the header stays below 32768 bytes.
        short headerLen = (short) header.length;
        // Example: a 290-byte header and a 400-byte body give 7 + 290 + 400 = 697 bytes, written
        // into the prefix as the total length followed by the header length.
        int packetLen = 7 + headerLen + bodyData.length;

        byte[] totalPrefix = buildPacketPrefix(packetLen, headerLen);
        byte[] packetBytes = new byte[packetLen];

        ByteBuffer requestBuffer = ByteBuffer.wrap(packetBytes);
        // The order is prefix, header, body; the array is sized exactly, so the three puts fill
        // it.
        requestBuffer.put(totalPrefix);
        requestBuffer.put(header);
        requestBuffer.put(bodyData);

        return packetBytes;
    }

    /**
     * Expects an int total length, a short header length and a short status; for status 1 or 2 a
     * signature and an AES-encrypted JSON body follow. Returns currentInfo itself after updating
     * it, or null when the response is short, has bad lengths, fails the signature check, cannot
     * be decrypted or lacks a gid.
     */
    @Nullable
    GidInfo parseResponse(byte[] response) {
        final GidInfo info = this.currentInfo;

        // parse payload
        if (response == null || response.length < 8) {
            AnalyticsLog.error(TAG, "ParseResponseData response too short.");
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(response);
        int payloadLen = buffer.getInt();
        short headerLen = buffer.getShort();

        short status = buffer.getShort();

        if (status == 1 || status == 2) {
            // The header length counts the 2-byte status plus the signature, and the total length
            // counts the whole response, so 6 covers the int and header-length fields. Example:
            // total 300 and header 130 give a 128-byte signature and 300 − 130 − 6 = 164 cipher
            // bytes.
            int signLen = headerLen - 2;
            int cipherLen = payloadLen - headerLen - 6;
            int remaining = buffer.remaining();
            // Rejects negative sizes and sizes beyond the bytes left; comparing cipherLen with
            // remaining - signLen avoids adding the two lengths together.
            if (signLen < 0 || cipherLen < 0 || signLen > remaining || cipherLen > remaining - signLen) {
                AnalyticsLog.error(TAG, "ParseResponseData invalid length, header:" + headerLen + ", payload:" + payloadLen);
                return null;
            }

            byte[] signBytes = new byte[signLen];
            buffer.get(signBytes);

            byte[] cipherBytes = new byte[cipherLen];
            buffer.get(cipherBytes);

            // The signature is checked over the ciphertext before any decryption.
            if (!RsaCipher.verify(cipherBytes, signBytes, this.publicKey)) {
                AnalyticsLog.error(TAG, "ParseResponseData check body sign error.");
                return null;
            }

            // Decryption uses the key created for the request, so only the instance that built the
            // request can read its reply.
            byte[] jsonBytes = AesCipher.decrypt(this.aesKey, cipherBytes);
            if (jsonBytes == null) {
                AnalyticsLog.error(TAG, "ParseResponseData decrypt body error.");
                return null;
            }

            // Decoded with the platform default charset.
            String jsonText = new String(jsonBytes);
            JsonUtil.JsonWrapper json = JsonUtil.parse(jsonText);

            String gid = json.getString(KEY_GID, null);
            if (TextUtils.isEmpty(gid)) {
                AnalyticsLog.error(TAG, "ParseResponseData get gid from json error.");
                return null;
            }

            info.setIdAndStatus(gid, status);
        } else {
            // Any other status clears the id but still records the status.
            info.setIdAndStatus(null, status);
        }

        boolean overrideStatus = this.testGidStatus != 0 && (status == 1 || status == 2);
        if (overrideStatus) {
            info.setIdAndStatus(info.getId(), this.testGidStatus);
            AnalyticsLog.info(TAG, "ParseResponseData override gid status; real:%s, test:%s.", status, this.testGidStatus);
        }

        return info;
    }


    /**
     * Returns true when any of imei, iccid, androidId, advertisingId or gUuid differ, with nulls
     * handled by StringUtils.equalsNullSafe; vaid, oaid and aaid are left out, so a change only
     * there returns false.
     */
    static boolean hasGidInfoChanged(GidInfo oldGidInfo, GidInfo newGidInfo) {
        // get ids ignore status; mac address is always reported empty.
        return (!StringUtils.equalsNullSafe(oldGidInfo.imei, newGidInfo.imei)
                || !StringUtils.equalsNullSafe(oldGidInfo.iccid, newGidInfo.iccid)
                || !StringUtils.equalsNullSafe("", "")
                || !StringUtils.equalsNullSafe(oldGidInfo.androidId, newGidInfo.androidId)
                || !StringUtils.equalsNullSafe(oldGidInfo.advertisingId, newGidInfo.advertisingId)
                || !StringUtils.equalsNullSafe(oldGidInfo.gUuid, newGidInfo.gUuid));
    }
}
