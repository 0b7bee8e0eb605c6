/*
 * Describes one signed API call. A Builder gathers the path, headers, parameters and response
 * class, and each build method wraps a new ApiRequest around that same builder. fillModel merges
 * the builder's headers and parameters with shared common parameters, a timestamp and default
 * headers. buildUrl then picks the host from the server type and signs whatever entries it
 * receives. For GET it appends them with the signature as a query string; for other methods it
 * adds the signature to the entries. The entries must already be filled by fillModel for the
 * signature to cover the common parameters.
 */
package com.renvozo.global.billing.net.http;

import com.renvozo.global.billing.net.DataModel;
import com.renvozo.global.billing.net.DownloadRequest;
import com.renvozo.global.billing.net.FileUploadRequest;
import com.renvozo.global.billing.net.GetRequest;
import com.renvozo.global.billing.net.HttpApi;
import com.renvozo.global.billing.net.ModelSpec;
import com.renvozo.global.billing.net.RequestModel;
import com.renvozo.global.billing.util.SignUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * @desc 接口请求模型
 */

public class ApiRequest<T> implements ModelSpec<T> {
    /**
     * Shared by every request and filled once when the class loads; as a TreeMap it keeps its keys
     * sorted. Loading the class calls into CommonParamsManager, so a provider must be set with
     * setCommonParams first, or the static block throws NullPointerException.
     */
    private static Map<String, String> COMMON_PARAMS = new TreeMap<>();//公共参数
    private static final String SECRET_KEY = "secret";
    private Builder<T> builder;
    private NetConstants.ServerType serverType;

    static {
        COMMON_PARAMS.put("appId", CommonParamsManager.getInstance().getAppId());
        COMMON_PARAMS.put("appVer", CommonParamsManager.getInstance().getAppVersion());
        COMMON_PARAMS.put("deviceLanguage", CommonParamsManager.getInstance().getDeviceLanguage());
        COMMON_PARAMS.put("version", String.valueOf(101000000));
        COMMON_PARAMS.put("language", CommonParamsManager.getInstance().getLanguage());
        COMMON_PARAMS.put("regionCode", CommonParamsManager.getInstance().getRegionCode());
        COMMON_PARAMS.put("uDeviceId", CommonParamsManager.getInstance().getUDeviceId());
        COMMON_PARAMS.put("slug", CommonParamsManager.getInstance().getSlug());
        COMMON_PARAMS.put("gid", CommonParamsManager.getInstance().getGid());
    }

    /**
     * 获取默认的服务器类型
     */
    private NetConstants.ServerType getDefaultServerType() {
        return NetConstants.ServerType.PRO;
    }

