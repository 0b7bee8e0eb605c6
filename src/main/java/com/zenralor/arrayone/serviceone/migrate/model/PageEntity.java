/*
 * Mutable record of one page visit, tied to a session by sessionId and carrying its start and end
 * times.
 */
package com.zenralor.arrayone.serviceone.migrate.model;

public class PageEntity {
    public long rowId;
    public String sessionId;
    // 页面名称
    public String pageId;
    // 页面开始时间
    public long start_time;
    // 页面结束时间
    public long end_time;

    @Override
    public String toString() {
        // Output leaves out rowId.
        return "{" +
                "session_id='" + sessionId + '\'' +
                ", page_id='" + pageId + '\'' +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                '}';
    }
}
