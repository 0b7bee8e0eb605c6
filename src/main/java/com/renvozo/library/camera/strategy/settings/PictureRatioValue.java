/*
 * Holds a width, a height and a flag read from a ratio entry, and renders them as a delimited key
 * string. Equality and hashing use all three fields, so instances work as map keys and as set
 * members.
 */
package com.renvozo.library.camera.strategy.settings;

/**
 * 比例键值对
 */
public class PictureRatioValue extends StrategyConfigReader implements StringValue {
    private static final String NAME = "pictureRatioValue";

    private int width;
    private int height;
    /**
     * Never null: the field starts as false, and the three-argument constructor turns null into
     * false, which keeps equals free of null checks.
     */
    private Boolean flag = false;
    private String cacheKey;


    @Override
    public String toKeyString() {
        // With width 1440, height 1080 and flag true, this gives "1440-1080-true".
        return width + VALUE_DELIMITER + height + VALUE_DELIMITER + flag;
    }


    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }


    public PictureRatioValue() {
        super(NAME);
    }

    public PictureRatioValue(int width, int height, Boolean w_20_9) {
        super(NAME);
        this.width = width;
        this.height = height;
        this.flag = w_20_9 == null ? false : w_20_9;
        // Concatenated without separators, e.g. "14401080true". hashCode hashes the same string
        // built from the fields, so an instance from the no-argument constructor hashes too.
        this.cacheKey = String.valueOf(width) + String.valueOf(height) + String.valueOf(flag);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PictureRatioValue)) {
            return false;
        }
        PictureRatioValue ratio = (PictureRatioValue) obj;
        return width == ratio.width && height == ratio.height && flag.equals(ratio.flag);
    }

    @Override
    public int hashCode() {
        return (String.valueOf(width) + String.valueOf(height) + String.valueOf(flag)).hashCode();
    }

    /**
     * @return 比例
     */
    public float getRatio() {
        // 1440 by 1080 gives about 1.333. Float division by a height of 0 gives Infinity, or NaN
        // when width is also 0, rather than throwing.
        return 1f * width / height;
    }

    public Boolean getFlag() {
        return flag;
    }
}
