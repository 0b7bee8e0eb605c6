package com.renvozo.global.billing.net;

/**
 * A GET request: the signed params go into the url's query.
 */
public class GetRequest<T> extends DataModel<T> {

    public GetRequest(ModelSpec<T> modelSpec) {
        super(modelSpec);
        url = modelSpec.buildUrl(params, HttpMethod.GET);
    }
}
