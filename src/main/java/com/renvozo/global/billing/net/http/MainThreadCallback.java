/*
 * Runs the same success check as ResultCallback, but inside a Runnable handed to
 * TaskRunner.execute. onResult is therefore called on whatever thread TaskRunner uses rather than
 * the caller's.
 */
package com.renvozo.global.billing.net.http;

import android.util.Log;

import com.renvozo.global.billing.net.DataModel;
import com.renvozo.global.billing.util.TaskRunner;

/**
 * @desc 主线程回调
 */

public abstract class MainThreadCallback<T> extends ResultCallback<T> {
    @Override
    public void onModel(final DataModel<T> dataModel) {
        // The log and the check both run in the task. A code equal to SUCCESS_CODE reports
        // success; any other, null included, reports failure.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onCallbackHandle " + dataModel.toString());
                //根据code判断是否请求成功
                if (NetConstants.SUCCESS_CODE.equals(dataModel.code)) {
                    onResult(true, dataModel.code, dataModel.message, dataModel);
                } else {
                    onResult(false, dataModel.code, dataModel.message, dataModel);
                }
            }
        });

    }
}
