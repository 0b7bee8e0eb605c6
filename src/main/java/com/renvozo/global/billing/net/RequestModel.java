package com.renvozo.global.billing.net;

/**
 * A POST request: the url comes from the spec after the params are filled (and signed into them).
 */
public class RequestModel<T> extends DataModel<T> {

    public RequestModel(ModelSpec<T> modelSpec) {
        super(modelSpec);
        url = modelSpec.buildUrl(params, HttpMethod.POST);
    }
}
