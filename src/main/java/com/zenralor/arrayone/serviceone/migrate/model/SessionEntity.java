/*
 * Mutable record of one session, with its id, start and end times, a state code that starts at 0,
 * and the app version, network type and ab codes captured for it.
 */
package com.zenralor.arrayone.serviceone.migrate.model;

public class SessionEntity {

    // session_id
    public String sessionId;

    // session 开始时间
    public long start_time;
    // session 结束时间
    public long end_time;
    // 状态
    public int state = 0;

    // 版本
    public String appVersion;
    // 网络链接方式
    public String network;
    // ab 信息
    public String abCodes;

    @Override
    public String toString() {
        // Prints every field, using snake_case names as the keys.
        return "SessionEntity{" +
                "session_id='" + sessionId + '\'' +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", state=" + state +
                ", app_version='" + appVersion + '\'' +
                ", network='" + network + '\'' +
                ", ab_codes='" + abCodes + '\'' +
                '}';
    }
}
