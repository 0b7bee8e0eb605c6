/*
 * What UseCaseExecutor uses to run a TimedTask and to hand a use case's response or error code to
 * its callback.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase;

import com.elrovio.util.download.TimedTask;

public interface TaskScheduler {

    /**
     * 调度执行 {@link UseCase} 的任务
     */
    void schedule(TimedTask timedTask);

    <V extends UseCase.UseCaseResponse> void dispatch(final V response, UseCase.UseCaseCallback<V> callback);

    <V extends UseCase.UseCaseResponse> void dispatchError(Integer error, UseCase.UseCaseCallback<V> callback);
}
