/*
 * String keys for face makeup parts, each the part name prefixed with "MUFACE_"; EYELINE and
 * EYELINER are separate keys.
 */
package com.elrovio.camera.param;

public interface MufaceTypes {
    String MOUTH = "MUFACE_MOUTH";
    String EYEBROW = "MUFACE_EYEBROW";
    String CHEEK = "MUFACE_CHEEK";
    String EYELINE = "MUFACE_EYELINE";
    String EYELINER = "MUFACE_EYELINER";
    String EYESHADOW = "MUFACE_EYESHADOW";
    String EYEPUPIL = "MUFACE_EYEPUPIL";
    String EYELASH = "MUFACE_EYELASH";
    String HIGHLIGHT = "MUFACE_HIGHLIGHT";
}
