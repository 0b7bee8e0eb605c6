/*
 * Declares how patch views are selected: directly, all at once, by filters over a list or by
 * filters alone, and by touch events, which can also find the touched view.
 */
package com.telriren.iconsticker.patchedworld;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface PatchSelector {

  void selectAll(PatchView... view);

  void select(PatchView view);

  boolean handleTouch(PatchView pw, MotionEvent event);

  boolean selectMatching(@NonNull List<PatchView> selection, @NonNull PatchFilter... filters);

  boolean selectWhere(@NonNull PatchFilter... filters);

  @Nullable
  public PatchView findTouchedPatch(PatchView pw, MotionEvent event);
}
