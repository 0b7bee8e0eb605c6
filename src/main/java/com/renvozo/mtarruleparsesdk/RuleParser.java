/*
 * Reads a plist of rules through the asset manager and turns each top-level dictionary entry into
 * a rule config, in the same order. Resource paths named in an entry are resolved against the
 * folder of the plist file. Optional keys that are absent are stored as -1, so they can be told
 * apart from an explicit zero. An optional adjuster sees each built rule together with its raw
 * entry and index, and whatever it returns is what gets stored. Any exception during parsing makes
 * the whole call return null rather than a partial array.
 */
package com.renvozo.mtarruleparsesdk;

import android.content.res.AssetManager;

import com.renvozo.core.parse.MteDict;
import com.renvozo.core.parse.MtePlistParser;

public class RuleParser {

    /**
     * 解析规则
     *
     * @param filePath 式样文件路径
     * @param am       依据式样文件路径读取文件的Assets
     * @param adjuster 可选的规则调整器
     * @return 规则列表
     */
    public static RuleConfig[] parse(String filePath, AssetManager am, RuleAdjuster adjuster) {
        MtePlistParser plistParser = new MtePlistParser();
        try {
            MteDict mte = plistParser.parse(filePath, am);
            // A null or empty top-level dictionary falls through to return null, so callers never
            // get a zero-length array.
            if (mte != null && mte.size() != 0) {
                // One slot per top-level entry; an entry that is null leaves its slot null, so
                // callers must check each element.
                RuleConfig[] result = new RuleConfig[mte.size()];
                for (int i = 0; i < mte.size(); i++) {
                    // An entry that is not a dictionary throws ClassCastException here, which the
                    // outer catch turns into a null result for the whole file.
                    MteDict dict2 = (MteDict) mte.objectForIndex(i);
                    if (dict2 != null) {
                        RuleConfig tmpRule = new RuleConfig();
                        // The folder prefix keeps the trailing slash, e.g. "style/a/rule.plist"
                        // gives "style/a/", and a bare "rule.plist" gives "".
                        int index = filePath.lastIndexOf("/");
                        String folderPath;
                        if (index == -1) {
                            folderPath = "";
                        } else {
                            folderPath = filePath.substring(0, index + 1);
                        }
                        String arPath = (String) dict2.objectForKey("AR");
                        if (arPath != null) {
                            // With an AR value of "ar1" and the folder above, this yields
                            // "style/a/ar1/configuration.plist".
                            tmpRule.arPath = folderPath + arPath + "/configuration.plist";
                        }
                        String filterPath = (String) dict2.objectForKey("Filter");
                        if (filterPath != null) {
                            tmpRule.filterPath = folderPath + filterPath + "/filterConfig.plist";
                        }

                        tmpRule.validRatio = 0;
                        // Each digit present anywhere in the string sets one bit: 0 gives 0x8, 1
                        // gives 0x1, 2 gives 0x2 and 3 gives 0x4. For example, "1,3" gives 0x5 and
                        // "10" gives 0x9, and other characters are ignored.
                        String validRatioStr = (String) dict2.objectForKey("VaildRatio");
                        if (validRatioStr != null) {
                            if (validRatioStr.contains("0")) {
                                tmpRule.validRatio |= 0x8;
                            }
                            if (validRatioStr.contains("1")) {
                                tmpRule.validRatio |= 0x1;
                            }
                            if (validRatioStr.contains("2")) {
                                tmpRule.validRatio |= 0x2;
                            }
                            if (validRatioStr.contains("3")) {
                                tmpRule.validRatio |= 0x4;
                            }
                        }
                        tmpRule.multiFace = dict2.booleanValueForKey("MultiFace");

                        tmpRule.ignoreFace = dict2.intValueForKey("IgnoreFace");

                        if (dict2.objectForKey("isChangeFilterZorder") == null) {
                            tmpRule.changeFilterZorder = -1;
                        } else {
                            tmpRule.changeFilterZorder = dict2.intValueForKey("isChangeFilterZorder");
                        }

                        tmpRule.atMusic = dict2.booleanValueForKey("ATMusic");
                        tmpRule.arType = dict2.intValueForKey("ARType");
                        tmpRule.needResetBgm = dict2.booleanValueForKey("IsNeedResetBGM");
                        tmpRule.needResetSound = dict2.booleanValueForKey("IsNeedResetSound");
                        tmpRule.backLightAlpha = dict2.booleanValueForKey("isBackLightAlpha");
                        tmpRule.needFaceLiftChange = dict2.booleanValueForKey("isNeedFaceLiftChange");

                        tmpRule.messageType = dict2.stringValueForKey("MessageType");
                        tmpRule.messageWhat = dict2.stringValueForKey("MessageWhat");

                        if (dict2.objectForKey("SpecialFace") == null) {
                            tmpRule.specialFace = -1;
                        } else {
                            // Tri-state: -1 when the key is absent, otherwise 1 for true and 0 for
                            // false; the same scheme is used for SpecialStaticeMakeup below.
                            tmpRule.specialFace = dict2.booleanValueForKey("SpecialFace") ? 1 : 0;
                        }

                        if (dict2.objectForKey("SpecialStaticeMakeup") == null) {
                            tmpRule.specialStaticMakeup = -1;
                        } else {
                            tmpRule.specialStaticMakeup = dict2.booleanValueForKey("SpecialStaticeMakeup") ? 1 : 0;
                        }
                        if (dict2.objectForKey("DisableTouch") == null) {
                            tmpRule.disableTouch = -1;
                        } else {
                            tmpRule.disableTouch = dict2.intValueForKey("DisableTouch");
                        }
                        if (dict2.objectForKey("ChangeCamera") == null) {
                            tmpRule.changeCamera = -1;
                        } else {
                            tmpRule.changeCamera = dict2.intValueForKey("ChangeCamera");
                        }
                        if (dict2.objectForKey("FilterAlpha") == null) {
                            tmpRule.filterAlpha = -1;
                        } else {
                            tmpRule.filterAlpha = dict2.intValueForKey("FilterAlpha");
                        }

                        //如果需要调整参数
                        if (adjuster != null) {
                            // The adjuster's return value replaces the rule, so it must not be
                            // null; otherwise the next line throws and parse returns null.
                            tmpRule = adjuster.adjustRule(tmpRule, dict2, i);
                        }

                        // Every rule gets the whole top-level dictionary, not its own entry, and
                        // because this comes after the adjuster, the adjuster cannot override it.
                        tmpRule.dict = mte;
                        result[i] = tmpRule;
                    }
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
