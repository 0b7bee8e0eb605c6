/*
 * Keeps a fixed cut-off time for each of the seven AR material ids 800001 to 800007 and answers
 * whether a given id has passed its cut-off. loadDeadlines fills a shared static map on first use
 * by parsing each date string, and every lookup goes through it. isExpired compares the parsed
 * time with the current clock, and getDeadlineString hands back the raw text. The two range checks
 * test the same inclusive id range without touching the map.
 */
package com.elrovio.camera;

import com.google.gson.annotations.SerializedName;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.sweetphoto.bean.ArMaterial;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class MaterialDeadlines {
    /**
     * Gson uses the SerializedName keys as the JSON field names, so the Java field names can
     * change without breaking stored data.
     */
    public static class MaterialDeadline {
        @SerializedName("mArId")
        public long arId;
        @SerializedName("mStartTime")
        public Date startTime;
        @SerializedName("mDateString")
        public String dateString;
    }

    /**
     * Shared by every caller and filled once by loadDeadlines. An initial capacity of 16 holds the
     * seven entries without resizing.
     */
    private static HashMap<Long, MaterialDeadline> deadlines = new HashMap<>(16);

    /**
     * Tests the material's number, not an id; a null material gives false. Both bounds are
     * inclusive.
     */
    public static boolean isArMaterialInRange(ArMaterial material) {
        return material != null && material.getNumber() >= 800001 && material.getNumber() <= 800007;
    }

    /**
     * Gives false for an id not in the map or for an entry with no parsed time. Otherwise it gives
     * true once the current millis pass the stored time; a time exactly equal to now still gives
     * false.
     */
    public static boolean isExpired(long arId) {
        boolean b = false;
        HashMap<Long, MaterialDeadline> map = loadDeadlines();
        MaterialDeadline d = map.get(arId);
        if (d != null) {
            if (d.startTime != null) {
                long now = System.currentTimeMillis();
                if (now - d.startTime.getTime() > 0) {
                    b = true;
                }
            }
        }
        return b;
    }

    /**
     * Synchronized so that two first calls cannot both fill the map. The formatter has no time
     * zone set, so strings are read in the device's default zone.
     */
    private static synchronized HashMap<Long, MaterialDeadline> loadDeadlines() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Filling happens only while the map is empty. If a parse throws after some entries
            // were put, the map stays partly filled and is not refilled later.
            if (deadlines.isEmpty()) {
                MaterialDeadline deadline = new MaterialDeadline();
                deadline.arId = 800001L;
                deadline.dateString = "2018-05-31 18:00";
                deadline.startTime = formatter.parse(deadline.dateString);
                deadlines.put(800001L, deadline);

                deadline = new MaterialDeadline();
                deadline.arId = 800002L;
                deadline.dateString = "2018-06-01 18:00";
                deadline.startTime = formatter.parse(deadline.dateString);
                deadlines.put(800002L, deadline);

                deadline = new MaterialDeadline();
                deadline.arId = 800003L;
                deadline.dateString = "2018-06-02 18:00";
                deadline.startTime = formatter.parse(deadline.dateString);
                deadlines.put(800003L, deadline);

                deadline = new MaterialDeadline();
                deadline.arId = 800004L;
                deadline.dateString = "2018-06-03 18:00";
                deadline.startTime = formatter.parse(deadline.dateString);
                deadlines.put(800004L, deadline);

                deadline = new MaterialDeadline();
                deadline.arId = 800005L;
                deadline.dateString = "2018-06-04 18:00";
                deadline.startTime = formatter.parse(deadline.dateString);
                deadlines.put(800005L, deadline);

                deadline = new MaterialDeadline();
                deadline.arId = 800006L;
                deadline.dateString = "2018-06-05 18:00";
                deadline.startTime = formatter.parse(deadline.dateString);
                deadlines.put(800006L, deadline);

                deadline = new MaterialDeadline();
                deadline.arId = 800007L;
                deadline.dateString = "2018-06-06 18:00";
                deadline.startTime = formatter.parse(deadline.dateString);
                deadlines.put(800007L, deadline);
            }
        } catch (Exception e) {
            Debug.logException(e);
        }

        return deadlines;
    }

    /**
     * Gives "" for an id with no entry. Both loadDeadlines calls return the same map.
     */
    public static String getDeadlineString(long arId) {
        String ds = "";
        if (null != loadDeadlines().get(arId)) {
            ds = loadDeadlines().get(arId).dateString;
        }
        return ds;
    }

    /**
     * Same inclusive range as isArMaterialInRange, but applied to a raw id.
     */
    public static boolean isInRange(long arId) {
        return arId >= 800001L && arId <= 800007L;
    }
}
