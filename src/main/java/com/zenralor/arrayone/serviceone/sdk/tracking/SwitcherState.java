/*
 * Groups a state with an id and integer status, a callback that receives one, and a factory that
 * builds one from a TeemoContext and a compareBaseline flag.
 */
package com.zenralor.arrayone.serviceone.sdk.tracking;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;

public interface SwitcherState {

    interface State {

        String getId();

        int getStatus();
    }

    interface StateCallback {
        void onState(SwitcherState.State state);
    }

    interface StateFactory {

        SwitcherState.State create(TeemoContext teemoContext, boolean compareBaseline);
    }

}
