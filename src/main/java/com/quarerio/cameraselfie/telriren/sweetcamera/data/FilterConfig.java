package com.quarerio.cameraselfie.telriren.sweetcamera.data;

/**
 * The filter options that the camera's view model publishes (CameraViewModel.getFilterOptionsLive);
 * no screen reads a member of it.
 */
public class FilterConfig {
}
