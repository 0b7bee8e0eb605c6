package com.renvozo.global.billing.net;

/**
 * Fills a {@link DataModel} from a response body.
 */
public interface DataParser {

    <T> void parse2(DataModel<T> dataModel, String result);
}
