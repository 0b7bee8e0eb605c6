/*
 * Abstract pass-through to BaseStrategyAdapter that forwards the builder and adds no state.
 */
package com.renvozo.library.camera.strategy.adapter;

public abstract class SceneStrategyAdapter extends BaseStrategyAdapter {

    public SceneStrategyAdapter(AdapterBuilder builder) {
        super(builder);
    }
}
