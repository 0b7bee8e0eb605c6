/*
 * Supplies a request's result class, its initial headers and params, and its URL for an HTTP
 * method.
 */
package com.renvozo.global.billing.net;

import java.util.Map;

public interface ModelSpec<T> {

    Class<T> getModelClass();

    void fillModel(Map<String, String> headers, Map<String, Object> params);

    String buildUrl(Map<String, Object> params, DataModel.HttpMethod method);

}
