/*
 * Groups the page records of one session under its id; the pages list starts empty rather than
 * null.
 */
package com.zenralor.arrayone.serviceone.migrate.model;

import java.util.ArrayList;
import java.util.List;

public class SessionWithPages {
    // session_id
    public String sessionId;

    public List<PageEntity> pages = new ArrayList<>();

    @Override
    public String toString() {
        return "{" +
                "session_id='" + sessionId + '\'' +
                ", pages=" + pages +
                '}';
    }
}
