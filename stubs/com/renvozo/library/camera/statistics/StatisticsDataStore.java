// Stand-in for the camera SDK's statistics data base type (named StatisticsDataStore where the code
// imports it; the SDK is not served by any registry): what a statistics store offers its logger.
package com.renvozo.library.camera.statistics;

import com.renvozo.library.renderarch.arch.input.camerainput.FpsSampler;

import java.util.Map;

public interface StatisticsDataStore {

    void loadVersions();

    boolean isEnabled();

    void setEnabled(boolean enable);

    void reportOnce();

    void clearAnalysis();

    Map<String, FpsSampler.AnalysisEntity> copyAnalysisEntities();

    Map<String, FpsSampler.AnalysisEntity> getAnalysisEntities();

    boolean isLimitReached();
}
