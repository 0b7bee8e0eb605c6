/*
 * Memberless marker annotation; default CLASS retention hides it from runtime reflection.
 */
package com.zenralor.arrayone.serviceone.sdk.tracking;

public @interface Internal {
}
