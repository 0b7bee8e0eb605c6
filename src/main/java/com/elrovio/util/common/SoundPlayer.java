package com.elrovio.util.common;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays short raw sounds (the countdown tick) through a SoundPool: load a raw resource once,
 * then play it by the same resource id.
 */
public class SoundPlayer {

    private final Context context;
    private final SoundPool soundPool;
    /** Raw resource id to the SoundPool's sound id. */
    private final SparseIntArray sounds = new SparseIntArray();

    public SoundPlayer(Context context, int maxStreams) {
        this.context = context.getApplicationContext();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(maxStreams)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
    }

    public void load(int rawResId) {
        if (sounds.indexOfKey(rawResId) < 0) {
            sounds.put(rawResId, soundPool.load(context, rawResId, 1));
        }
    }

    /** Plays a loaded sound once; a sound not loaded yet is loaded and skipped this time. */
    public void play(int rawResId) {
        int soundId = sounds.get(rawResId, 0);
        if (soundId == 0) {
            load(rawResId);
            return;
        }
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
    }

    public void release() {
        sounds.clear();
        soundPool.release();
    }
}
