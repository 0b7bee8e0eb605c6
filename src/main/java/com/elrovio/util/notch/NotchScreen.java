package com.elrovio.util.notch;

import android.app.Activity;
import android.view.Window;

/**
 * A maker's way of telling whether the screen has a notch, how tall it is, and of letting an
 * activity draw into it.
 */
public abstract class NotchScreen {

    public abstract boolean hasNotch(Window window);

    public abstract int getNotchHeight(Window window);

    public abstract void applyActivity(Activity activity);
}
