// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTSegmentModule;

import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineOption;

import java.util.HashMap;
import java.util.Map;

public class MTSegmentOption extends MTAiEngineOption {
    public enum MTSegmentModuleMode {
        MTSegmentModuleMode_HALFBODY, MTSegmentModuleMode_HAIR, MTSegmentModuleMode_SKIN, MTSegmentModuleMode_FACECONTOUR
    }

    public int mode = 0;
    public int maskWidth = 0;
    public int maskHeight = 0;
    private final Map<MTSegmentModuleMode, String> shaderFilePaths = new HashMap<>();

    public void SetShaderFilePath(MTSegmentModuleMode mode, String path) {
        shaderFilePaths.put(mode, path);
    }

    public String GetShaderFilePath(MTSegmentModuleMode mode) {
        return shaderFilePaths.get(mode);
    }
}
