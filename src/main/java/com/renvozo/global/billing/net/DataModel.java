/*
 * Carries one request's URL, headers and params plus the parsed code, message and typed data; a
 * ModelSpec fills the maps and supplies the class for data.
 */
package com.renvozo.global.billing.net;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class DataModel<T> {
    /**
     * 请求方式
     */
    public enum HttpMethod {
        GET,
        POST,
    }

    // 请求参数
    public Map<String, Object> params;

    // HEADER 参数
    public Map<String, String> headers;

    // 返回码
    public String code;
    // 返回码对应说明
    public String message;
    // 返回数据对象
    public T data;
    // 请求URL
    public String url;

    private Class<T> modelClass;

    protected DataModel(ModelSpec<T> modelSpec) {
        headers = new HashMap<>();
        // A TreeMap, so params are iterated in key order when form fields or upload parts are
        // built.
        params = new TreeMap<>();
        modelClass = modelSpec.getModelClass();
        modelSpec.fillModel(headers, params);
    }

    public Class<T> getModelClass() {
        return modelClass;
    }
}
