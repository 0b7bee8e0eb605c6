/*
 * String constants shared by page tracking: the page event name and the map keys for page id,
 * session id, and the current, previous and one-before-previous spm and page content.
 */
package com.zenralor.arrayone.serviceone.spm;

public class SpmKeys {

    /**
     * PageTracker treats a page value of "0" as an invalid page.
     */
    public static final String VALUE_ZERO = "0";
    public static final String DEFAULT_SPM = "0.0.0.0";

    public static final String SPM_SEPARATOR = ".";
    public static final String KEY_SEPARATOR = "_";

    public static final String PAGE_EVENT_NAME = "page_event";
    // EventID - page_event的具体参数
    public static final String SESSION_ID_KEY = "session_id";
    public static final String PAGE_ID_KEY = "page_id";

    // spm相关
    public static final String CUR_SPM_KEY = "cur_spm";
    public static final String PRE_SPM_KEY = "pre_spm";
    public static final String DPRE_SPM_KEY = "dpre_spm";

    public static final String CUR_PAGE_CONTENT_KEY = "cur_page_content";
    public static final String PRE_PAGE_CONTENT_KEY = "pre_page_content";
    public static final String DPRE_PAGE_CONTENT_KEY = "dpre_page_content";
}
