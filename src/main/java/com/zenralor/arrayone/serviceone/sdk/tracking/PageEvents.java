package com.zenralor.arrayone.serviceone.sdk.tracking;

import androidx.annotation.AnyThread;

import com.zenralor.arrayone.serviceone.sdk.lifecycle.CallbackAware;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.PageEventListener;
import com.zenralor.arrayone.serviceone.sdk.event.Event2;

/**
 * page event method
 *
 */
@AnyThread
public interface PageEvents extends CallbackAware<PageEventListener> {


    /**
     * page id
     */
    String PAGE_ID = "page_id";

    /**
     * source id
     */
    String PAGE_SOURCE = "page_source";
    /**
     * Unlike the neighbouring keys, ACTIVITY and NONE have no doc. Like all interface fields they
     * are compile-time constants inlined into callers, so changing a value needs those callers
     * rebuilt.
     */
    String ACTIVITY = "activity";

    String NONE = "none";

    /**
     * type id
     */
    String DATA_TYPE = "data_type";

    /**
     * using the time of id
     */
    String USING_TIME = "using_time";

    /**
     * using duration id
     */
    String USING_DURATION = "using_duration";

    /**
     * page start
     * @param pageId page id
     * @param params custom input parameters, optional
     */
    @AnyThread
    void pageStart(String pageId, Event2.EventParam... params);

    /**
     * page end
     *
     * @param pageId page id
     * @param params custom input parameters, optional
     */
    @AnyThread
    void pageEnd(String pageId, Event2.EventParam... params);
}
