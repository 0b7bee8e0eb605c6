/*
 * Declares a predicate that decides whether a possibly null patch is accepted.
 */
package com.telriren.iconsticker.patchedworld;

import androidx.annotation.Nullable;

public interface PatchFilter {


    boolean accepts(@Nullable VisualPatch patch);


}
