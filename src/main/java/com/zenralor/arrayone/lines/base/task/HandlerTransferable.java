/*
 * Lets a queue hand its pending tasks over to another executor.
 */
package com.zenralor.arrayone.lines.base.task;

interface HandlerTransferable {

    void transferTo(TaskExecutor executor);

}
