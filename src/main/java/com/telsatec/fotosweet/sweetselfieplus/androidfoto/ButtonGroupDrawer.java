/*
 * Base for painters of an XSegmentButtonGroup: subclasses draw the group onto the Canvas they are
 * given and keep the Context passed in.
 */
package com.telsatec.fotosweet.sweetselfieplus.androidfoto;

import android.content.Context;
import android.graphics.Canvas;

public abstract class ButtonGroupDrawer {

    public Context context;

    public ButtonGroupDrawer(Context context) {
        this.context = context;
    }

    public abstract void draw(XSegmentButtonGroup buttonGroup, Canvas canvas);
}
