/*
 * An API callback that feeds list pages into a ListRefreshHandler. A received page is merged with
 * the handler's current items, replacing them on refresh and appending otherwise, and posted as a
 * message together with a finish-refreshing message. A short page also posts mode-restriction and
 * no-more-data messages. Errors post finish-refreshing and an error message. With no handler,
 * every one of these methods does nothing.
 */
package com.zenralor.sweetphoto.api;

import android.os.Message;

import androidx.fragment.app.FragmentManager;

import com.zenralor.sweetphoto.bean.ErrorBean;

import java.util.ArrayList;

public abstract class PagedCallback<T> extends ApiCallback<T> {

    private ListRefreshHandler handler = null;
    //默认每页的条数
    public static final int DEFAULT_PAGE_SIZE= 20;
    /**
     * A page counts as short when it has fewer than pageSize minus this value items: with the
     * default 20, fewer than 15.
     */
    public static final int LOAD_MORE_THRESHOLD=5;

    private int pageSize=DEFAULT_PAGE_SIZE;

    public PagedCallback(ListRefreshHandler handler) {
        super();
        this.handler = handler;
    }

    public PagedCallback(ListRefreshHandler handler, int pageSize) {
        super();
        this.handler = handler;
        this.pageSize = pageSize;
    }

    /**
     * Constructors without a handler leave it null, so data and errors are dropped.
     */
    public PagedCallback(FragmentManager manager) {
        super(manager);
    }

    public PagedCallback(String hud, FragmentManager manager) {
        super(hud, manager);
    }

    public PagedCallback(ListRefreshHandler handler, FragmentManager manager) {
        super(manager);
        this.handler = handler;
    }

    public PagedCallback() {
        super();
    }

    /**
     * Failures are swallowed here; only onError forwards to the handler.
     */
    @Override
    public void onFailure(ErrorBean error) {

    }

    @Override
    public void onFailure(APIException e) {

    }



    @Override
    public void onError(ErrorBean error) {
        this.sendError(error);
    }

    @Override
    public void onError(APIException e) {
            this.sendError(e);
    }

    @Override
    public void onList(int statusCode, ArrayList<T> list) {
        this.sendData(list);
    }

    @Override
    public void onSuccess(int statusCode, ArrayList<T> list) {
    }


    @Override
    public void onItem(int statusCode, T t) {
    }

    @Override
    public void onItemUpdate(int statusCode, T t) {
    }

    /**
     * list must be non-null, since addAll is called on it. Messages arrive in order: finish
     * refreshing (7), the merged list (1), then for a short page 21 and, when not refreshing, 22.
     * Example: a 12-item page while appending gives 12 < 15, so 21 and 22 follow; on refresh only
     * 21 does.
     */
    private void sendData(ArrayList<T> list) {
        if (handler != null) {
            handler.obtainMessage(ListRefreshHandler.MSG_TYPE_7)
                    .sendToTarget();
            ArrayList<T> items = null;
            if (handler.getItems() != null) {
                // Works on a copy so that the list the handler and adapter hold is not changed
                // from this thread; the copy replaces it when message 1 is handled.
                items = (ArrayList) handler.getItems().clone();
            } else {
                items = new ArrayList<T>();
            }
            if (handler.isRefresh()) {
                items.clear();
            }
            items.addAll(list);
            Message msg = handler.obtainMessage(ListRefreshHandler.MSG_TYPE_1,
                    items);
            msg.sendToTarget();

            if(list.size()<pageSize-LOAD_MORE_THRESHOLD){
                handler.obtainMessage(ListRefreshHandler.MSG_TYPE_21)
                        .sendToTarget();
                if(!handler.isRefresh()){

                    //如果该页数据不够
                    handler.obtainMessage(ListRefreshHandler.MSG_TYPE_22)
                            .sendToTarget();
                }
            }

        }
    }


    /**
     * Stops the refresh indicator first, then posts message 6 with the error text as obj.
     */
    protected void sendError(ErrorBean error){
        if (handler != null) {
            handler.obtainMessage(ListRefreshHandler.MSG_TYPE_7)
                    .sendToTarget();
            handler.obtainMessage(ListRefreshHandler.MSG_TYPE_6,
                    error.getError()).sendToTarget();
        }
    }

    /**
     * Same as above, using the exception's error message.
     */
    protected void sendError(APIException e){
        if (handler != null) {
            handler.obtainMessage(ListRefreshHandler.MSG_TYPE_7)
                    .sendToTarget();
            handler.obtainMessage(ListRefreshHandler.MSG_TYPE_6, e.getErrorType())
                    .sendToTarget();
        }
    }
}
