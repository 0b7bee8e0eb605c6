/*
 * Captures the full edit state of a photo: per-face beauty items, the list of adjustment effects,
 * a crop state, and filter and makeup data. copyFrom writes another snapshot's values into this
 * one's existing objects, isSameAs compares two snapshots, and hasChanges tells whether anything
 * differs from a neutral state. Face items live in one SparseArray per face, keyed by
 * FaceEffectEnum id. copyFrom and isSameAs pair faces, face items and effects by position, so both
 * snapshots need the same layout. The filter and makeup data is passed along by reference rather
 * than copied.
 */
package com.telriren.fotoeditor.entity;

import android.util.SparseArray;

import com.elrovio.camera.makeup.MakeupEntity;
import com.telriren.fotoeditor.easyeditor.EditEffectHelper;
import com.zenralor.sweetphoto.bean.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EditSnapshot {
    /**
     * One entry per face index, built by resetFaceEffects.
     */
    private List<SparseArray<FaceEffectItem>> faceEffects = new ArrayList<>();
    private CropState cropState = new CropState();
    /**
     * Order matters: copyFrom and isSameAs match effects by list position, not by type.
     */
    private List<EditEffect> effects = EditEffectHelper.buildEditEffectItems();
    private FilterData2 filterData = new FilterData2();

    /**
     * copyFrom hands this same holder instance to the copy, so calling setFilters or setMakeups on
     * either snapshot afterwards changes both.
     */
    private class FilterData2 {
        public List<Filter> filters;
        public SparseArray<List<MakeupEntity>
                > makeups;
    }

    public EditSnapshot() {
    }

    /**
     * A copy of the snapshot's face items and effects (the filter data is shared).
     */
    public EditSnapshot(EditSnapshot snapshot) {
        // Field initializers run first, so a null argument leaves a default snapshot with no
        // faces.
        copyFrom(snapshot);
    }

    public void setMakeups(SparseArray<List<MakeupEntity>> makeups) {
        this.filterData.makeups = makeups;
    }

    public SparseArray<FaceEffectItem> getFaceEffectsAt(int index) {
        // An out-of-range index returns a fresh empty array that is not stored, so items put into
        // it are lost.
        if (index >= faceEffects.size()) {
            return new SparseArray<>();
        } else {
            return faceEffects.get(index);
        }
    }

    /**
     * Rebuilds cnt face entries, each holding every FaceEffectEnum. One GaldaRix item is shared by
     * all faces, so changing it on one face changes it on all.
     */
    public void resetFaceEffects(int cnt) {
        // Discards the old items; a cnt of 0 leaves no faces.
        faceEffects.clear();
        FaceEffectItem galdaRixItem=new FaceEffectItem(FaceEffectEnum.GaldaRix);
        for (int i = 0; i < cnt; i++) {
            SparseArray<FaceEffectItem> items = new SparseArray<>();
            for (FaceEffectEnum faceEffectEnum : FaceEffectEnum.values()) {
                if(faceEffectEnum==FaceEffectEnum.GaldaRix){
                    items.put(faceEffectEnum.getId(), galdaRixItem);
                }else {
                    items.put(faceEffectEnum.getId(), new FaceEffectItem(faceEffectEnum));
                }
            }
            faceEffects.add(items);
        }
    }

    public List<EditEffect> getEffects() {
        return effects;
    }

    public EditEffect getEnhanceEffect() {
        for (EditEffect effect : effects) {
            if (effect.getType() == EditEffectEnum.Enhance) {
                return effect;
            }
        }
        return null;
    }

    public EditEffect getFilterEffect() {
        for (EditEffect effect : effects) {
            if (effect.getType() == EditEffectEnum.Filter) {
                return effect;
            }
        }
        return null;
    }

    /**
     * The Filter effect's level holds the id of the chosen filter.
     */
    public Filter getSelectedFilter() {
        EditEffect effect = getFilterEffect();
        if (effect != null && filterData.filters != null) {
            return getFilterById(effect.getLevel());
        }
        return null;
    }

    public boolean hasEdits() {
        return hasChanges(true);
    }

    public void setFilters(List<Filter> filters) {
        this.filterData.filters = filters;
    }

    public void copyFrom(EditSnapshot snapshot) {

        if (snapshot == null || snapshot.faceEffects == null || snapshot.getEffects() == null) {
            return;
        }
        this.filterData = snapshot.filterData;
        // Rebuilds only when the face count differs; otherwise the existing item objects are
        // reused and overwritten.
        if (this.faceEffects.size() != snapshot.faceEffects.size()) {
            resetFaceEffects(snapshot.faceEffects.size());
        }

        for (int index = 0; index < snapshot.faceEffects.size(); index++) {
            SparseArray<FaceEffectItem> dstFaceEffects = this.faceEffects.get(index);
            SparseArray<FaceEffectItem> srcFaceEffects = snapshot.faceEffects.get(index);
            // Items are matched by position. SparseArray keeps its keys sorted, so two arrays
            // built by resetFaceEffects line up by id. Because the GaldaRix item is shared, it is
            // written once per face and ends with the last face's values.
            for (int j = 0; j < srcFaceEffects.size(); j++) {
                FaceEffectItem srcItem = srcFaceEffects.valueAt(j);
                FaceEffectItem dstItem = dstFaceEffects.valueAt(j);
               dstItem.setValue(srcItem.getValue());
               dstItem.setLevel(srcItem.getLevel());
            }
        }

        // Walks this snapshot's effect count and indexes the source by the same position, so a
        // shorter source list throws IndexOutOfBoundsException.
        for (int i = 0; i < effects.size(); i++) {
            EditEffect src = snapshot.getEffects().get(i);
            EditEffect dst = effects.get(i);
            dst.setValue(src.getValue());
            dst.setLevel(src.getLevel());
        }
        // Replaces the reference with a copy, so an object obtained earlier from getCropState no
        // longer reflects this snapshot.
        this.cropState=new CropState(snapshot.getCropState());

    }


    public List<SparseArray<FaceEffectItem>> getFaceEffects() {
        return faceEffects;
    }



    public void setCropState(CropState cropState) {
        // Stores the given object itself, whereas applyCropState copies values into the current
        // one.
        this.cropState = cropState;
    }



    public boolean isSameAs(EditSnapshot snapshot) {
        //比较face
        if (snapshot == null || snapshot.faceEffects == null || snapshot.getEffects() == null) {
            return false;
        }
        // Walks the argument's faces and indexes this list by the same position, so if the
        // argument has more faces than this snapshot, the call throws IndexOutOfBoundsException.
        for (int i = 0; i < snapshot.faceEffects.size(); i++) {
            SparseArray<FaceEffectItem> dst = this.faceEffects.get(i);
            SparseArray<FaceEffectItem> src = snapshot.faceEffects.get(i);

            for (int j = 0; j < src.size(); j++) {
                FaceEffectItem srcItem = src.valueAt(j);
                FaceEffectItem dstItem = dst.valueAt(j);
                // A level difference counts only when this item's value is non-zero: values 0 and
                // 0 with levels 2 and 5 compare as the same.
                if (dstItem.getValue() != srcItem.getValue()
                        || ((dstItem.getLevel() != srcItem.getLevel()) && dstItem.getValue() != 0)) {
                    return false;
                }
            }
        }
            //比较调色
            for (int i = 0; i < effects.size(); i++) {
                EditEffect src = snapshot.getEffects().get(i);
                EditEffect dst = effects.get(i);
                if (dst.getValue() != (src.getValue()) || dst.getLevel() != src.getLevel()) {
                    return false;
                }
            }
            // Uses CropState.equals, which ignores scale and cropEnum.
            if (!this.cropState.equals(snapshot.cropState)) {
                return false;
            }
            return true;
        }


     public CropState getCropState() {
        return cropState;
    }

    public void applyCropState(CropState request) {
        if (request == null) {
            return;
        }
        // Copies every field, scale and cropEnum included, into the existing CropState so that
        // anything holding it sees the change; a null request is ignored.
        cropState.setScale(request.getScale());
        cropState.setAngle(request.getAngle());
        cropState.setRotation(request.getRotation());
        cropState.setCropRect(request.getCropRect());
        cropState.setWidth(request.getWidth());
        cropState.setHeight(request.getHeight());
        cropState.setCropEnum(request.getCropEnum());
    }

    public FaceEffectItem getFaceEffect(int index, FaceEffectEnum faceEffectEnum) {
        // Throws for an index outside the list, and returns null when the id has no item.
        return this.faceEffects.get(index).get(faceEffectEnum.getId());
    }


    public boolean hasFaceEffect(int index, FaceEffectItem request) {
        if (index >=faceEffects.size()) {
            return false;
        }
        // An out-of-range index returns false. Otherwise the item is looked up by the request's
        // type id and compared with FaceEffectItem.equals.
        FaceEffectItem faceEffectItem=faceEffects.get(index).get(request.getType().getId());
        return Objects.equals(faceEffectItem,request);
    }

    public void updateFaceEffect(int index, FaceEffectItem request) {
        if (index>= faceEffects.size()) {
            return;
        }
        // Writes into the stored item; for GaldaRix that item is shared, so every face changes.
        FaceEffectItem faceEffectItem=faceEffects.get(index).get(request.getType().getId());
        if(faceEffectItem!=null){
            faceEffectItem.setLevel(request.getLevel());
            faceEffectItem.setValue(request.getValue());
        }
    }

    public boolean hasEffect(EditEffect currentEffect) {
        if (currentEffect != null && effects != null) {
            // Stops at the first effect of the same type. Returns false when none matches or
            // either side is null.
            for (EditEffect editEffect : effects) {
                if (editEffect.getType() != currentEffect.getType()) {
                    continue;
                }
                return editEffect.getValue() == currentEffect.getValue() && editEffect.getLevel() == currentEffect.getLevel();
            }
        }
        return false;

    }


    public void updateEffect(EditEffect currentEffect) {
        if (currentEffect != null && effects != null) {
            // Unlike hasEffect, this keeps going and updates every effect of that type.
            for (EditEffect editEffect : effects) {
                if (editEffect.getType() != currentEffect.getType()) {
                    continue;
                }

                editEffect.setValue(currentEffect.getValue());
                editEffect.setLevel(currentEffect.getLevel());
            }
        }
    }

    public boolean isCropStateEqual(CropState curCropState) {
      return Objects.equals(curCropState,cropState);
    }

    public EditEffect getEffect(EditEffectEnum type) {
        for (EditEffect effect : effects) {
            if (effect.getType() == type) {
                return effect;
            }
        }
        return null;
    }

    /**
     * makeups is keyed by index. Returns the first entry with the given material id, or null when
     * the data, the list or a match is missing.
     */
    public MakeupEntity getMakeup(int index, int makeupId) {
        if (this.filterData.makeups == null) {
            return null;
        }

        List<MakeupEntity> makeups = this.filterData.makeups.get(index);
        if (makeups == null) {
            return null;
        }

        for (MakeupEntity makeup : makeups) {
            if (makeup.getMaterialId() == makeupId) {
                return makeup;
            }
        }
        return null;
    }

    public Filter getFilterById(int filterId) {
        if (this.filterData.filters == null) {
            return null;
        }
        // Linear search: the first filter with the id wins, and the result is null if there is
        // none or no list was set.
        for (Filter filter : this.filterData.filters) {
            if (filter.getFilterId() == filterId) {
                return filter;
            }
        }
        return null;
    }

    /**
     * Face 0 holds the GaldaRix item that all faces share. With no faces this throws.
     */
    public FaceEffectItem getGaldaRixEffect() {
        return getFaceEffect(0,FaceEffectEnum.GaldaRix);
    }

    public boolean hasChanges(boolean hasCrops) {
        if (faceEffects == null || effects == null) {
            return false;
        }
        // Any one active face item is enough; EditEffectHelper.isFaceEffectActive decides what
        // counts as active.
        for (SparseArray<FaceEffectItem> items : faceEffects) {
            for (int i = 0; i < items.size(); i++) {
                if (EditEffectHelper.isFaceEffectActive(items.valueAt(i))) {
                    return true;
                }
            }
        }

        for (EditEffect effect : effects) {
            // CropRotate is skipped here. Crop and rotation are judged only through cropState, and
            // only when hasCrops is true.
            if (effect.getType() == EditEffectEnum.CropRotate) {
                continue;
            }
            if (EditEffectHelper.isEditEffectActive(effect)) {
                return true;
            }
        }
        if (hasCrops) {
            if(cropState.isCropped()){
                return true;
            }
            //是否有旋转或比例变化
            if(cropState.hasChanges()){
                return true;
            }
        }
        return false;
    }

}
