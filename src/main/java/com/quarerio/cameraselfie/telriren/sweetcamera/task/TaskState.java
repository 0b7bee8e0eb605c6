/*
 * Six int state constants, 0 through 5, grouped in an annotation that is kept only in source and
 * not in class files.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TaskState {
    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int STATE_4 = 4;
    int STATE_5 = 5;
}
