package com.elrovio.camera.beauty;

/**
 * A picture or video the user has made, as a confirm page hands it on to be shared.
 */
public class UserImage {
}
