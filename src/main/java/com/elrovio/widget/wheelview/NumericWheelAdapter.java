/*
 * Wheel adapter that lists every integer from minValue to maxValue inclusive, each formatted by an
 * optional format string.
 */
package com.elrovio.widget.wheelview;

import java.util.Locale;

public class NumericWheelAdapter implements WheelAdapter {

    public static final int DEFAULT_MAX = 9;

    private static final int DEFAULT_MIN = 0;

    private int minValue;
    private int maxValue;
    private String format;

    public NumericWheelAdapter() {
        this(DEFAULT_MIN, DEFAULT_MAX);
    }

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        // Index 0 is minValue; indexes outside the range give null.
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return format != null ? String.format(new Locale("en"), format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive, so 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaxLength() {
        // Width of the widest label in characters. For -5 to 12, the larger magnitude 12 has 2
        // digits, plus one for the minus sign, giving 3.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }
}
