/*
 * Picks a preview size for a target a/b ratio using per-theme and per-scene limits from a
 * PreviewSizeConfig, which setConfig must supply before any pick. pickPreviewSize first tries a
 * configured forced size. It then scans for an exact-ratio and a near-ratio candidate within the
 * configured maximum, and checks the winner against the configured minimum. Whenever nothing
 * usable remains it falls back to getDefaultSize, so it never returns null. Each ratio lookup uses
 * the 0.05 tolerance from FloatUtils, with a default entry built from the first key's theme and
 * scene.
 */
package com.renvozo.library.camera.strategy;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.strategy.settings.AspectRatio;
import com.renvozo.library.camera.strategy.settings.SimpleKey;
import com.renvozo.library.camera.strategy.settings.SizeConfigValue;
import com.renvozo.library.camera.strategy.settings.camera.PreviewSizeConfig;
import com.renvozo.library.camera.strategy.util.StrategyLogger;
import com.renvozo.library.camera.util.CameraSdkLog;

import java.util.List;
import java.util.Map;

public class PreviewSizeStrategy extends ThemeSceneStrategy {
    /**
     * Used against the maximum for exact-ratio candidates. Its slack of 10 is tighter than the 30
     * used for near-ratio candidates.
     */
    private SizeConfigValue.SizeMatcher strictChecker = new ToleranceChecker(10);
    private SizeConfigValue.SizeMatcher looseChecker = new ToleranceChecker(30);
    private PreviewSizeConfig config;


    public PreviewSizeStrategy() {
    }

    /**
     * Accepts test when it is at least expect, or falls short by no more than the tolerance; both
     * dimensions use the same rule. With a tolerance of 10 and expect 1920, it accepts 1910 but
     * rejects 1909.
     */
    private static class ToleranceChecker implements SizeConfigValue.SizeMatcher {

        private int tolerance;

        public ToleranceChecker(int tolerance) {
            this.tolerance = tolerance;
        }

        @Override
        public boolean matchesWidth(int test, int expect) {
            return expect <= test || Math.abs(expect - test) <= tolerance;
        }

        @Override
        public boolean matchesHeight(int test, int expect) {
            return expect <= test || Math.abs(expect - test) <= tolerance;
        }
    }

    /**
     * Returns the configured forced size for the ratio, or null when none is set or either
     * dimension is not positive.
     */
    private MTCamera.s findForcedSize(final float target) {
        Map<AspectRatio, SizeConfigValue> maps = config.getForceTargetSize(getTheme(), getScene());
        if (maps == null || maps.isEmpty()) {
            return null;
        }
        AspectRatio ratio = maps.keySet().iterator().next();
        SizeConfigValue configValue =
            findMatchOrDefault(maps, AspectRatio.createFromDefault(ratio.getTheme(), ratio.getScene()), new Matcher<AspectRatio>() {
                @Override
                public boolean matches(AspectRatio entry) {
                    return FloatUtils.isNearlyEqual(entry.getRatio(), target);
                }
            });
        if (configValue == null) {
            return null;
        }
        if (configValue.getWidth() <= 0 || configValue.getHeight() <= 0) {
            return null;
        }
        return new MTCamera.s(configValue.getWidth(), configValue.getHeight());
    }

    private boolean isSizeAcceptable(float ratio, MTCamera.s size) {
        if (size == null) {
            // A missing size and a missing minimum both count as acceptable.
            return true;
        }
        SizeConfigValue value = getMinSize(ratio);
        if (value == null) {
            return true;
        }
        return value.matches(size.a, size.b, new SizeConfigValue.GreaterOrEqualMatcher());
    }

    /**
     * Last-resort size. getDefaultSize always returns a new copy, never this shared instance.
     */
    private static MTCamera.s DEFAULT_SIZE = new MTCamera.s(640,480);

    protected MTCamera.s getDefaultSize() {
        Map<SimpleKey, SizeConfigValue> maps = config.getDefaultSize(getTheme(), getScene());
        if (maps == null || maps.isEmpty()) {
            return new MTCamera.s(DEFAULT_SIZE.a, DEFAULT_SIZE.b);
        }
        // Only the first key's theme and scene are used to look the value up again.
        SimpleKey key = maps.keySet().iterator().next();
        String theme = key.getTheme();
        String scene = key.getScene();
        SizeConfigValue value = maps.get(new SimpleKey(theme, scene));
        if (value == null) {
            return new MTCamera.s(DEFAULT_SIZE.a, DEFAULT_SIZE.b);
        }
        if (value.getWidth() <= 0 || value.getHeight() <= 0) {
            return new MTCamera.s(DEFAULT_SIZE.a, DEFAULT_SIZE.b);
        }
        return new MTCamera.s(value.getWidth(), value.getHeight());
    }

