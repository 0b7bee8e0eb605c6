/*
 * Client for processes other than the main one. Status queries read the non-main status info, and
 * both switcher operations do nothing, so switcher changes requested here have no effect.
 */
package com.zenralor.arrayone.lines.base.client;

import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.Switcher;

public class NoOpClient extends BaseClient {


    public NoOpClient(GidContext context) {
        super(context);
    }

    @Override
    protected boolean isMainProcess() {
        return false;
    }

    @Override
    public void updateSwitchers(boolean enable, Switcher... switchers) {

    }

    @Override
    public void refreshSwitchers(boolean enable, Switcher... switchers) {

    }
}
