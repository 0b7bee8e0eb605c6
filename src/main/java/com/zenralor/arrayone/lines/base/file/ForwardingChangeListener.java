/*
 * Passes change callbacks on to a listener that can be set or replaced after registration with
 * FileHelper.watch, and drops them while none is set.
 */
package com.zenralor.arrayone.lines.base.file;

public class ForwardingChangeListener implements FileHelper.ChangeListener {

    private FileHelper.ChangeListener listener;

    public ForwardingChangeListener() {
    }

    public void setListener(FileHelper.ChangeListener listener) {
        this.listener = listener;
    }

    public ForwardingChangeListener(FileHelper.ChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged(FileHelper file) {
        if (listener != null) {
            listener.onChanged(file);
        }
    }

}
