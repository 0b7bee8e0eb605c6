package com.elrovio.camera.effect;

import androidx.annotation.Nullable;

/**
 * The render step that draws the dark corner (vignette) of the current filter: FilterRendererProxy
 * tells it the filter's dark style each time a filter is applied (null: no filter, no dark corner).
 */
public abstract class ArMaterialAdapter extends RecognizeProcessor {

    public abstract void onDarkStyleChanged(@Nullable String darkStyle);
}
