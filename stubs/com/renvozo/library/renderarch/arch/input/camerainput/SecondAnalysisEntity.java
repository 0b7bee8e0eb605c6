// Stand-in for the render engine's per-second analysis entry (not served by any registry): the
// render intervals of the frames drawn in one second.
package com.renvozo.library.renderarch.arch.input.camerainput;

import java.util.ArrayList;
import java.util.List;

public class SecondAnalysisEntity extends FpsSampler.AnalysisEntity {

    private final List<Long> renderIntervalList = new ArrayList<>();

    public void addRenderInterval(long interval) {
        renderIntervalList.add(interval);
        refreshTime(interval);
    }

    public List<Long> getRenderIntervalList() {
        return renderIntervalList;
    }
}
