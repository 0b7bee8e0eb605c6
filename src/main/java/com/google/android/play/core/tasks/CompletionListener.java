/*
 * Callback the completion queue invokes with the finished task.
 */
package com.google.android.play.core.tasks;

interface CompletionListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
