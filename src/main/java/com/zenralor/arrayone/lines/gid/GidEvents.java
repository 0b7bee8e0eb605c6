/*
 * Holds the string names of the mdid change and gid info change events.
 */
package com.zenralor.arrayone.lines.gid;

public class GidEvents {
    //mdid变化事件
    public static String MDID_CHANGED_EVENT = "MDID_CHANGED_EVENT";
    //Gid整个信息变化事件
    public static String GID_INFO_CHANGED_EVENT = "GID_INFO_CHANGED_EVENT";
}
