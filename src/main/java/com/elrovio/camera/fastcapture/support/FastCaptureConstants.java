/*
 * Log tag shared by fast-capture code, such as serialization errors.
 */
package com.elrovio.camera.fastcapture.support;

public class FastCaptureConstants {

    public static final String LOG_TAG = "FASTCAPTURE_TAG";

}
