/*
 * Declares the source of event batches that an upload run reads and discards from.
 */
package com.zenralor.arrayone.serviceone.consumer;

interface BatchSource {
    byte[] nextBatch();
    void discard();
}
