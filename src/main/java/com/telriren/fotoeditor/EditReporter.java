/*
 * Turns photo-editor state and user actions into analytics events, each a map of label keys to
 * string values sent through AnalyticsAgent2. reportSave builds lookup tables from the face and
 * edit effect enums and fills them from the snapshot's changed effects. It then gives every label
 * left untouched a default value, so each save event carries a full set of keys. The smaller
 * report methods log single clicks, slider moves and undo actions, sharing the same label and
 * percent helpers.
 */
package com.telriren.fotoeditor;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.elrovio.statistics.AnalyticsAgent2;
import com.telriren.fotoeditor.easyeditor.EditEffectHelper;
import com.telriren.fotoeditor.entity.CropState;
import com.telriren.fotoeditor.entity.EditEffect;
import com.telriren.fotoeditor.entity.EditEffectEnum;
import com.telriren.fotoeditor.entity.EditRequest;
import com.telriren.fotoeditor.entity.EditSnapshot;
import com.telriren.fotoeditor.entity.EffectCategory;
import com.telriren.fotoeditor.entity.FaceEffectEnum;
import com.telriren.fotoeditor.entity.FaceEffectItem;
import com.zenralor.sweetphoto.bean.Filter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditReporter {

    /**
     * Must equal the name faceEffectName gives Acne, because reportSave matches leftover labels by
     * string to choose the "关" default over "无".
     */
    private static final String acneLabel = "祛斑祛痘";

    /**
     * Must equal the name faceEffectName gives GaldaRix, for the same "关" default in reportSave.
     */
    private static final String galdaRixLabel = "AI美颜";

    /**
     * saveNum is added as "source" only when non-empty; the snapshot, its crop state and the
     * mapper are dereferenced without null checks.
     */
    public static void reportSave(EditSnapshot snapshot, FaceLayoutMapper mapper, String saveNum) {
        // Keyed by enum id; each entry is removed once a face effect reports a value, so the table
        // ends up holding only the unused labels.
        SparseArray<String> faceEffectNameArrays = new SparseArray<>();
        FaceEffectEnum[] faceEffectEnums = FaceEffectEnum.values();
        for (FaceEffectEnum value : faceEffectEnums) {
            faceEffectNameArrays.put(value.getId(), faceEffectName(value));
        }

        SparseArray<String> editEffectNameArrays = new SparseArray<>();
        EditEffectEnum[] editEffectEnums = EditEffectEnum.values();
        for (EditEffectEnum value : editEffectEnums) {
            // CropRotate is left out because its value comes from the crop state further down, not
            // from the effect list.
            if (value != EditEffectEnum.CropRotate) {
                editEffectNameArrays.put(value.getId(), editEffectName(value));
            }
        }

        Map<String, String> map = new HashMap<>(128);
        List<EditEffect> effects = snapshot.getEffects();
        // A matched type is removed from the table, so editEffectNameArrays.get returns null for
        // later effects of that type; the first changed effect of each type sets the value.
        for (EditEffect effect : effects) {
            String name = editEffectNameArrays.get(effect.getType().getId());
            if (!TextUtils.isEmpty(name) && isEffectChanged(effect)) {
                // Sliders report a percent, while a filter overwrites it with its level so that
                // the filter's id is logged instead.
                String value = "" + EditEffectHelper.editValueToPercent(effect.getValue(), effect.getType());
                if (effect.getType() == EditEffectEnum.Filter) {
                    value = "" + effect.getLevel();
                }
                map.put(name, value);
                editEffectNameArrays.remove(effect.getType().getId());
            }
        }
        // Whatever is still in the table had no changed effect, so it is logged as "无"; for
        // example, only Blur being changed leaves every other edit label set to "无".
        for (int i = 0; i < editEffectNameArrays.size(); i++) {
            String name = editEffectNameArrays.valueAt(i);
            map.put(name, "无");
        }

        CropState cropState = snapshot.getCropState();
        // The branches run in order, so hasChanges together with isCropped takes the first label.
        // hasChanges alone gives "仅旋转", isCropped alone gives "仅裁剪", and neither gives "无".
        if (cropState.hasChanges() && cropState.isCropped()) {
            map.put(editEffectName(EditEffectEnum.CropRotate), "旋转裁剪");
        } else if (cropState.hasChanges()) {
            map.put(editEffectName(EditEffectEnum.CropRotate), "仅旋转");
        } else if (cropState.isCropped()) {
            map.put(editEffectName(EditEffectEnum.CropRotate), "仅裁剪");
        } else {
            map.put(editEffectName(EditEffectEnum.CropRotate), "无");
        }

        List<SparseArray<FaceEffectItem>> faceEffects = snapshot.getFaceEffects();
        int size = faceEffects.size();
        // The face count comes from the mapper's visible faces, not from the number of per-face
        // arrays in the snapshot.
        map.put("人脸个数", "" + mapper.getVisibleFaceCount());
        // The faces are walked in list order, and each type is removed from the table after its
        // first non-zero value. A later face's value for a type already seen therefore never
        // replaces the earlier one.
        for (int i = 0; i < size; i++) {
            SparseArray<FaceEffectItem> faceEffect = faceEffects.get(i);
            for (int j = 0; j < faceEffect.size(); j++) {
                int type = faceEffect.keyAt(j);
                FaceEffectItem item = faceEffect.get(type);
                String name = faceEffectNameArrays.get(type);
                // Zero values are skipped, so GaldaRix and Acne reach faceValueText only when on
                // and are always logged as "开" here.
                if (!TextUtils.isEmpty(name) && item.getValue() != 0) {
                    map.put(name, faceValueText(item));
                    faceEffectNameArrays.remove(type);
                }
            }
        }

        // Face labels with no non-zero value on any face get a default: the two switch-like
        // effects get "关", all others "无".
        for (int i = 0; i < faceEffectNameArrays.size(); i++) {
            String name = faceEffectNameArrays.valueAt(i);
            if (acneLabel.equals(name) || galdaRixLabel.equals(name)) {
                map.put(name, "关");
            } else {
                map.put(name, "无");
            }
        }
        if (!TextUtils.isEmpty(saveNum)) {
            map.put("source", saveNum);
        }
        AnalyticsAgent2.logEvent("easyeditor_save", map);
    }

    /**
     * Makeup effects log their material id, the two switch effects log on or off, and everything
     * else logs faceValueToPercent of the slider value.
     */
    private static String faceValueText(FaceEffectItem item) {
        if (EditEffectHelper.isMakeupEffect(item.getType())) {
            return "" + item.getMaterialId();
        } else if (item.getType() == FaceEffectEnum.GaldaRix || item.getType() == FaceEffectEnum.Acne) {
            return item.getValue() == 0 ? "关" : "开";
        } else {
            return "" + EditEffectHelper.faceValueToPercent(item.getValue(), item.getType());
        }
    }

    /**
     * Gives the save-event key for a face effect; for most slider effects this is the face part
     * joined by "_" to the feature. The names for GaldaRix and Acne must stay equal to
     * galdaRixLabel and acneLabel.
     */
    private static String faceEffectName(FaceEffectEnum value) {
        switch (value) {
            case GaldaRix:
                return "AI美颜";

            case Smooth:
                return "磨皮";

            case Smile:
                return "嘴巴_微笑";

            case Slim:
                return "脸颊_瘦脸";

            case HeadScale:
                return "脸颊_缩头";

            case HairLine:
                return "额头_发际线";

            case Beard:
                return "胡子素材ID";

            case EyeMakeup:
                return "眼妆素材ID";

            case EyeBrow:
                return "眉形素材ID";

            case EyeBright:
                return "眼睛_亮眼";

            case EyeEnlarge:
                return "眼睛_大眼";

            case EyeBrowSize:
                return "眉毛_厚度";

            case EyeBrowRotate:
                return "眉毛_倾斜";

            case EyeBrowHeight:
                return "眉毛_高度";

            case RemoveEyeDarkCircle:
                return "眼睛_淡化黑眼圈";

            case MouseLip:
                return "嘴巴_丰唇";

            case MouthEnlarge:
                return "嘴巴_大小";

            case TeethWhiten:
                return "嘴巴_美白牙齿";

            case Blush:
                return "腮红素材ID";

            case NoseHeight:
                return "鼻子_提升";

            case LipStick:
                return "口红素材ID";

            case NoseWing:
                return "鼻子_鼻翼";

            case Acne:
                return "祛斑祛痘";

            case Tone:
                return "肤色";

            case FaceFeatures:
                return "五官立体";

            default:
                return null;
        }
    }

    /**
     * Names used as save-event keys; the Filter entry is the filter id key, and editEffectLabel
     * swaps it for a plain label in click and slip events.
     */
    private static String editEffectName(EditEffectEnum value) {
        switch (value) {
            case Enhance:
                return "增强";

            case Blur:
                return "虚化";

            case CropRotate:
                return "旋转裁剪";

            case Definition:
                return "清晰度";

            case Brighten:
                return "亮度";

            case Contrast:
                return "对比度";

            case Filter:
                return "滤镜素材ID";

            case Saturation:
                return "饱和度";

            case Temperature:
                return "色温";

            default:
                return null;
        }
    }

    /**
     * Like faceEffectName but without the face-part prefix, since click and slip events already
     * send the face part under a separate key.
     */
    private static String faceEffectKey(FaceEffectEnum value) {
        switch (value) {
            case GaldaRix:
                return "AI美颜";

            case Smooth:
                return "磨皮";

            case Smile:
                return "微笑";

            case Slim:
                return "瘦脸";

            case HeadScale:
                return "缩头";

            case HairLine:
                return "发际线";

            case Beard:
                return "胡子素材ID";

            case EyeMakeup:
                return "眼妆素材ID";

            case EyeBrow:
                return "眉形素材ID";

            case EyeBright:
                return "亮眼";

            case EyeEnlarge:
                return "大眼";

            case EyeBrowSize:
                return "厚度";

            case EyeBrowRotate:
                return "倾斜";

            case EyeBrowHeight:
                return "高度";

            case RemoveEyeDarkCircle:
                return "淡化黑眼圈";

            case MouseLip:
                return "丰唇";

            case MouthEnlarge:
                return "大小";

            case TeethWhiten:
                return "美白牙齿";

            case Blush:
                return "腮红素材ID";

            case NoseHeight:
                return "提升";

            case LipStick:
                return "口红素材ID";

            case NoseWing:
                return "鼻翼";

            case Acne:
                return "祛斑祛痘";

            case Tone:
                return "肤色";

            case FaceFeatures:
                return "五官立体";

            default:
                return null;
        }
    }

    /**
     * Only Filter differs from editEffectName, getting "滤镜" instead of the id key.
     */
    private static String editEffectLabel(EditEffectEnum value) {
        if (value == EditEffectEnum.Filter) {
            return "滤镜";
        }
        return editEffectName(value);
    }

    /**
     * Makeup types get a label plus their material id, with id 0 shown as "无"; for example,
     * LipStick with material 12 gives "口红12", and with 0 gives "口红无". Other types fall back to
     * faceEffectKey.
     */
    private static String faceSubFeatureLabel(FaceEffectItem faceEffect) {
        String level = faceEffect.getMaterialId() == 0 ? "无" : "" + faceEffect.getMaterialId();
        switch (faceEffect.getType()) {
            case LipStick:
                return "口红" + level;

            case Blush:
                return "腮红" + level;

            case EyeBrow:
                return "眉形" + level;

            case EyeMakeup:
                return "眼妆" + level;

            case Beard:
                return "胡子" + level;

            default:
                return faceEffectKey(faceEffect.getType());
        }
    }

    /**
     * A filter's label has its level appended, for example level 5 gives "滤镜5", so undo events can
     * tell filters apart.
     */
    private static String effectLabel(EditEffect effect) {
        if (effect.getType() == EditEffectEnum.Filter) {
            return "滤镜" + effect.getLevel();
        } else {
            return editEffectLabel(effect.getType());
        }
    }

    // A filter counts as changed by a non-zero id, any other effect by a non-zero value.
    private static boolean isEffectChanged(EditEffect effect) {
        boolean isFilter = effect.getType() == EditEffectEnum.Filter;
        return (isFilter && effect.getLevel() != 0) || (!isFilter && effect.getValue() != 0);
    }

    /**
     * The sub-feature is taken from the first non-null part of the request, in this order: effect,
     * face effect, crop state. If all three are null, the event is sent with only the action key.
     */
    public static void reportUndoClick(boolean isUndo, EditRequest request) {
        Map<String, String> map = new HashMap<>(4);
        map.put("动作", isUndo ? "撤销" : "反撤销");
        if (request.getEffect() != null) {
            map.put("子功能", effectLabel(request.getEffect()));
        } else if (request.getFaceEffect() != null) {
            map.put("子功能", faceSubFeatureLabel(request.getFaceEffect()));
        } else if (request.getCropState() != null) {
            map.put("子功能", "旋转裁剪");
        }
        AnalyticsAgent2.logEvent("easyeditor_clk_do", map);
    }

    /**
     * currentTags is mapped to a face part through facePartName, and the category is chosen by
     * whether the type is a makeup effect.
     */
    public static void reportFaceFeatureClick(int currentTags, FaceEffectItem faceEffect) {
        Map<String, String> map = new HashMap<>(4);
        map.put("脸部位置", facePartName(currentTags));
        map.put("类别", EditEffectHelper.isMakeupEffect(faceEffect.getType()) ? "美妆" : "美颜");
        map.put("子功能", faceSubFeatureLabel(faceEffect));
        AnalyticsAgent2.logEvent("easyeditor_face_feature_clk", map);
    }

    public static void reportFaceFeatureSlip(int currentTags, FaceEffectItem faceEffect) {
        Map<String, String> map = new HashMap<>(4);
        map.put("脸部位置", facePartName(currentTags));
        map.put("类别", EditEffectHelper.isMakeupEffect(faceEffect.getType()) ? "美妆" : "美颜");
        map.put("子功能", faceSubFeatureLabel(faceEffect));

        // GaldaRix and Acne act as switches, so the slider value is sent as on or off rather than
        // as a percent.
        if (faceEffect.getType() == FaceEffectEnum.GaldaRix || faceEffect.getType() == FaceEffectEnum.Acne) {
            map.put("滑杆值", faceEffect.getValue() == 0 ? "关" : "开");
        } else {
            // All other face effects report their slider value converted to a percent by
            // EditEffectHelper.
            map.put("滑杆值", "" + EditEffectHelper.faceValueToPercent(faceEffect.getValue(), faceEffect.getType()));
        }

        AnalyticsAgent2.logEvent("easyeditor_face_feature_slip", map);
    }

    /**
     * Sends a single parameter through logEventWithParam rather than building a map.
     */
    public static void reportEditFeatureClick(EditEffect effect) {
        AnalyticsAgent2.logEventWithParam("easyeditor_edit_feature_clk", "子功能", editEffectLabel(effect.getType()));
    }

    /**
     * The slider value goes through editValueToPercent, which reportSave also uses, so slip values
     * and save values share one scale.
     */
    public static void reportEditFeatureSlip(EditEffect effect) {
        Map<String, String> map = new HashMap<>(4);
        map.put("子功能", editEffectLabel(effect.getType()));
        map.put("滑杆值", "" + EditEffectHelper.editValueToPercent(effect.getValue(), effect.getType()));
        AnalyticsAgent2.logEvent("easyeditor_edit_feature_slip", map);
    }

    public static void reportFilterClick(@NonNull Filter filter) {
        AnalyticsAgent2.logEventWithParam("easyeditor_edit_filter_clk", "滤镜素材ID", "" + filter.getFilterId());
    }

    /**
     * Unlike the other slip events, the filter strength is scaled straight by 100 and rounded, for
     * example 0.456 becomes 46, rather than going through EditEffectHelper.
     */
    public static void reportFilterSlip(EditEffect effect) {
        Map<String, String> map = new HashMap<>(4);
        map.put("滤镜素材ID", "" + effect.getLevel());
        map.put("滑杆值", "" + Math.round(effect.getValue() * 100));
        AnalyticsAgent2.logEvent("easyeditor_edit_filter_slip", map);
    }


    /**
     * Values 4 and 6 both give the mouth label; any value outside 0 to 7 gives an empty string
     * rather than null.
     */
    public static String facePartName(@EffectCategory int value) {
        switch (value) {
            case 0:
                return "眉毛";

            case 1:
                return "眼睛";

            case 2:
                return "脸颊";

            case 3:
                return "鼻子";

            case 4:
            case 6:
                return "嘴巴";

            case 5:
                return "皮肤";

            case 7:
                return "额头";

            default:
                return "";
        }
    }
}
