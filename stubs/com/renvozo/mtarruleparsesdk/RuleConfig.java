// Stand-in for the vendor AR rule-parse SDK's rule holder (mtarruleparsesdk, not served by any registry).
// One rule of an AR material's rule plist, as RuleParser fills it.
package com.renvozo.mtarruleparsesdk;

import com.renvozo.core.parse.MteDict;

public class RuleConfig {
    public String arPath;
    public String filterPath;
    /** Bit set of the aspect ratios the rule applies to. */
    public int validRatio;
    public boolean multiFace;
    public int ignoreFace;
    public int changeFilterZorder;
    public boolean atMusic;
    public int arType;
    public boolean needResetBgm;
    public boolean needResetSound;
    public boolean backLightAlpha;
    public boolean needFaceLiftChange;
    public String messageType;
    public String messageWhat;
    /** -1 unset, else 0/1. */
    public int specialFace;
    public int specialStaticMakeup;
    public int disableTouch;
    public int changeCamera;
    public int filterAlpha;
    /** The whole rule list this rule was read from. */
    @SuppressWarnings("rawtypes")
    public MteDict dict;
}
