/*
 * An adapter base type that lets ListRefreshHandler hand it a fresh item list through setData.
 */
package com.zenralor.sweetphoto.api;

import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ListDataAdapter<T> extends BaseAdapter {
	public abstract void setData(ArrayList<T> items);
}
