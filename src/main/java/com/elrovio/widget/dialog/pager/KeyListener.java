/*
 * Callback ConfirmDialog invokes on passed-through key events and button-area taps that close it.
 */
package com.elrovio.widget.dialog.pager;

/**
 * 点击外部的Listener
 */
public interface KeyListener {

    void onKey(ConfirmDialog dialog);
}