    @Override
    public Class<T> getModelClass() {
        return builder.responseClass;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    private ApiRequest(Builder<T> builder) {
        if (builder == null) {
            throw new IllegalArgumentException("builder must't is null.");
        }
        this.builder = builder;
        // A null server type from the provider falls back to PRO, which also makes buildUrl use
        // PRO_HOST.
        NetConstants.ServerType serverType = CommonParamsManager.getInstance().getServerType();

        if (serverType != null) {
            this.serverType = serverType;
        } else {
            serverType = getDefaultServerType();
            this.serverType = serverType;

        }

    }

    /**
     * Builder headers and parameters go in first. Common parameters, the timestamp and default
     * headers are added after them and replace any entry with the same key.
     */
    @Override
    public void fillModel(Map<String, String> headers, Map<String, Object> entrys) {
        //添加注册的headers和params
        if (builder.headers != null)
            headers.putAll(builder.headers);
        if (builder.params != null)
            entrys.putAll(builder.params);

        //添加公共参数
        COMMON_PARAMS.put("language", CommonParamsManager.getInstance().getLanguage());

        // The language entry was just re-read because the provider does not cache it, unlike the
        // other common values stored once at class load.
        entrys.putAll(COMMON_PARAMS);
        // Seconds since the epoch, narrowed to int.
        entrys.put("timeStamp", (int) (System.currentTimeMillis() / 1000L));


        //添加公共header
        headers.putAll(HttpApi.buildDefaultHeaders());
    }

    @Override
    public String buildUrl(Map<String, Object> entrys, DataModel.HttpMethod method) {
        StringBuilder url = new StringBuilder();
        // Any server type other than DEV or PRE, including PRO, uses PRO_HOST.
        if (serverType == NetConstants.ServerType.DEV) {
            url.append(NetConstants.DEV_HOST);
        } else if (serverType == NetConstants.ServerType.PRE) {
            url.append(NetConstants.PRE_HOST);
        } else {
            url.append(NetConstants.PRO_HOST);
        }

        url.append(builder.url);

        //签名并拼接secret参数
        try {
            //签名
            StringBuilder signStrBuilder = new StringBuilder();//用于参与签名的StringBuilder
            String secretValue = buildSignedQuery(signStrBuilder, entrys);
            //GET请求拼接到url，其他请求放入参数
            if (method == DataModel.HttpMethod.GET) {
                // For GET the query becomes the signed string plus the signature, e.g.
                // a=1&b=x+y&secret=<signature>.
                signStrBuilder.append("&").append(SECRET_KEY).append("=").append(secretValue);
                url.append("?");
                url.append(signStrBuilder.toString());
            } else {
                // For other methods the signature travels as an entry named secret, and the built
                // query string is discarded.
                entrys.put(SECRET_KEY, secretValue);
            }
        } catch (Exception e) {
            // If signing throws, the URL is returned with no query and no secret entry.
            e.printStackTrace();
        }

        return url.toString();
    }

    /**
     * 构建签名
     *
     * @param signStrBuilder 用于参与签名的StringBuilder对象
     */
    private String buildSignedQuery(StringBuilder signStrBuilder, Map<String, Object> entrys) {
        // Keys are joined in the map's own iteration order, so the same entries iterated in
        // another order would sign differently.
        for (String key : entrys.keySet()) {
            signStrBuilder.append(key);
            signStrBuilder.append("=");
            // Values go through String.valueOf, so a null value becomes the text null. They are
            // then URL-encoded, with a space becoming +.
            signStrBuilder.append(URLEncoder.encode(String.valueOf(entrys.get(key))));
            signStrBuilder.append("&");
        }
        // Removes the trailing separator, so a=1&b=2& becomes a=1&b=2. With no entries there is no
        // separator: lastIndexOf gives -1 and deleteCharAt throws, which buildUrl catches.
        signStrBuilder.deleteCharAt(signStrBuilder.lastIndexOf("&"));
        return SignUtil.sign(signStrBuilder.toString());

    }


    public static final class Builder<V> {
        private Map<String, String> headers = new HashMap<String, String>();
        /**
         * Sorted by key; these are copied into each request's entries in fillModel.
         */
        private Map<String, Object> params = new TreeMap<>();
        private String url;
        private Class<V> responseClass;


        public Builder(String urlPart) {
            url = urlPart;
        }

        /**
         * Every build method makes a new request, but all of them share this builder and its maps.
         * Later addParam or addHeader calls therefore also show up in requests already built.
         */
        private ApiRequest<V> createRequest() {
            return new ApiRequest<V>(this);
        }

        /**
         * 接口返回的数据解析类
         */
        public Builder<V> setResponseClass(Class<V> clz) {
            // If this is never set, getModelClass returns null.
            responseClass = clz;
            return this;
        }

        /**
         * 构建普通请求
         */
        public RequestModel<V> buildRequest() {
            return new RequestModel<V>(createRequest());
        }

        /**
         * 设置参数
         */
        public Builder<V> addParam(String key, Object value) {
            this.params.put(key, value);
            return this;
        }

        //设置文件名
        public DownloadRequest buildParamRequest(String key, String ext) {
            return new DownloadRequest(createRequest(), key, ext);
        }


        /**
         * 直接添加hearder
         */
        public Builder<V> addHeader(String key, String value) {
            this.headers.put(key, value);
            return this;
        }


        /**
         * 构建流请求,入如下载文件
         */
        public GetRequest<V> buildStreamRequest() {
            return new GetRequest<V>(createRequest());
        }


        /**
         * 文件上传请求
         */
        public FileUploadRequest<V> buildFileRequest(File file) {
            return new FileUploadRequest<V>(createRequest(), file);
        }
    }

}
