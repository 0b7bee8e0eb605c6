/*
 * Holds the timeouts, chunking sizes and fastdns switch, built only through the nested Builder
 * because the constructor is private. Each Builder setter writes straight into a single
 * GlobalConfig instance and returns the builder for chaining. build returns that same instance, so
 * setter calls made on the builder after build still change a config already handed out. Fields
 * start from defaults: upload timeouts of 10 and 60, token timeouts taken from HttpTimeouts, 256
 * KB chunks and a 512 KB chunking threshold. Outside this package, values change only through the
 * Builder or setFastdnsEnabled, since the other setters are package-private.
 */
package com.zenralor.onephoto;

import java.io.Serializable;

public class GlobalConfig implements Serializable {
    public static class Builder {
        /**
         * Created eagerly, one per builder; no setter validates its argument, so zero or negative
         * values are stored as given.
         */
        private GlobalConfig config = new GlobalConfig();

        /**
         * 设置访问 token 接口链接超时时间
         */
        public Builder setTokenConnectTimeOut(long connectTimeOut) {
            config.setTokenConnectTimeOut(connectTimeOut);
            return this;
        }


        /**
         * 读访问 token 接口连接超时时间
         */
        public Builder setTokenSocketReadTimeOut(long socketReadTimeOut) {
            config.setTokenSocketReadTimeOut(socketReadTimeOut);
            return this;
        }

        /**
         * 上传云平台时连接超时的时间
         */
        public Builder setUploadCloudConnectTimeout(int uploadCloudConnectTimeout) {
            config.setUploadCloudConnectTimeout(uploadCloudConnectTimeout);
            return this;
        }

        /**
         * 上传云平台时，服务端响应超时的时间
         */
        public Builder setUploadCloudResponseTimeout(int uploadCloudResponseTimeout) {
            config.setUploadCloudResponseTimeout(uploadCloudResponseTimeout);
            return this;
        }

        /**
         * 设置 chunk 分块大小（byte）
         *
         * @param chunkSize 单位为字节
         */
        public Builder setChunkSize(int chunkSize) {
            config.setChunkSize(chunkSize);
            return this;
        }

        /**
         * 设置当文件长度大于多少的时候采用 chunk 方式上传（单位为字节）
         */
        public Builder setChunkedPutThreshold(int chunkedPutThreshold) {
            config.setChunkedPutThreshold(chunkedPutThreshold);
            return this;
        }

        /**
         * 访问 token 接口时，socket 写超时的时间
         */
        public Builder setTokenSocketWriteTimeOut(long socketWriteTimeOut) {
            config.setTokenSocketWriteTimeOut(socketWriteTimeOut);
            return this;
        }

        /**
         * 设置是否开启fastdns，默认不开
         */
        public Builder setFastdnsEnabled(boolean enable) {
            // Sets the field directly, with the same effect as calling setFastdnsEnabled on the
            // built config.
            config.isFastdnsEnabled = enable;
            return this;
        }

        /**
         * Does not copy, so calling build twice on one builder returns the same object.
         */
        public GlobalConfig build() {
            return config;
        }
    }

    public static final int UPLOAD_CLOUD_CONNECT_TIMEOUT = 10;
    public static final int UPLOAD_CLOUD_RESPONSE_TIMEOUT = 60;
    /**
     * 256 * 1024 = 262144 bytes.
     */
    private static final int DEFAULT_CHUNK_SIZE = 256 * 1024;    // 256k 分块大小
    /**
     * 512 * 1024 = 524288 bytes, twice the default chunk size.
     */
    private static final int DEFAULT_CHUNKED_PUT_THRESHOLD = 512 * 1024;    // 大于 512k 采用分块上传

    private int uploadCloudConnectTimeout = UPLOAD_CLOUD_CONNECT_TIMEOUT;
    private int uploadCloudResponseTimeout = UPLOAD_CLOUD_RESPONSE_TIMEOUT;
    /**
     * Token timeouts are longs seeded from HttpTimeouts, while upload timeouts are ints, and each
     * Builder setter takes the matching type.
     */
    private long tokenConnectTimeOut = com.renvozo.grace.http.HttpTimeouts.CONNECT_TIMEOUT_MS;
    private long tokenSocketReadTimeOut = com.renvozo.grace.http.HttpTimeouts.READ_TIMEOUT_MS;
    private long tokenSocketWriteTimeOut = com.renvozo.grace.http.HttpTimeouts.WRITE_TIMEOUT_MS;
    private int chunkSize = DEFAULT_CHUNK_SIZE;
    private int chunkedPutThreshold = DEFAULT_CHUNKED_PUT_THRESHOLD;

    /**
     * Stays false unless the Builder or setFastdnsEnabled turns it on.
     */
    private boolean isFastdnsEnabled = false;

    public int getChunkSize() {
        return chunkSize;
    }

    public int getChunkedPutThreshold() {
        return chunkedPutThreshold;
    }

    public long getTokenConnectTimeOut() {
        return tokenConnectTimeOut;
    }

    public long getTokenSocketReadTimeOut() {
        return tokenSocketReadTimeOut;
    }

    public long getTokenSocketWriteTimeOut() {
        return tokenSocketWriteTimeOut;
    }

    public int getUploadCloudConnectTimeout() {
        return uploadCloudConnectTimeout;
    }

    public int getUploadCloudResponseTimeout() {
        return uploadCloudResponseTimeout;
    }

    /**
     * Package-private, so only code in this package can read the switch, even though it can be set
     * publicly.
     */
    boolean isFastdnsEnabled() {
        return isFastdnsEnabled;
    }

    void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    void setChunkedPutThreshold(int chunkedPutThreshold) {
        this.chunkedPutThreshold = chunkedPutThreshold;
    }

    /**
     * The only public setter, so fastdns can still be toggled after build.
     */
    public void setFastdnsEnabled(boolean enable) {
        this.isFastdnsEnabled = enable;
    }

    void setTokenConnectTimeOut(long connectTimeOut) {
        this.tokenConnectTimeOut = connectTimeOut;
    }

    void setTokenSocketReadTimeOut(long socketReadTimeOut) {
        this.tokenSocketReadTimeOut = socketReadTimeOut;
    }

    void setTokenSocketWriteTimeOut(long socketWriteTimeOut) {
        this.tokenSocketWriteTimeOut = socketWriteTimeOut;
    }

    void setUploadCloudConnectTimeout(int uploadCloudConnectTimeout) {
        this.uploadCloudConnectTimeout = uploadCloudConnectTimeout;
    }

    void setUploadCloudResponseTimeout(int uploadCloudResponseTimeout) {
        this.uploadCloudResponseTimeout = uploadCloudResponseTimeout;
    }

    /**
     * Private, so instances exist only through Builder.
     */
    private GlobalConfig() {
    }
}
