// Stand-in for the camera SDK's device recorder (not served by any registry): records once what the
// device offers (model, GL, camera features) and reports each new value through the tracker.
package com.renvozo.library.camera.statistics.device;

import android.content.Context;
import android.os.Build;

import com.renvozo.library.camera.statistics.StatisticsReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceRecorder {

    private final StatisticsReporter reporter;
    private final Map<String, String> values = new HashMap<>();

    public DeviceRecorder(StatisticsReporter reporter) {
        this.reporter = reporter;
    }

    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    public synchronized void clear() {
        values.clear();
    }

    public void recordStrategyInitialized(boolean initialized) {
        record("strategy_initialized", String.valueOf(initialized));
    }

    public void recordDeviceInfo(Context context) {
        record("device_model", Build.MODEL);
        record("device_brand", Build.BRAND);
        record("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
    }

    public void recordGlesVersion(String version) {
        record("gles_version", version);
    }

    public void recordGpuInfo(String renderer, String vendor) {
        record("gpu_renderer", renderer);
        record("gpu_vendor", vendor);
    }

    public void recordHardwareLevel(String level) {
        record("hardware_level", level);
    }

    public void recordFeatures(String facing, List<String> features) {
        record(facing + "_features", String.valueOf(features));
    }

    public void recordModes(String facing, List<String> modes) {
        record(facing + "_modes", String.valueOf(modes));
    }

    public void recordEffects(String facing, List<String> effects) {
        record(facing + "_effects", String.valueOf(effects));
    }

    public void recordCamera2(boolean camera2) {
        record("camera2", String.valueOf(camera2));
    }

    public void recordZslInfo(String zsl, String zsd, String zslValues, String zslHdrSupported, String zsdModeValues, String zsdMode) {
        record("zsl", zsl);
        record("zsd", zsd);
        record("zsl_values", zslValues);
        record("zsl_hdr_supported", zslHdrSupported);
        record("zsd_mode_values", zsdModeValues);
        record("zsd_mode", zsdMode);
    }

    private void record(String key, String value) {
        if (value == null) {
            return;
        }
        synchronized (this) {
            if (value.equals(values.get(key))) {
                return;
            }
            values.put(key, value);
        }
        if (reporter != null) {
            reporter.trackEvent("camera_device_info", key, value);
        }
    }
}
