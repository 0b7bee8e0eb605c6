package com.quarerio.cameraselfie.telriren.sweetcamera.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The A/B testing platform's answer as it is cached: the experiments of this install.
 */
public class ABTestResponse {
    @SerializedName("ab_codes")
    private List<ABTestEntry> entries;

    public List<ABTestEntry> getEntries() {
        return entries;
    }

    public List<com.quarerio.cameraselfie.telriren.sweetcamera.data.abtest.ABTestEntry> getTests() {
        return entries == null ? null : new ArrayList<>(entries);
    }

    public static class ABTestEntry extends com.quarerio.cameraselfie.telriren.sweetcamera.data.abtest.ABTestEntry {
    }
}
