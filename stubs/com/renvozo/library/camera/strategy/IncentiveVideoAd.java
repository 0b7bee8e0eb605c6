// Stand-in for the camera SDK's size strategy adapter base (named IncentiveVideoAd where the code
// uses it; readable half, not served by any registry): an adapter that sets its strategies up from
// the config and picks the camera's picture and preview sizes.
package com.renvozo.library.camera.strategy;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.strategy.adapter.ThemeStrategyAdapter;
import com.renvozo.library.camera.strategy.settings.StrategyConfig;

public abstract class IncentiveVideoAd extends ThemeStrategyAdapter {

    /** The adapter's builder: enabled flag, config, theme and scene. */
    public static class context extends AdapterBuilder<context> {
    }

    protected IncentiveVideoAd(context builder) {
        super(builder);
    }

    @Override
    protected boolean applyConfig(StrategyConfig config) {
        return initStrategies(config);
    }

    protected abstract boolean initStrategies(StrategyConfig config);

    public abstract MTCamera.q pickPictureSize(MTCamera.h_2 params);

    public abstract MTCamera.s pickPreviewSize(MTCamera.h_2 params, MTCamera.q picture);

    public abstract Boolean isCamera2Supported();

    public abstract boolean isOpenCameraFlag();
}
