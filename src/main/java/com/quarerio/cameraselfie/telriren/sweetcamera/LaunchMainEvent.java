package com.quarerio.cameraselfie.telriren.sweetcamera;

/**
 * Posted on the EventBus when a deep link or push opens the main path, so screens of the old
 * path can close themselves.
 */
public class LaunchMainEvent {
}
