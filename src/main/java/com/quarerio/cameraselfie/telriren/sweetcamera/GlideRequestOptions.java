package com.quarerio.cameraselfie.telriren.sweetcamera;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options of the app's generated Glide API; GlideRequests keeps its default options
 * in this type.
 */
public class GlideRequestOptions extends RequestOptions {
}
