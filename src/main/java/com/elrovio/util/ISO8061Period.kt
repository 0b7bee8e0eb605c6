package com.elrovio.util

/**
 * Reads an ISO-8601 period as the store gives a free trial ("P3D", "P1W", "P1M", "P1Y2M") and
 * counts it in days (a month as 30 days, a year as 365).
 */
class ISO8061Period {

    companion object {
        private val PATTERN = Regex("^P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?$")

        /** The period's length in days, or defaultValue when it is empty or not a period. */
        @JvmStatic
        fun parse(period: String?, defaultValue: Int): Int {
            val match = period?.trim()?.uppercase()?.let { PATTERN.matchEntire(it) } ?: return defaultValue
            val (years, months, weeks, days) = match.destructured
            if (years.isEmpty() && months.isEmpty() && weeks.isEmpty() && days.isEmpty()) {
                return defaultValue
            }
            return (years.toIntOrNull() ?: 0) * 365 + (months.toIntOrNull() ?: 0) * 30 +
                    (weeks.toIntOrNull() ?: 0) * 7 + (days.toIntOrNull() ?: 0)
        }
    }
}
