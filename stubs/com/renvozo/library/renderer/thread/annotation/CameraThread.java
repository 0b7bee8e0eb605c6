// Stand-in for the render SDK's thread annotations (not served by any registry): marks code that runs
// on the camera thread.
package com.renvozo.library.renderer.thread.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE, ElementType.PARAMETER})
public @interface CameraThread {
}
