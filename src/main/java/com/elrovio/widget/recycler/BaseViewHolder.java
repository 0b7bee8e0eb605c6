/*
 * Base row holder that wires its item view to the adapter. Binding stores the item first, then
 * asks canBind whether to run onBindViewHolder, whose default forwards to the empty bindData hook.
 * A click goes to onClickItem first and reaches the adapter's click listener only when that hook
 * returns false. A long click reports the start of a press, and the next touch up or cancel
 * reports its end, so press listeners see a start and an end call for each long press.
 */
package com.elrovio.widget.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener {
    protected BaseRecyclerViewAdapter adapter;
    private OnItemClickListener clickListener;
    private OnItemPressListener pressListener;
    private boolean pressed;
    protected Context context;
    /**
     * Set on every bind, before canBind runs, so clicks always report the row's current item.
     */
    private BaseItem<T> item;

    /**
     * Uses an empty View, for subclasses that have no layout.
     */
    public BaseViewHolder(Context context, ViewGroup parent) {
        this(context, parent, new View(context));
    }

    public void setAdapter(BaseRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public BaseItem<T> getItem() {
        return item;
    }

    /**
     * Inflates without attaching to parent, because RecyclerView adds the view itself.
     */
    protected BaseViewHolder(Context context, ViewGroup parent, @LayoutRes int layout) {
        this(context, parent, inflate(context, parent, layout));
    }

    @SuppressLint("ClickableViewAccessibility")
    public BaseViewHolder(Context context, ViewGroup parent, View view) {
        super(view);
        this.context = context;
        itemView.setOnClickListener(this);
        itemView.setOnTouchListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition can be RecyclerView.NO_POSITION while an adapter update is still
        // pending.
        if (!onClickItem(getAdapterPosition(), item) && clickListener != null) {
            clickListener.onItemClick(getAdapterPosition(), item);
        }
    }

    /**
     * Top-left corner of the visible part of the row, in global (root view) coordinates.
     */
    public Point getGlobalLocation() {
        Rect rect = new Rect();
        itemView.getGlobalVisibleRect(rect);
        return new Point(rect.left, rect.top);
    }

    public Rect getGlobalRect() {
        Rect rect = new Rect();
        itemView.getGlobalVisibleRect(rect);
        return rect;
    }

    protected boolean onClickItem(int position, BaseItem<T> item) {
        return false;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long click, so the view does not also fire onClick when the
        // finger lifts.
        pressed = true;
        if (pressListener != null) {
            pressListener.onPress(true, getAdapterPosition(), item);
        }
        return true;
    }

    public void onAttached() {

    }


    public void onDetached() {

    }


    public void onRecycled() {

    }

    public void bind(int position, BaseItem<T> item, List<Object> payloads) {
        this.item = item;
        if (canBind(position, item)) {
            onBindViewHolder(position, item, payloads);
        }
    }

    /**
     * A holder that must not be bound again (for example once its content has loaded) answers
     * false; the item is still set.
     */
    protected boolean canBind(int position, BaseItem<T> item) {
        return true;
    }

    /**
     * Subclasses bind their views here; bind calls it after the item is set.
     */
    public void onBindViewHolder(int position, BaseItem<T> item, List<Object> payloads) {
        bindData(position, item, payloads);
    }

    public void bindData(int position, BaseItem<T> item, List<Object> payloads) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false so the view still handles the event itself. The press end is sent only
        // once, and only after a long click has set pressed.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (pressed) {
                if (pressListener != null) {
                    pressListener.onPress(false, getAdapterPosition(), item);
                }
                pressed = false;
            }
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemPressListener(OnItemPressListener listener) {
        this.pressListener = listener;
    }

    public static View inflate(Context context, ViewGroup parent, @LayoutRes int layout) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    public interface OnItemClickListener {
        boolean onItemClick(int position, BaseItem item);
    }

    public interface OnItemPressListener {
        void onPress(boolean press, int position, BaseItem item);
    }

}
