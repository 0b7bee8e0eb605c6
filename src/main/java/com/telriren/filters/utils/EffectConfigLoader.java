/*
 * Loads effect settings from plist files in the app's assets. Each loader opens the asset, parses
 * it and treats the root as an array of dictionaries. Each dictionary becomes one entity, and only
 * the keys it contains are copied. Tone lists are parsed fresh on every call. Soft-focus lists are
 * parsed once per asset path and kept in a static map, and each caller gets a new list of copies
 * made from the stored entities. Any exception while reading ends parsing early; it is logged and
 * the entries built so far are returned.
 */
package com.telriren.filters.utils;

import android.graphics.Color;

import com.renvozo.library.util.Debug.Debug;
import com.renvozo.media.util.plist.Array;
import com.renvozo.media.util.plist.Dict;
import com.renvozo.media.util.plist.PListXMLHandler;
import com.telriren.filters.data.SoftFocusEntity;
import com.telriren.filters.data.TonesEntity;

import com.renvozo.global.billing.util.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据配置文件加载美妆效果配置
 *
 */

public class EffectConfigLoader {
    /**
     * Maps an asset path to the soft-focus entities parsed from it. It is created on the first
     * parse with room for 4 paths. The shown code never removes an entry, so a stored path is not
     * read from assets again.
     */
    private static Map<String, List<SoftFocusEntity>> softFocusCache;

    /**
     * Every key is optional, and a missing key leaves the entity's own default. An unparseable
     * TonesColor string makes Color.parseColor throw. That ends the whole loop in loadTonesList
     * instead of skipping only this entry.
     */
    private static TonesEntity parseTonesEntity(Dict tonesDict) {
        TonesEntity tonesEntity = new TonesEntity();

        com.renvozo.media.util.plist.Integer id = tonesDict.getConfigurationInteger("ID");
        if (id != null) {
            tonesEntity.setTonesId(id.getValue());
        }

        com.renvozo.media.util.plist.String color = tonesDict.getConfiguration("TonesColor");
        if (color != null) {
            tonesEntity.setTonesColor(Color.parseColor(color.getValue()));
        }

        com.renvozo.media.util.plist.Integer alpha = tonesDict.getConfigurationInteger("TonesAlpha");
        if (alpha != null) {
            tonesEntity.setTonesAlpha(alpha.getValue());
        }

        com.renvozo.media.util.plist.String staticsId = tonesDict.getConfiguration("StaticsID");
        if (staticsId != null) {
            tonesEntity.setTonesStaticsId(staticsId.getValue());
        }

        return tonesEntity;
    }

