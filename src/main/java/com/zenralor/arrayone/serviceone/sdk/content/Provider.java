/*
 * Lets a component be given a TeemoContext through attach and return it from get.
 */
package com.zenralor.arrayone.serviceone.sdk.content;

public interface Provider {

    void attach(TeemoContext context);

    TeemoContext get();

}
