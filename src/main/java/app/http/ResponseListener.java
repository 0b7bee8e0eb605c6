package app.http;

import okhttp3.Response;

/**
 * A {@link Callback2} that only needs onSuccess: the raw response is left to the parser, and
 * errors and completion are ignored unless overridden.
 */
public interface ResponseListener<T> extends Callback2<T> {

    @Override
    default boolean onResponse(Response response) {
        return false;
    }

    @Override
    default void onError(Throwable throwable) {
    }

    @Override
    default void onComplete() {
    }
}
