package com.renvozo.hwbusinesskit.core.widget;

import android.media.MediaPlayer;

/**
 * The player of video ads: a MediaPlayer that remembers how far it got (3 = prepared), so the
 * view knows when it may start playing.
 */
public class AVMediaPlayer extends MediaPlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARED = 3;

    private volatile int mState = STATE_IDLE;

    public static AVMediaPlayer newInstance() {
        return new AVMediaPlayer();
    }

    public void setState(int state) {
        mState = state;
    }

    public boolean isReadyToPlay() {
        return mState >= STATE_PREPARED;
    }

    @Override
    public void stop() throws IllegalStateException {
        mState = STATE_IDLE;
        super.stop();
    }
}
