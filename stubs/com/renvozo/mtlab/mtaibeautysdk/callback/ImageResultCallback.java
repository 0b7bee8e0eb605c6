// Stand-in for the vendor cloud-beauty SDK (mtaibeautysdk, not served by any registry): its helper classes, written from the callers.
package com.renvozo.mtlab.mtaibeautysdk.callback;

public interface ImageResultCallback {
    /** The uploaded images' addresses (null or empty when none) and whether one result image is expected. */
    void onResult(String[] imageUrls, boolean isSingle);
}
