/*
 * Maps each effect panel kind to a tag string and the BottomFunctionFragment subclass that
 * displays it, so a caller can get both the fragment class and its tag from one constant. Both
 * fields can be changed through setters, and each enum constant is one shared instance, so a set
 * call changes the value every later caller reads.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.suspend;

import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionFragment;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.FilterSuspendFragment;

public enum EffectSuspendFunction {

    Look("Suspend_Look",LookSuspendFragment.class),
    Beauty("Suspend_Beauty",BeautySuspendFragment.class),
    BeautyAcne("Suspend_Beauty_Acne",BeautyAcneSuspendFragment.class),
    Makeup("Suspend_Makeup", MakeupSuspendFragment.class),
    Filter("Suspend_Filter", FilterSuspendFragment.class);

    private String tag;
    private Class<? extends BottomFunctionFragment> fgClass;

    EffectSuspendFunction(String tag, Class<? extends BottomFunctionFragment> fgClass){
        this.tag = tag;
        this.fgClass = fgClass;
    }

    public Class<? extends BottomFunctionFragment> getFgClass() {
        return fgClass;
    }

    public String getTag() {
        return tag;
    }

    public void setFgClass(Class<? extends BottomFunctionFragment> fgClass) {
        this.fgClass = fgClass;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
