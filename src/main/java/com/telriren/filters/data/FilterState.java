/*
 * Mutable holder of a filter mode, limited by the FilterDef.Mode annotation, and an x, y integer
 * position; the no-argument constructor leaves all three at zero.
 */
package com.telriren.filters.data;

public class FilterState {

    @FilterDef.Mode
    private int mode;
    private int x;
    private int y;

    public FilterState() {
    }

    public int getX() {
        return this.x;
    }

    @FilterDef.Mode
    public int getMode() {
        return this.mode;
    }

    public int getY() {
        return this.y;
    }

    public FilterState(@FilterDef.Mode int mode, int x, int y) {
        this.mode = mode;
        this.x = x;
        this.y = y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setMode(@FilterDef.Mode int mode) {
        this.mode = mode;
    }

    public void setY(int y) {
        this.y = y;
    }

}
