/*
 * Turns each parsed response into one onResult call on the calling thread, with success decided by
 * comparing its code to SUCCESS_CODE.
 */
package com.renvozo.global.billing.net.http;

import android.util.Log;

import com.renvozo.global.billing.net.DataModel;
import com.renvozo.global.billing.net.HttpCallback;

/**
 * @desc 接口结果回调
 */

public abstract class ResultCallback<T> implements HttpCallback<T> {
    @Override
    public void onModel(DataModel<T> dataModel) {
        // Calling equals on the constant means a null code counts as failure rather than throwing.
        Log.d(TAG, "onCallbackHandle " + dataModel.toString());
        //根据code判断是否请求成功
        if (NetConstants.SUCCESS_CODE.equals(dataModel.code)) {
            onResult(true, dataModel.code, dataModel.message, dataModel);
        } else {
            onResult(false, dataModel.code, dataModel.message, dataModel);
        }
    }
}
