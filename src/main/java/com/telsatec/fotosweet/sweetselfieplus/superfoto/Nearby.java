/*
 * Holds the parsed nearby-search response and turns its waypoints into a name list for display.
 * Both name getters share one cached list: whichever of them runs first fills validWaypointNames,
 * and every later call to either one returns that same list unchanged. WaypointsBean carries the
 * per-waypoint fields of the response.
 */
package com.telsatec.fotosweet.sweetselfieplus.superfoto;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Nearby implements Serializable
{
    private String code;
    private String message;

    private List<WaypointsBean> waypoints;
    /**
     * Lazily built cache shared by both name getters; null until one of them is first called.
     */
    private List<String> validWaypointNames;

    public String getCode()
    {
        return code;
    }

    public String getMessage()
    {
        return message;
    }

    /**
     * Returns a fixed list of 21 names without reading the response, caching it so a later
     * getValidWaypointNames call also returns these.
     */
    public List<String> getTestWaypointNames()
    {
        if (validWaypointNames != null)
        {
            return validWaypointNames;
        }

        validWaypointNames = new ArrayList<>();

        validWaypointNames.add("软件园二期");
        validWaypointNames.add("正莲寺桥");
        validWaypointNames.add("示例路8号");
        validWaypointNames.add("示例路6号");
        validWaypointNames.add("国道43号");
        validWaypointNames.add("示例路18号");
        validWaypointNames.add("示例科技");
        validWaypointNames.add("佰翔酒店");
        validWaypointNames.add("中国移动咪咕动漫有限公司");
        validWaypointNames.add("厦门市软件园");
        validWaypointNames.add("腾讯众创空间（厦门）");
        validWaypointNames.add("厦门大学出版社");
        validWaypointNames.add("软件园二期篮球场");
        validWaypointNames.add("中国移动公司");
        validWaypointNames.add("厦门吉比特网络技术股份有限公司");
        validWaypointNames.add("四三九九网络股份有限公司");
        validWaypointNames.add("吉联");
        validWaypointNames.add("美亚柏科大厦");
        validWaypointNames.add("吉比特大厦");
        validWaypointNames.add("星巴克（厦门软件园分店）");
        validWaypointNames.add("四季酒家");

        return validWaypointNames;
    }

    /**
     * Collects waypoint names in response order, skipping null or empty names and any already
     * added, so waypoints named A, empty, B, A give A, B. The duplicate check scans the list, so
     * cost grows with the square of the count.
     */
    public List<String> getValidWaypointNames()
    {
        if (validWaypointNames != null)
        {
            return validWaypointNames;
        }

        validWaypointNames = new ArrayList<>();
        // A missing or empty waypoint array caches and returns an empty list, not null, which the
        // caller copies without a null check.
        if (waypoints == null || waypoints.isEmpty())
        {
            return validWaypointNames;
        }

        for (WaypointsBean waypoint : waypoints)
        {
            String name = waypoint.getName();
            if (!TextUtils.isEmpty(name) && !validWaypointNames.contains(name))
            {
                validWaypointNames.add(name);
            }
        }

        return validWaypointNames;
    }

    public List<WaypointsBean> getWaypoints()
    {
        return waypoints;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setWaypoints(List<WaypointsBean> waypoints)
    {
        this.waypoints = waypoints;
    }

    /**
     * One waypoint entry from the response, filled by Gson through its fields.
     */
    public static class WaypointsBean implements Serializable
    {
        private double distance;
        private String hint;
        private String name;
        private List<Double> location;
        private List<Long> nodes;

        public double getDistance()
        {
            return distance;
        }

        public String getHint()
        {
            return hint;
        }

        public List<Double> getLocation()
        {
            return location;
        }

        public String getName()
        {
            return name;
        }

        public List<Long> getNodes()
        {
            return nodes;
        }

        public void setDistance(double distance)
        {
            this.distance = distance;
        }

        public void setHint(String hint)
        {
            this.hint = hint;
        }

        public void setLocation(List<Double> location)
        {
            this.location = location;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setNodes(List<Long> nodes)
        {
            this.nodes = nodes;
        }
    }
}
