package com.elrovio.widget.wheelview;

/**
 * Told when a {@link WheelView}'s current item changes and when a scroll has come to rest.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
