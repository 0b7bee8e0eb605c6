/*
 * Tests whether the current time in epoch milliseconds lies strictly between startTime and
 * endTime, or only whether it is before endTime. The clock is System.currentTimeMillis, or, when
 * useServerTime is set, that time shifted back by the zone and daylight offsets. A window whose
 * start is not before its end never matches.
 */
package com.renvozo.global.ads.utils.internal;

import com.renvozo.global.ads.util.AdLog;

import java.util.Calendar;

public class TimeWindow {
	public static final String FORMAT_MINUTES = "yyyyMMddHHmm";
	public static final String FORMAT_SECONDS = "yyyyMMddHHmmss";

	private long startTime;
	private long endTime;

	private boolean useServerTime;

	public TimeWindow(long startTime, long endTime, boolean useServerTime) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.useServerTime = useServerTime;
	}

	private long nowMillis() {
		if (!useServerTime)
			return System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
		int dstOffset = calendar.get(Calendar.DST_OFFSET);
		// Moves the time back by both offsets. With a zone offset of +2 h and daylight time of +1
		// h, the value compared is three hours earlier than the system clock.
		calendar.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
		return calendar.getTime().getTime();
	}

	public boolean isBeforeEnd() {
		if (startTime >= endTime)
			return false;

		long now = nowMillis();
		if (now < endTime)
			return true;

		return false;
	}

	public boolean isInWindow() {
		if (startTime >= endTime)
			return false;

		long now = nowMillis();
		AdLog.debug("TimeHelper", "after:st:" + startTime + ";et:" + endTime + ";now:" + now);
		// Both bounds are exclusive, so now equal to startTime or to endTime is outside the
		// window.
		if (now > startTime && now < endTime)
			return true;

		return false;
	}

}
