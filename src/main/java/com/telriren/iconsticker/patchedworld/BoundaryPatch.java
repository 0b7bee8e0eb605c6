/*
 * Holds a boundary patch's type and three integer lists (indices, x values and y values), which
 * are copied from a Builder's arrays at construction. The Builder collects the type and arrays
 * through chained setters, and build passes the Builder to the constructor. The getters return the
 * live lists, so a caller's changes to them change the patch.
 */
package com.telriren.iconsticker.patchedworld;

import android.os.Parcel;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class BoundaryPatch extends VisualPatch {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public static final float DEFAULT_RATIO = 0.2f;

    private static final String TAG = BoundaryPatch.class.getSimpleName();

    private int type = TYPE_ONE;

    private List<Integer> indices = new ArrayList<>();
    private List<Integer> xValues = new ArrayList<>();
    private List<Integer> yValues = new ArrayList<>();

    public List<Integer> getIndices() {
        return indices;
    }

    public List<Integer> getXValues() {
        return xValues;
    }

    public List<Integer> getYValues() {
        return yValues;
    }

    /**
     * The 1..2 range is only a lint annotation. The value comes unchecked from Builder.setType.
     */
    @IntRange(from = TYPE_ONE, to = TYPE_TWO)
    public int getType() {
        return type;
    }

    public boolean isTypeOne() {
        return this.type == TYPE_ONE;
    }



    /**
     * Indices are copied only when an array was given. The x and y values are copied only when
     * both arrays are set; otherwise each list gets the single placeholder -1. Example:
     * setXValues({3,4}) without setYValues gives xValues [-1] and yValues [-1]. The lengths of the
     * two arrays are not compared.
     */
    public BoundaryPatch(@NonNull Builder builder) {
        super(builder);
        this.type = builder.type;
        if(builder.indices != null) {
            for (int i : builder.indices) {
                this.indices.add(i);
            }
        }
        if(builder.xValues != null && builder.yValues != null) {
            for (int i : builder.xValues) {
                this.xValues.add(i);
            }
            for (int i : builder.yValues) {
                this.yValues.add(i);
            }
        } else {
            this.xValues.add(-1);
            this.yValues.add(-1);
        }
    }

    /**
     * Only the superclass reads the parcel, so type stays TYPE_ONE and the three lists stay empty.
     */
    protected BoundaryPatch(Parcel in) {
        super(in);
    }

    public static class Builder extends PatchBuilder {
        private int type = TYPE_ONE;
        private int[] indices;
        private int[] xValues;
        private int[] yValues;

        public Builder(int w, int h) {
            super(w, h);
        }

        /**
         * The range annotation is only checked by lint; any int is stored and later copied into
         * the patch.
         */
        public Builder setType(@IntRange(from = 1, to = 2) int type) {
            this.type = type;
            return this;
        }

        public Builder setXValues(int[] xValues) {
            this.xValues = xValues;
            return this;
        }

        public Builder setYValues(int[] yValues) {
            this.yValues = yValues;
            return this;
        }

        public Builder setIndices(int[] indices) {
            this.indices = indices;
            return this;
        }

        @Override
        public BoundaryPatch build() {

            return new BoundaryPatch(this);
        }
    }
}
