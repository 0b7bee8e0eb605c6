package com.renvozo.library.abtesting.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvozo.library.abtesting.ABTestingManager;
import com.renvozo.library.abtesting.util.NetworkChecker;

/**
 * When the network comes back, the A/B testing client tries its request again.
 */
public class ABTestingNetworkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkChecker.isConnected(context)) {
            ABTestingManager.refresh(context);
        }
    }
}
