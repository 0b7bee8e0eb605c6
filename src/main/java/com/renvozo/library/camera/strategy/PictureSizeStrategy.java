/*
 * Picks a size from a candidate list for a target a/b ratio, using per-theme and per-scene
 * settings from a PictureSizeConfig set through setConfig. An exact ratio match is preferred, and
 * a near match within 0.05 is kept as a backup. The configured expected size lets the scan stop
 * early. getPictureConfig supplies the preferred ratio and flag that CoreStrategyAdapter uses to
 * choose the target.
 */
package com.renvozo.library.camera.strategy;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.strategy.settings.AspectRatio;
import com.renvozo.library.camera.strategy.settings.PictureRatioValue;
import com.renvozo.library.camera.strategy.settings.SizeConfigValue;
import com.renvozo.library.camera.strategy.settings.camera.PictureSizeConfig;
import com.renvozo.library.camera.strategy.util.StrategyLogger;

import java.util.List;
import java.util.Map;

public class PictureSizeStrategy extends ThemeSceneStrategy {
    private PictureSizeConfig config;

    public PictureSizeStrategy() {

    }

    /**
     * Returns the expected size whose ratio is within 0.05 of the target. Returns null when there
     * is no config, no match, or a dimension that is not positive.
     */
    private SizeConfigValue findConfigSize(final float target) {
        PictureSizeConfig current = config;
        if (current == null) {
            return null;
        }
        Map<AspectRatio, SizeConfigValue> map = current.getExpectSize(getTheme(), getScene());
        SizeConfigValue value = findMatch(map, new Matcher<AspectRatio>() {
            @Override
            public boolean matches(AspectRatio entry) {
                return FloatUtils.isNearlyEqual(entry.getRatio(), target);
            }
        });
        if (value == null || value.getWidth() <= 0 || value.getHeight() <= 0) {
            return null;
        }
        return value;
    }

    public MTCamera.q pickPictureSize(List<MTCamera.q> sizeList, float target) {
        if (sizeList == null) {
            return null;
        }
        MTCamera.q matchedSize = null;
        MTCamera.q tempSizeAboutRatio = null;
        SizeConfigValue max = findConfigSize(target);
        for (int i = 0; i < sizeList.size(); i++) {
            MTCamera.q size = sizeList.get(i);
            float current = ((float) size.a) / size.b;
            float diff = current - target;
            // On an exact match, a size that passes the expected-size check ends the scan. Other
            // exact sizes are kept but can be replaced by a later exact match.
            if (Math.abs(diff) < 0.00002f) {
                if (max != null && max.matches(size.a, size.b, new SizeConfigValue.GreaterOrEqualMatcher())) {
                    matchedSize = size;
                    break;
                } else {
                    matchedSize = size;
                }
            }
            // Exact matches also pass this test, and each later near match overwrites the earlier
            // one. The last near match in list order is kept, not the largest.
            if (Math.abs(diff) < 0.05f) {
                tempSizeAboutRatio = size;
            }
        }
        if (StrategyLogger.isEnabled()) {
            StrategyLogger.logDebug("CameraPictureSizeStrategy", "StrategyKey  pickPictureSize optPictureSize = " + matchedSize + " optPictureSizeDiff=" + tempSizeAboutRatio);
        }
        // Example at 1.3333334: 1920x1440 is exact and 4000x2992 (1.3369) is the last near match.
        // Because it is larger in both a and b, 4000x2992 wins.
        if (matchedSize != null) {
            // 近似比例的尺寸更大时优先使用
            return !(tempSizeAboutRatio != null && tempSizeAboutRatio.a > matchedSize.a && tempSizeAboutRatio.b > matchedSize.b) ?
                    matchedSize : tempSizeAboutRatio;
        } else if (tempSizeAboutRatio != null) {
            return tempSizeAboutRatio;
        }
        return null;
    }

    public PictureRatioValue getPictureConfig(final MTCamera.c_2 id) {
        final float ratio = id.a();
        // The config must already be set through setConfig, because it is used here without a null
        // check.
        Map<AspectRatio, PictureRatioValue> maps = config.getPreferentialRatio(getTheme(), getScene());
        if (maps == null || maps.isEmpty()) {
            return null;
        }
        // The first key's theme and scene build the fallback key that is passed to
        // findMatchOrDefault.
        AspectRatio ratio12 = maps.keySet().iterator().next();
        PictureRatioValue temp =
            findMatchOrDefault(maps, AspectRatio.createFromDefault(ratio12.getTheme(), ratio12.getScene()), new Matcher<AspectRatio>() {
                @Override
                public boolean matches(AspectRatio entry) {
                    return FloatUtils.isNearlyEqual(entry.getRatio(), ratio);
                }
            });
        if (temp == null || temp.getWidth() <= 0 || temp.getHeight() <= 0) {
            return null;
        }
        return temp;
    }

    public void setConfig(PictureSizeConfig config) {
        this.config = config;
    }
}
