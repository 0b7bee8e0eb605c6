/*
 * Base class for a use case. The executor stores a request and a callback through the setters and
 * then calls start, which passes the stored request to run; subclasses report their result through
 * getCallback.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase;

/**
 * UseCase 是所有用例的抽象类，通过 {@link UseCaseExecutor} 执行，并通过回调返回异步结果。
 */
public abstract class UseCase<Q extends UseCase.UseCaseRequest, P extends UseCase.UseCaseResponse> {


    private Q request;
    private UseCaseCallback<P> callback;
    /**
     * Starts at -6 and is open to subclasses; nothing here reads it.
     */
    protected int errorCode = -6;

    /**
     * UseCase Request 的抽象类，本接口没有任何内容，仅用于标示。
     */
    public interface UseCaseRequest {
    }

    /**
     * UseCase Response 的抽象类，本接口没有任何内容，仅用于标示。
     */
    public interface UseCaseResponse {
    }

    /**
     * 异步回调的基类。
     *
     * @param <R> Response类型。
     */
    public interface UseCaseCallback<R> {
        /**
         * 当用例成功时回调。
         *
         * @param result 返回数据。
         */
        void onSuccess(R result);

        /**
         * 当用例失败时回调。
         */
        void onError(Integer error);
    }

    public Q getRequest() {
        return request;
    }

    public UseCaseCallback<P> getCallback() {
        return callback;
    }

    /**
     * Package-private, so only code in this package, such as UseCaseExecutor, can start a use
     * case; if no request was set, run receives null.
     */
    void start() {
        run(request);
    }

    /**
     * 执行异步请求
     */
    protected abstract void run(Q request);

    public void setCallback(UseCaseCallback<P> callback) {
        this.callback = callback;
    }

    public void setRequest(Q request) {
        this.request = request;
    }
}
