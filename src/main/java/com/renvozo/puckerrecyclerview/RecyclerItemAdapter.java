package com.renvozo.puckerrecyclerview;

import android.content.Context;

/**
 * The adapter a screen creates for a pucker list, with its click listeners. A listener returns
 * true when it handled the tap.
 */
public class RecyclerItemAdapter extends PuckerAdapter {

    public interface OnChildClickListener {
        boolean onClick(RecyclerItem item);
    }

    public interface OnGroupClickListener {
        boolean onClick(RecyclerItem item);
    }

    public interface OnItemClickListener {
        boolean onClick(RecyclerItem item);
    }

    public RecyclerItemAdapter(Context context) {
        super(context);
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.groupClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
