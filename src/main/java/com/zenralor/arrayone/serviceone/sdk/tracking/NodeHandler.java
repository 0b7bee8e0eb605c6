/*
 * Callbacks for create, start, pause and stop of a generic node, all marked for a worker thread.
 */
package com.zenralor.arrayone.serviceone.sdk.tracking;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface NodeHandler<Node> {

    void start(Node node);

    void stop(Node node);

    void pause(Node node);

    void create(Node node);
}
