/*
 * Marker annotation with no members, discarded after compilation.
 */
package com.elrovio.camera.mvp.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CameraStateDef {

}
