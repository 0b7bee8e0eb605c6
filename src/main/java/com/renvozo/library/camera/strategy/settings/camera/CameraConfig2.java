/*
 * Root of the camera settings tree under the "camera_" prefix; every child prefix starts with
 * CameraConfig2.PREFIX, giving paths like "camera_cameraCommon_previewSize_". Both constructors
 * pass the same value map to the base class and then to all five child readers, so every section
 * reads from one shared map. Only the common section receives the provider, and the one-argument
 * constructor passes null for it.
 */
package com.renvozo.library.camera.strategy.settings.camera;

import com.renvozo.library.camera.strategy.annotation.ConfigKey;
import com.renvozo.library.camera.strategy.settings.StrategyConfigReader;
import com.renvozo.library.camera.strategy.settings.ValueProvider;
import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.Map;

public class CameraConfig2 extends StrategyConfigReader {
    public static final String NAME = "camera";
    public static final String PREFIX = NAME + "_";

    @ConfigKey(CameraCommonConfig.NAME)
    private CameraCommonConfig cameraCommon;
    @ConfigKey(Camera1Config.NAME)
    private Camera1Config camera1;
    @ConfigKey(Camera2Config.NAME)
    private Camera2Config camera2;
    @ConfigKey(ArCoreConfig.NAME)
    private ArCoreConfig arCore;
    @ConfigKey(SimpleConfig.NAME)
    private SimpleConfig simpleConfig;

    public CameraConfig2(Map<String, RemoteConfigValue> configValueMap) {
        super(PREFIX, configValueMap);
        initialize(configValueMap, null);
    }

    /**
     * Children are built even for a null or empty map; only CameraCommonConfig skips its own size
     * readers in that case.
     */
    private void initialize(Map<String, RemoteConfigValue> configValueMap, ValueProvider provider) {
        this.cameraCommon = new CameraCommonConfig(configValueMap, provider);
        this.camera1 = new Camera1Config(configValueMap);
        this.camera2 = new Camera2Config(configValueMap);
        this.arCore = new ArCoreConfig(configValueMap);
        this.simpleConfig = new SimpleConfig(configValueMap);
    }

    public ArCoreConfig getArCore() {
        return arCore;
    }

    public Camera1Config getCamera1() {
        return camera1;
    }

    public Camera2Config getCamera2() {
        return camera2;
    }

    public CameraCommonConfig getCameraCommon() {
        return cameraCommon;
    }

    public SimpleConfig getSimpleConfig() {
        return simpleConfig;
    }

    public CameraConfig2(Map<String, RemoteConfigValue> configValueMap, ValueProvider provider) {
        super(PREFIX, configValueMap, provider);
        initialize(configValueMap, provider);
    }

    /**
     * The setters replace a child wholesale; there is none for simpleConfig, which keeps the
     * instance built at construction.
     */
    public void setCameraCommon(CameraCommonConfig cameraCommon) {
        this.cameraCommon = cameraCommon;
    }

    public void setCamera1(Camera1Config camera1) {
        this.camera1 = camera1;
    }

    public void setCamera2(Camera2Config camera2) {
        this.camera2 = camera2;
    }

    public void setArCore(ArCoreConfig arCore) {
        this.arCore = arCore;
    }
}
