package com.elrovio.camera.lookwheel;

import com.elrovio.camera.param.MakeupParam;
import com.zenralor.sweetphoto.bean.Filter;

import java.util.HashMap;

/**
 * The effects of a parsed style: its AR makeup, its face-lift makeup, the makeup of each part (by
 * part type), its filter and the strengths of all of them.
 */
public class EffectBean {

    private MakeupParam arMakeupParam;
    private MakeupParam faceLiftMakeupParam;
    private HashMap<Integer, MakeupParam> paramHashMap;
    private Filter filter;
    private StyleEffectDegree effectDegreeBean;
    private String arJsonConfigBuffer;

    public MakeupParam getArMakeupParam() {
        return arMakeupParam;
    }

    public void setArMakeupParam(MakeupParam arMakeupParam) {
        this.arMakeupParam = arMakeupParam;
    }

    public MakeupParam getFaceLiftMakeupParam() {
        return faceLiftMakeupParam;
    }

    public HashMap<Integer, MakeupParam> getParamHashMap() {
        return paramHashMap;
    }

    public Filter getFilter() {
        return filter;
    }

    public StyleEffectDegree getEffectDegreeBean() {
        return effectDegreeBean;
    }

    public void setEffectDegreeBean(StyleEffectDegree effectDegreeBean) {
        this.effectDegreeBean = effectDegreeBean;
    }

    /** The style's AR configuration (JSON text), null when the style has none. */
    public String getARJsonConfigBuffer() {
        return arJsonConfigBuffer;
    }

    public void setARJsonConfigBuffer(String arJsonConfigBuffer) {
        this.arJsonConfigBuffer = arJsonConfigBuffer;
    }
}
