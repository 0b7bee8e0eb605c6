/*
 * Runnable that tells the subscription UI handler its dialog was closed, passing the activity of
 * the script that received the command.
 */
package com.zenralor.col.web.scripts;

import com.zenralor.col.SubsUiHandler;

class CustomerServiceTask implements Runnable {
    final SubsUiHandler callback;

    final CustomerServiceHandler handler;

    CustomerServiceTask(CustomerServiceHandler handler, SubsUiHandler callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onSubsDialogClosed(handler.script.getActivity());
    }
}
