/*
 * Runs use cases through a TaskScheduler; the shared instance uses a TaskExecutor. execute stores
 * the request, wraps the caller's callback in a ForwardingCallback, and schedules a TimedTask that
 * calls start. When the use case reports success or an error, the forwarding callback passes it to
 * the scheduler's dispatch or dispatchError, so the scheduler decides on which thread the caller's
 * callback runs.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase;

import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;

/**
 * 用单例模式实现的 {@link UseCase} 执行器，任务交由 {@link TaskExecutor} 调度。
 */
public class UseCaseExecutor {
    private final TaskScheduler scheduler;

    private UseCaseExecutor(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    private <V extends UseCase.UseCaseResponse> void dispatchError(Integer error, UseCase.UseCaseCallback<V> callback) {
        scheduler.dispatchError(error, callback);
    }

    /**
     * 执行一个 {@link UseCase}。
     * 此方法会为传入的 {@link UseCase} 持有一个回调的引用，当用例成功失败的时候都会通过该回调返回。
     *
     * @param useCase     要执行的用例。
     * @param requestData 当前用例的入参。
     * @param callback    用例回调
     * @param <T>         Request类型。
     * @param <R>         Response类型。
     */
    public <T extends UseCase.UseCaseRequest, R extends UseCase.UseCaseResponse> void execute(
            final UseCase<T, R> useCase, T requestData, UseCase.UseCaseCallback<R> callback) {
        // 用例请求
        useCase.setRequest(requestData);
        // 用例回调
        useCase.setCallback(new ForwardingCallback<>(callback, this));

        // 实际上执行用例操作
        scheduler.schedule(new TimedTask(useCase.getClass().getSimpleName() + "-UseCaseTask") {
            @Override
            public void execute() {
                // Runs on whatever thread the scheduler gives the task; the task is named after
                // the use case's simple class name plus "-UseCaseTask".
                useCase.start();
            }
        });
    }

    /**
     * The wrapper a use case sees as its callback, so results reach the caller only by way of the
     * scheduler.
     */
    private static final class ForwardingCallback<V extends UseCase.UseCaseResponse>
            implements UseCase.UseCaseCallback<V> {
        private final UseCase.UseCaseCallback<V> delegate;
        private final UseCaseExecutor outer;

        /**
         * 在 onSuccess 或 onError 回调时通过外部类进行转发。
         *
         * @param delegate 最原始的回调处理对象。
         * @param outer    外部类 UseCaseExecutor 的实例引用。
         */
        public ForwardingCallback(UseCase.UseCaseCallback<V> delegate, UseCaseExecutor outer) {
            this.delegate = delegate;
            this.outer = outer;
        }

        @Override
        public void onError(Integer error) {
            outer.dispatchError(error, delegate);
        }

        @Override
        public void onSuccess(V response) {
            outer.dispatch(response, delegate);
        }
    }

    /**
     * volatile lets the double-checked creation below publish a fully built instance to other
     * threads.
     */
    private static volatile UseCaseExecutor instance;

    public static UseCaseExecutor getInstance() {
        if (instance == null) {
            synchronized (UseCaseExecutor.class) {
                if (instance == null) {
                    instance = new UseCaseExecutor(new TaskExecutor());
                }
            }
        }

        return instance;
    }

    public <V extends UseCase.UseCaseResponse> void dispatch(
            final V response,
            final UseCase.UseCaseCallback<V> callback) {
        scheduler.dispatch(response, callback);
    }
}
