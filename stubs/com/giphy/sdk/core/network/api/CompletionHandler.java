// Stand-in for the Giphy SDK (not served by any registry): the callback of an API call.
package com.giphy.sdk.core.network.api;

public interface CompletionHandler<T> {
    void onComplete(T result, Throwable e);
}
