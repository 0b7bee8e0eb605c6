/*
 * Template for tasks that react to the server's update data. run does nothing unless
 * PushUtil.needPush allows it, then fetches the push config. A success with update data passes the
 * filtered update to onUpdateReady, an error passes null, and a success without data calls
 * nothing. Subclasses issue any callbacks.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.task.work;

import androidx.annotation.WorkerThread;

import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.UseCase;
import com.elrovio.push.bean.PushItem;
import com.elrovio.push.bean.UpdateBean;
import com.elrovio.push.util.PushUtil;

import com.renvozo.global.billing.util.AppContext;
import app.http.ApiResponse;
import app.http.Callback2;
import app.http.CallbackHelper;
import app.http.HttpClientManager;
import app.api.PushApi;

import okhttp3.Response;

public abstract class UpdateTaskBase extends UseCase<UpdateTaskBase.UpdateRequest, UpdateTaskBase.UpdateResult> {


    @Override
    protected void run(UpdateRequest updateRequest) {
        // When needPush refuses, the task ends without a request or a callback.
        if (!PushUtil.needPush(AppContext.getContext())) {
            return;
        }

        PushApi service = HttpClientManager.getService(PushApi.class);
        service.fetchPushConfig(new Callback2<ApiResponse<UpdateBean>>() {

            @Override
            @WorkerThread
            public boolean onResponse(Response response) {
                return CallbackHelper.notifyResponse(this, response);
            }

            @Override
            public void onSuccess(ApiResponse<UpdateBean> response) {
                if (response != null && response.getUpdateData() != null) {
                    UpdateBean update = PushUtil.filterUpdate(response.getUpdateData());
                    onUpdateReady(update);
                }
            }

            @Override
            public void onError(Throwable error) {
                onUpdateReady(null);
            }

            @Override
            public void onComplete() {
                CallbackHelper.notifyComplete(this);
            }
        });
    }

    /**
     * Receives a filtered update, or null when the request failed, so implementations must handle
     * null.
     */
    protected abstract void onUpdateReady(UpdateBean update);

    public static class UpdateRequest implements UseCaseRequest {

    }

    /**
     * Carries either an update or a promotion. The constructor takes the update first, the reverse
     * of the field order.
     */
    public static class UpdateResult implements UseCaseResponse {

        private PushItem promotion;
        private UpdateBean update;

        public UpdateResult(UpdateBean update, PushItem promotion) {
            this.promotion = promotion;
            this.update = update;
        }

        public PushItem getPromotion() {
            return promotion;
        }

        public UpdateBean getUpdate() {
            return update;
        }
    }

}
