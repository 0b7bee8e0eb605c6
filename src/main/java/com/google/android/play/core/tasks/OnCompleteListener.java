/*
 * Public callback receiving the finished task whether it succeeded or failed.
 */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
