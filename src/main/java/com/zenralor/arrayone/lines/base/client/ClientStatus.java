/*
 * Contract every client implements: id and status getters, two switcher operations that take an
 * enable flag plus varargs, and an id-change hook.
 */
package com.zenralor.arrayone.lines.base.client;

import com.zenralor.arrayone.lines.base.Switcher;

public interface ClientStatus {
    String getId2();

    int getStatus2();

    void refreshSwitchers(boolean enable, Switcher... switchers);

    void updateSwitchers(boolean enable, Switcher... switchers);

    void onIdChanged(String value);
}
