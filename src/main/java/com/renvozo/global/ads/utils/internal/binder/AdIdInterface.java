/*
 * Binder interface that reads an ID string and sets a limited-tracking flag.
 */
package com.renvozo.global.ads.utils.internal.binder;

import android.os.IInterface;

public interface AdIdInterface extends IInterface {
    String getId();

    boolean setLimitedTracking(boolean isLimitedTracking);
}
