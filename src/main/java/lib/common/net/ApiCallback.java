package lib.common.net;

/**
 * Result of one API request: the parsed response, or the error that ended it.
 */
public interface ApiCallback<T> {

    void onSuccess(T response);

    void onError(Throwable throwable);
}
