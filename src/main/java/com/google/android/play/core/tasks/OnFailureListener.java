/*
 * Public callback receiving the exception a task failed with.
 */
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