    /**
     * 从assets中的配置文件读取色调列表(需要在线程中调用)
     */
    public static ArrayList<TonesEntity> loadTonesList(String filepath) {
        // The returned list is never null: on any failure the caller gets an empty or partly
        // filled list.
        ArrayList<TonesEntity> tonesEntityArrayList = new ArrayList<>();

        com.renvozo.media.util.plist.PListParser parser = new com.renvozo.media.util.plist.PListParser();
        PListXMLHandler handler = new PListXMLHandler();
        parser.setHandler(handler);

        InputStream in = null;
        try {

            in = AppContext.getContext().getAssets().open(filepath);
            parser.parse(in);

            // The handler's root object is cast to Array. If the plist root is some other type,
            // the ClassCastException is caught below and the list stays empty.
            Array configs = (Array) ((PListXMLHandler) parser.getHandler()).b().a();
            if (configs != null && configs.size() > 0) {
                for (int i = 0; i < configs.size(); i++) {
                    // An element that is not a dictionary throws here, so the entries after it are
                    // dropped while the earlier ones are kept.
                    Dict tonesDict = (Dict) configs.get(i);
                    TonesEntity tonesEntity = parseTonesEntity(tonesDict);
                    tonesEntityArrayList.add(tonesEntity);
                }
            }

        } catch (Exception e) {
            // ignore
            Debug.error(e);
        } finally {
            // Closing in finally releases the asset stream on both the success path and the
            // exception path.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                    Debug.error(e);
                }
            }
        }

        return tonesEntityArrayList;
    }

    /**
     * Returns null both when no asset has been parsed yet and when this path has no entry, so the
     * caller treats either case as a miss. A stored empty list is not null and counts as a hit.
     */
    private static List<SoftFocusEntity> getCachedSoftFocusCopy(String filepath) {

        if(softFocusCache == null){
            return null;
        }

        List<SoftFocusEntity> sourceList = softFocusCache.get(filepath);
        if (sourceList != null) {
            //返回副本，避免外部修改缓存中的对象
            List<SoftFocusEntity> copyList = new ArrayList<>();
            for(SoftFocusEntity softFocusEntity : sourceList){
                copyList.add(softFocusEntity.copy());
            }

            return copyList;
        } else {
            return null;
        }
    }

    /**
     * 返回美妆美肤中的清晰美肤类型(需要在线程中调用)
     */
    public static List<SoftFocusEntity> loadSoftFocusList(String filepath) {
        // For a cached path the method returns here without opening the assets.
        List<SoftFocusEntity> cachedCopy = getCachedSoftFocusCopy(filepath);
        if (cachedCopy != null) {
            return cachedCopy;
        }

        List<SoftFocusEntity> softFocusEntityList = new ArrayList<>();

        com.renvozo.media.util.plist.PListParser parser = new com.renvozo.media.util.plist.PListParser();
        PListXMLHandler handler = new PListXMLHandler();
        parser.setHandler(handler);

        InputStream in = null;
        try {

            in = AppContext.getContext().getAssets().open(filepath);
            parser.parse(in);

            Array configs = (Array) ((PListXMLHandler) parser.getHandler()).b().a();
            if (configs != null && configs.size() > 0) {
                for (int i = 0; i < configs.size(); i++) {
                    Dict focusDict = (Dict) configs.get(i);
                    // Fields whose keys are absent keep the values a new SoftFocusEntity starts
                    // with.
                    SoftFocusEntity softFocusEntity = new SoftFocusEntity();
                    //"DefocusId"
                    com.renvozo.media.util.plist.Integer defocusId = focusDict.getConfigurationInteger("DefocusId");
                    if (defocusId != null) {
                        softFocusEntity.mEffectId = defocusId.getValue();
                    }
                    //"DefocusLevel"
                    com.renvozo.media.util.plist.Integer defocusLevel = focusDict.getConfigurationInteger("DefocusLevel");
                    if (defocusLevel != null) {
                        softFocusEntity.mEffectIntensity = defocusLevel.getValue();
                    }
                    //"MaxLevel"
                    com.renvozo.media.util.plist.Integer maxLevel = focusDict.getConfigurationInteger("MaxLevel");
                    if (maxLevel != null) {
                        softFocusEntity.mMaxIntensity = maxLevel.getValue();
                    }
                    //"MinLevel"
                    com.renvozo.media.util.plist.Integer minLevel = focusDict.getConfigurationInteger("MinLevel");
                    if (minLevel != null) {
                        softFocusEntity.mMinIntensity = minLevel.getValue();
                    }
                    //"PreviewRes"
                    com.renvozo.media.util.plist.String previewRes = focusDict.getConfiguration("PreviewRes");
                    if (previewRes != null) {
                        softFocusEntity.mPreviewRes = previewRes.getValue();
                    }
                    //"StaticsID"
                    com.renvozo.media.util.plist.String staticsId = focusDict.getConfiguration("StaticsID");
                    if (staticsId != null) {
                        softFocusEntity.mStaticsId = staticsId.getValue();
                    }

                    //"gamma"
                    com.renvozo.media.util.plist.Integer defaultGamma = new com.renvozo.media.util.plist.Integer();
                    //gamma缺省值为5
                    defaultGamma.setValue(5);
                    com.renvozo.media.util.plist.Integer gammaNum = focusDict.getConfigurationIntegerWithDefault("gamma", defaultGamma);
                    if (gammaNum != null) {
                        softFocusEntity.gamma = gammaNum.getValue();
                    }

                    //"Kernel"
                    com.renvozo.media.util.plist.String kernel = focusDict.getConfiguration("Kernel");
                    if (kernel != null) {
                        softFocusEntity.Kernel = kernel.getValue();
                    }

                    softFocusEntityList.add(softFocusEntity);
                }
            }

        } catch (Exception e) {
            Debug.error(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                    Debug.error(e);
                }
            }
        }


        // The list is stored even when parsing threw. A failed or partial read is therefore kept,
        // and later calls for the same path return copies of that result without retrying.
        if(softFocusCache == null){
            softFocusCache = new HashMap<>(4);
        }
        softFocusCache.put(filepath, softFocusEntityList);
        // The second call now finds the entry just stored, so it ends after one level. The caller
        // gets copies and never the stored instances.
        return loadSoftFocusList(filepath);
    }

}
