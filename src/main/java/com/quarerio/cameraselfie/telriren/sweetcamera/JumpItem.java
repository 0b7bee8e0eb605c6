package com.quarerio.cameraselfie.telriren.sweetcamera;

/**
 * Posted on the EventBus when the share page sends the user back to the home screen, so that the
 * screens left behind can close.
 */
public class JumpItem {
}
