/*
 * Holds a target width and height plus a match mode, and tests candidate sizes against them
 * through a pluggable SizeMatcher. matches uses the mode to pick which dimensions are compared,
 * and GreaterOrEqualMatcher accepts a candidate dimension at least as large as the wanted one.
 * toKeyString writes "width-height-constraint", the same form as the size strings in
 * ConfigFactory.defaultValues, such as "1920-1080-0".
 */
package com.renvozo.library.camera.strategy.settings;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.renvozo.library.camera.strategy.annotation.ConfigKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class SizeConfigValue extends StrategyConfigReader implements StringValue {
    /**
     * Both dimensions are Integer.MAX_VALUE with MATCH_BOTH, so under GreaterOrEqualMatcher only a
     * size whose width and height are both Integer.MAX_VALUE matches.
     */
    public static final SizeConfigValue DEFAULT = new SizeConfigValue(Integer.MAX_VALUE, Integer.MAX_VALUE);
    private static final String TAG = "MTSizeConfigValue";
    public static final String SEPARATOR = "-";
    @ConfigKey("width")
    private int width;
    @ConfigKey("height")
    private int height;
    @ConfigKey("constraint")
    private @SizeMatchMode
    int constraint = SizeMatchMode.MATCH_BOTH;

    /**
     * Example: want 1920x1080 with MATCH_WIDTH and GreaterOrEqualMatcher; a 1920x720 candidate
     * passes because only 1920 >= 1920 is checked, while MATCH_BOTH rejects it since 720 < 1080. A
     * constraint outside the four modes returns false.
     */
    public boolean matches(int width, int height, SizeMatcher sizeMatcher) {
        switch (getConstraint()) {
            case SizeMatchMode.MATCH_BOTH:
                return sizeMatcher.matchesWidth(getWidth(), width)
                        && sizeMatcher.matchesHeight(getHeight(), height);
            case SizeMatchMode.MATCH_WIDTH:
                return sizeMatcher.matchesWidth(getWidth(), width);
            case SizeMatchMode.MATCH_HEIGHT:
                return sizeMatcher.matchesHeight(getHeight(), height);
            case SizeMatchMode.MATCH_EITHER:
                return sizeMatcher.matchesWidth(getWidth(), width)
                        || sizeMatcher.matchesHeight(getHeight(), height);
            default:
                return false;
        }
    }

    public SizeConfigValue() {
        super(TAG);
    }

    public int getConstraint() {
        return constraint;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof SizeConfigValue) {
            SizeConfigValue other = (SizeConfigValue) obj;
            // Constraint is not compared, so 1920-1080-0 equals 1920-1080-3; hashCode also ignores
            // it, which keeps the two consistent.
            return this.width == other.width && this.height == other.height;
        }
        return false;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Swaps the two 16-bit halves of width before the XOR, so transposed sizes such as 640x480
        // and 480x640 hash differently.
        return height ^ ((width >>> 16) | (width << 16));
    }

    @Override
    @NonNull
    public String toString() {
        return "size=" + width + ":" + height + ":" + constraint;
    }

    @IntDef({SizeMatchMode.MATCH_EITHER, SizeMatchMode.MATCH_BOTH, SizeMatchMode.MATCH_HEIGHT, SizeMatchMode.MATCH_WIDTH})
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SizeMatchMode {
        int MATCH_BOTH = 0;
        int MATCH_WIDTH = 1;
        int MATCH_HEIGHT = 2;
        int MATCH_EITHER = 3;
    }

    public SizeConfigValue(int width, int height) {
        // Delegates to the no-argument constructor so the reader is named with TAG before the
        // fields are set.
        this();
        this.width = width;
        this.height = height;
    }

    public SizeConfigValue(int width, int height, @SizeMatchMode int constraint) {
        this();
        this.width = width;
        this.height = height;
        this.constraint = constraint;
    }

    @Override
    public String toKeyString() {
        return width + SEPARATOR + height + SEPARATOR + constraint;
    }

    /**
     * The first argument is the configured value and the second the candidate, the order matches
     * passes them in.
     */
    public interface SizeMatcher {
        boolean matchesWidth(int want, int other);

        boolean matchesHeight(int want, int other);
    }

    public static class GreaterOrEqualMatcher implements SizeMatcher {


        @Override
        public boolean matchesWidth(int want, int other) {
            return other >= want;
        }

        @Override
        public boolean matchesHeight(int want, int other) {
            return other >= want;
        }
    }
}
