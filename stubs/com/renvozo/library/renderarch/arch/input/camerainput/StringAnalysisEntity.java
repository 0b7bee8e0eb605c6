// Stand-in for the render engine's text-valued analysis entry (not served by any registry): a
// sampled value that is text (for example the texture size) rather than a time.
package com.renvozo.library.renderarch.arch.input.camerainput;

public class StringAnalysisEntity extends FpsSampler.AnalysisEntity {

    private String strValue;

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }
}
