/*
 * A read-only cursor with exactly one row and one column, named pack_data, that exposes a single
 * string. getString returns that string for any column index, every numeric getter returns 0, and
 * isNull always reports false.
 */
package com.zenralor.arrayone.serviceone.onezipper;

import android.database.AbstractCursor;

/**
 * 包含数据对象的Cursor
 */
public class PackDataCursor extends AbstractCursor {

    /**
     * The stored string is returned as given, including a null passed to the constructor.
     */
    private final String data;
    PackDataCursor(String data) {
        super();
        this.data = data;
    }

    @Override
    public String[] getColumnNames() {
        return new String[] { OneSweetProvider.PACK_DATA_PATH };
    }

    @Override
    public int getCount() {
        // The count is fixed at one row, so callers must move to position 0 before reading.
        return 1;
    }

    @Override
    public double getDouble(int column) {
        return 0;
    }

    @Override
    public float getFloat(int column) {
        return 0;
    }

    @Override
    public int getInt(int column) {
        return 0;
    }

    @Override
    public long getLong(int column) {
        return 0;
    }

    @Override
    public short getShort(int column) {
        return 0;
    }

    @Override
    public String getString(int column) {
        return data;
    }

    @Override
    public boolean isNull(int column) {
        return false;
    }
}
