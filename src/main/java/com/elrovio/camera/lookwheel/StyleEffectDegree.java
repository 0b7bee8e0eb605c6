package com.elrovio.camera.lookwheel;

import com.renvozo.core.MTRtEffectRender.AnattaParameter;
import com.renvozo.global.billing.util.AppContext;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.media.util.plist.Dict;
import com.renvozo.media.util.plist.PListObject;
import com.renvozo.media.util.plist.PListXMLHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The strengths of a look (style): the paths of its filter, AR and makeup plists, the 0..1
 * strength of each face-lift and makeup part (-1: not set, the part keeps its own), and its beauty
 * parameters. Read from the look folder's plist, a dict whose keys are the field names below.
 */
public class StyleEffectDegree implements Cloneable {

    /** The plist of a look folder that holds its strengths. */
    public static final String PLIST_NAME = "EffectDegree.plist";

    public String filterPath;
    public String filterIconPath;
    public String arPath;
    public String makeupPath;
    public String beautyPath;
    public String faceliftPath;
    public String makeupMouthIconPath;
    public String makeupCheekIconPath;
    public String makeupEyeIconPath;
    public String makeupEyeBrowIconPath;
    public String makeupHighLightIconPath;
    public float filterAlphaValue = -1;
    public float softHairBlurAlpha = -1;

    public float faceliftWholeValue = -1;
    public float faceliftSlimValue = -1;
    public float faceliftEyeValue = -1;
    public float faceliftNoseValue = -1;
    public float faceliftChinValue = -1;
    public float faceliftMouthValue = -1;
    public float faceliftNoseLongerValue = -1;
    public float faceliftHeadScaleValue = -1;
    public float faceliftHeadScaleMaxValue = -1;

    public float makeupWholeValue = -1;
    public float makeupMouthValue = -1;
    public float makeupEyeBrowValue = -1;
    public float makeupEyeWholeValue = -1;
    public float makeupEyeLashValue = -1;
    public float makeupEyeShadowValue = -1;
    public float makeupEyeLineValue = -1;
    public float makeupEyePupilValue = -1;
    public float makeupCheekValue = -1;
    public float makeupHighLightValue = -1;
    public float makeupHairValue = -1;

    public AnattaParameter beautyDefaults = new AnattaParameter();

    /**
     * Reads the strengths of the look in folderPath (a folder on disk, or under the assets for a
     * built-in look). Missing keys keep their defaults; null when the plist cannot be read.
     */
    public static StyleEffectDegree parseEffectDegreePlist(String folderPath) {
        String path = folderPath + File.separator + PLIST_NAME;
        com.renvozo.media.util.plist.PListParser parser = new com.renvozo.media.util.plist.PListParser();
        PListXMLHandler handler = new PListXMLHandler();
        parser.setHandler(handler);
        InputStream in = null;
        try {
            File file = new File(path);
            in = file.exists() ? new FileInputStream(file) : AppContext.getContext().getAssets().open(path);
            parser.parse(in);
            Object root = ((PListXMLHandler) parser.getHandler()).b().a();
            if (!(root instanceof Dict)) {
                return null;
            }
            StyleEffectDegree degree = new StyleEffectDegree();
            degree.readFrom((Dict) root);
            return degree;
        } catch (Exception e) {
            Debug.error(e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void readFrom(Dict dict) throws IllegalAccessException {
        for (Field field : StyleEffectDegree.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            PListObject value = dict.getConfigurationObject(field.getName());
            if (value instanceof com.renvozo.media.util.plist.String) {
                String text = ((com.renvozo.media.util.plist.String) value).getValue();
                if (field.getType() == String.class) {
                    field.set(this, text);
                } else if (field.getType() == float.class) {
                    field.setFloat(this, Float.parseFloat(text));
                }
            } else if (value instanceof com.renvozo.media.util.plist.Integer && field.getType() == float.class) {
                field.setFloat(this, ((com.renvozo.media.util.plist.Integer) value).getValue());
            }
        }
    }

    @Override
    public StyleEffectDegree clone() {
        try {
            StyleEffectDegree copy = (StyleEffectDegree) super.clone();
            copy.beautyDefaults = beautyDefaults != null ? beautyDefaults.clone() : null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
