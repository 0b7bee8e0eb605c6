/*
 * Builds the encrypted body of the A/B-testing request. Device id, account and first IMEI are put
 * into a JSON object, which is AES-encrypted with the context's A/B key. The result is framed with
 * a marker byte, a length field, the app key bytes and the AES version byte. Any exception is
 * logged and turns into a null return, which ABTestingApi treats as no request.
 */
package com.renvozo.library.abtesting;

import android.os.Build;
import android.text.TextUtils;

import com.renvozo.library.abtesting.util.AesCipher;
import com.renvozo.library.abtesting.util.ByteUtils;
import com.zenralor.arrayone.serviceone.Teemo;
import com.zenralor.arrayone.serviceone.sdk.content.SensitiveData;
import com.zenralor.arrayone.serviceone.sdk.content.SensitiveDataControl;
import com.zenralor.arrayone.serviceone.sdk.device.HashUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class RequestPacket
{

    private static final String RequestTag = "ABTestingRequest";
    private static final String GID = "gid";                //设备ID
    private static final String ACCOUNT = "meitu_account";  //账号
    private static final String IMEI = "imei";              //IMEI

    public static byte[] encode()
    {
        try
        {
            com.zenralor.arrayone.serviceone.sdk.content.TeemoContext tc = com.zenralor.arrayone.serviceone.sdk.content.TeemoContext.getInstance();

            Map<Object, Object> map = new HashMap<>();

            String gid = Teemo.getDeviceId();

            // Empty ids and accounts are left out of the packet; the device id is sent as its MD5
            // hash when the context's sensitive-data rule for it asks for MD5.
            if (!TextUtils.isEmpty(gid))
            {
                if (tc.getSensitiveDataControl(SensitiveData.GID) == SensitiveDataControl.MD5)
                {
                    map.put(GID, HashUtils.md5(gid));
                }
                else
                {
                    map.put(GID, gid);
                }
            }

            String account = com.zenralor.arrayone.serviceone.sdk.db.DeviceInfoStore.getMeituAccount();
            if (!TextUtils.isEmpty(account))
            {
                map.put(ACCOUNT, account);
            }

            // The IMEI key is always written, with the first entry returned by the source for this
            // Android version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                map.put(IMEI, com.zenralor.arrayone.serviceone.sdk.db.DeviceInfoStore.getImeisQ(tc)[0]);
            }
            else
            {
                map.put(IMEI, com.zenralor.arrayone.serviceone.sdk.db.DeviceInfoStore.getImeis(tc)[0]);
            }

            JSONObject packetJson = new JSONObject(map);
            String requestContent = packetJson.toString();

            // Only the field names are logged, not their values, before encryption.
            com.zenralor.arrayone.serviceone.sdk.log.Logger2.info(RequestTag, map.keySet().toString());

            // Both keys come from the context as strings and are converted to bytes; the app key
            // goes into the frame as is, while the AES key is used only to encrypt.
            byte[] appKeyBytes = ByteUtils.stringToBytes(tc.getAppKey()); //appKey

            byte[] aesKeyBytes = ByteUtils.stringToBytes(tc.getAbAesKey());
            byte[] encrypt = AesCipher.encrypt(requestContent.getBytes("utf-8"), aesKeyBytes);

            int length = 14 + encrypt.length;
            byte[] lengthBytes = ByteUtils.intToBytes(length, true);
            return ByteUtils.concat(new byte[]{0x03}, lengthBytes, appKeyBytes, new byte[]{tc.getAesVersion()}, encrypt);
        }
        catch (Exception e)
        {
            com.zenralor.arrayone.serviceone.sdk.log.Logger2.error(RequestTag, e.toString());
        }

        return null;
    }


}