    private SizeConfigValue getMaxSize(final float target) {
        Map<AspectRatio, SizeConfigValue> configValueMap = config.getMaxSize(getTheme(), getScene());
        if (configValueMap == null || configValueMap.isEmpty()) {
            // No configured maximum means no upper bound on either dimension.
            return new SizeConfigValue(Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
        AspectRatio ratio = configValueMap.keySet().iterator().next();
        SizeConfigValue configValue =
            findMatchOrDefault(configValueMap, AspectRatio.createFromDefault(ratio.getTheme(), ratio.getScene()), new Matcher<AspectRatio>() {
                @Override
                public boolean matches(AspectRatio entry) {
                    return FloatUtils.isNearlyEqual(entry.getRatio(), target);
                }
            });
        if (configValue == null) {
            return new SizeConfigValue(Integer.MAX_VALUE, Integer.MAX_VALUE);
        }

        if (configValue.getWidth() <= 0 || configValue.getHeight() <= 0) {
            return new SizeConfigValue(Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
        return configValue;
    }

    /**
     * Unlike getMaxSize, a missing minimum returns null, which isSizeAcceptable reads as no lower
     * bound.
     */
    private SizeConfigValue getMinSize(final float target) {
        Map<AspectRatio, SizeConfigValue> configValueMap = config.getMinSize(getTheme(), getScene());
        if (configValueMap == null || configValueMap.isEmpty()) {
            return null;
        }
        AspectRatio ratio = configValueMap.keySet().iterator().next();
        SizeConfigValue configValue =
            findMatchOrDefault(configValueMap, AspectRatio.createFromDefault(ratio.getTheme(), ratio.getScene()), new Matcher<AspectRatio>() {
                @Override
                public boolean matches(AspectRatio entry) {
                    return FloatUtils.isNearlyEqual(entry.getRatio(), target);
                }
            });
        if (configValue == null) {
            return null;
        }

        if (configValue.getWidth() <= 0 || configValue.getHeight() <= 0) {
            return null;
        }
        return configValue;
    }

    public MTCamera.s pickPreviewSize(List<MTCamera.s> sizes, float target) {
        if (sizes == null || sizes.isEmpty()) {
            return getDefaultSize();
        }
        MTCamera.s forcedSize = findForcedSize(target);
        if (forcedSize != null) {
            if (CameraSdkLog.isEnabled()) {
                CameraSdkLog.d("CameraPreviewSizeStrategy", "forceTargetSize=" + forcedSize);
            }

            // A forced size is used only if the list holds it exactly; otherwise the normal scan
            // runs.
            for (MTCamera.s temp : sizes) {
                if (temp.a == forcedSize.a && temp.b == forcedSize.b) {
                    return temp;
                }
            }
        }
        final SizeConfigValue max = getMaxSize(target);
        if (CameraSdkLog.isEnabled()) {
            CameraSdkLog.d("CameraPreviewSizeStrategy", "pickPreviewSize definedMaxCameraSize=" + max);
        }
        MTCamera.s optPreviewSize = null;
        MTCamera.s optPreviewSizeDiff = null;
        for (int i = 0; i < sizes.size(); i++) {
            MTCamera.s temp = sizes.get(i);
            float diff = ((float) temp.a) / temp.b - target;
            // Both thresholds are inclusive, and each keeps the last qualifying entry. Example at
            // 1.3333334: 1440x1080 is exact, while 1280x720 (gap 0.444) fails both tests.
            if (Math.abs(diff) <= 0.00002f) {
                if (max.matches(temp.a, temp.b, strictChecker)) {
                    optPreviewSize = temp;
                }
            }
            if (Math.abs(diff) <= 0.05f) {
                if (max.matches(temp.a, temp.b, looseChecker)) {
                    optPreviewSizeDiff = temp;
                }
            }
        }
        if (StrategyLogger.isEnabled()) {
            StrategyLogger.logDebug("CameraPreviewSizeStrategy", "StrategyKey  pickPreviewSize optPreviewSize="
                                                                 + optPreviewSize + " optPreviewSizeDiff="
                                                                 + optPreviewSizeDiff);
        }
        MTCamera.s temp = null;
        // An exact match beats a near one. The chosen size must still meet the minimum; if it does
        // not, the default replaces it and no other candidate is tried.
        if (optPreviewSize != null) {
            temp = optPreviewSize;
        } else if (optPreviewSizeDiff != null) {
            temp = optPreviewSizeDiff;
        }
        if (temp != null) {
            return isSizeAcceptable(target, temp) ? temp : getDefaultSize();
        }
        return getDefaultSize();
    }

    public void setConfig(PreviewSizeConfig config) {
        this.config = config;
    }
}
