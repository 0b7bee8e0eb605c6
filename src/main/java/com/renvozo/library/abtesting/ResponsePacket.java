/*
 * Parses the A/B-testing response frame: four length bytes, two status bytes, then, for a success
 * status, an AES-encrypted body decrypted with the context's A/B key. Each failure is logged and
 * leaves the fields as far as parsing got. As a result, getContent returns null unless the frame
 * was complete and decrypted, and callers check getStatusCode and getContent.
 */
package com.renvozo.library.abtesting;

import com.renvozo.library.abtesting.util.AesCipher;
import com.renvozo.library.abtesting.util.ByteUtils;

class ResponsePacket
{

    private static final String ResponseTag = "ABTestingResponse";

    /*响应状态码*/
    public static final int STATUS_OK = 1;                              //成功，服务器正常响应
    public static final int STATUS_SERVER_ERROR = 100;                  //服务器内部错误
    public static final int STATUS_PROTOCOL_ERROR = 200;                //协议解析错误
    public static final int STATUS_VERSION_ERROR = 201;                 //上报协议版本号不正常
    public static final int STATUS_KEY_VERSION_ERROR = 202;             //上报AES秘钥版本号错误
    public static final int STATUS_BODY_ERROR = 203;                    //上报数据body解析失败

    private int packageLength;  //协议包长度
    private int statusCode;     //状态码
    private String content;     //响应数据

    ResponsePacket(byte[] content)
    {
        /*
         * 4 byte 包长度
         * 2 byte 状态码
         * N byte (只有状态码为成功时才会有)
         */
        if (content == null || content.length < 6)
        {
            // With fewer than six bytes nothing is parsed, so length and status stay 0 and content
            // stays null.
            com.zenralor.arrayone.serviceone.sdk.log.Logger2.error(ResponseTag, "ABTesting response is illegal");
            return;
        }

        byte[] contentLenBytes = new byte[]{content[0], content[1], content[2], content[3]};
        byte[] statusCodeBytes = new byte[]{content[4], content[5]};

        // Both fields are decoded with ByteUtils.bytesToInt using the same byte-order flag that
        // the request uses for its length field.
        this.packageLength = ByteUtils.bytesToInt(contentLenBytes, true);
        this.statusCode = ByteUtils.bytesToInt(statusCodeBytes, true);

        com.zenralor.arrayone.serviceone.sdk.content.TeemoContext tc = com.zenralor.arrayone.serviceone.sdk.content.TeemoContext.getInstance();

        // Hex dumps of the raw frame are logged only in immediate-debug or internal-test mode.
        if (tc != null && (tc.isImmediateDebug() || tc.isInternalTest()))
        {
            com.zenralor.arrayone.serviceone.sdk.log.Logger2.info(ResponseTag, ByteUtils.bytesToHex(content, true));
            com.zenralor.arrayone.serviceone.sdk.log.Logger2.info(ResponseTag, "packageLen=" + packageLength + ", statusCode=" + this.statusCode);
        }

        if (this.statusCode == STATUS_OK)
        {
            // Example: a 38-byte frame whose length field reads 38 yields a 32-byte body copied
            // from offset 6.
            int bodyLength = packageLength - 4 - 2;
            // The length field must equal the bytes actually received, which also keeps the body
            // copy inside the array.
            if (packageLength != content.length)
            {
                com.zenralor.arrayone.serviceone.sdk.log.Logger2.info(ResponseTag, "ABTesting data is null");
                return;
            }

            byte[] contentBytes = new byte[bodyLength];
            System.arraycopy(content, 6, contentBytes, 0, bodyLength);

            try
            {
                // A decryption failure is only logged; content then stays null.
                this.content = AesCipher.decrypt(contentBytes, ByteUtils.stringToBytes(tc.getAbAesKey()));
            }
            catch (Exception e)
            {
                com.zenralor.arrayone.serviceone.sdk.log.Logger2.error(ResponseTag, e.toString());
            }
        }
        else
        {
            String errMessage = "";
            // Unknown status codes are logged with an empty message.
            switch (statusCode)
            {
                case ResponsePacket.STATUS_SERVER_ERROR:
                    errMessage = "服务器内部错误";
                    break;
                case ResponsePacket.STATUS_PROTOCOL_ERROR:
                    errMessage = "协议解析错误";
                    break;
                case ResponsePacket.STATUS_VERSION_ERROR:
                    errMessage = "上报协议版本号不正常";
                    break;
                case ResponsePacket.STATUS_KEY_VERSION_ERROR:
                    errMessage = "上报AES秘钥版本号错误";
                    break;
                case ResponsePacket.STATUS_BODY_ERROR:
                    errMessage = "上报数据body解析失败";
                    break;
            }
            com.zenralor.arrayone.serviceone.sdk.log.Logger2.error(ResponseTag, "status error:" + statusCode + " message:" + errMessage);
        }

    }

    public String getContent()
    {
        return content;
    }

    public int getPackageLength()
    {
        return packageLength;
    }

    public int getStatusCode()
    {
        return statusCode;
    }
}
