/*
 * Abstract pass-through to BaseStrategyAdapter that forwards the builder and adds no state.
 */
package com.renvozo.library.camera.strategy.adapter;

public abstract class ThemeStrategyAdapter extends BaseStrategyAdapter {
    public ThemeStrategyAdapter(AdapterBuilder builder) {
        super(builder);
    }
}
