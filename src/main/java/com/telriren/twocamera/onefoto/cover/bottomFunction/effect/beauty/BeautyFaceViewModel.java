/*
 * Builds and holds the list of face-shaping and skin adjustment entries for a beauty panel, and
 * relays selection, progress changes, resets and the "modified" state through LiveData.
 * getEntities builds the list once and caches it; each entry's progress is read from CameraConfig2
 * and its default from BeautyConfigHelper. Slim, enlarge-eyes and narrow-wing are linked, and an
 * optional combined entry (selectedEntity) mirrors their shared progress. updateModifiedState,
 * resetAll and onCleared read entitiesLiveData rather than the cached field, so they act only once
 * a list has been set on it. onCleared writes every progress back to CameraConfig2.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.beauty;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.data.BeautyFaceBodyEntity;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.elrovio.camera.BeautyConfigHelper;
import com.elrovio.util.ResourceUtils;
import com.telriren.twocamera.onefoto.cover.ToggleLiveData;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.CameraConfig2;
import com.renvozo.global.billing.util.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 美型界面数据
 */
public class BeautyFaceViewModel extends AndroidViewModel {

    public static final String TAG = "d";
    /**
     * Cached entry list, filled on the first getEntities call and returned as the same instance
     * afterwards.
     */
    private final List<BeautyFaceBodyEntity> entities = new ArrayList<>();
    private final int[] beautyLevels = new int[9];
    /**
     * The list that the modified check, the reset and the save on clear iterate; none of them fall
     * back to the entities field when this is null.
     */
    private  MutableLiveData<List<BeautyFaceBodyEntity>> entitiesLiveData = new MutableLiveData<>();

    /**
     * Emits each entry whose progress changed; it can be swapped through setEntityLiveData, and
     * observers of the old instance then get no further values.
     */
    private  MutableLiveData<BeautyFaceBodyEntity> entityLiveData = new MutableLiveData<>();
    /**
     * Emits selectedEntity after its enable flag or progress changes; the toggle flag is set
     * before each value.
     */
    private ToggleLiveData<BeautyFaceBodyEntity> beautyLiveData = new ToggleLiveData<>();

    /**
     * The combined entry that mirrors the linked sliders; it is assigned only in getEntities when
     * AbTestHelper.isFeatureE is true, so otherwise it stays null.
     */
    private BeautyFaceBodyEntity selectedEntity;
    /**
     * Filled in getEntities with slim, enlarge-eyes and narrow-wing, so it is empty until the list
     * has been built.
     */
    private List<BeautyFaceBodyEntity> linkedEntities = new ArrayList<>();//联动在一起的效果
    /**
     * True when at least one entry's progress differs from its default.
     */
    private MutableLiveData<Boolean> modifiedLiveData = new MutableLiveData<>();//画面是否被修改

    private MutableLiveData<Integer> progressLiveData;
    private MutableLiveData<Boolean> resetLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> saveLiveData = new MutableLiveData<>();
    public BeautyFaceViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The entry currently focused in the panel; hasCurrentEntity, isSelectedCurrent and
     * isCurrentLinked all read it.
     */
    private ToggleLiveData<BeautyFaceBodyEntity> currentLiveData = new ToggleLiveData<>();

    /**
     * Each factory follows the same pattern: source type 0, a display name, a numeric type code
     * used as the key into CameraConfig2 and BeautyConfigHelper, an icon given as a string
     * resource, unselected, saved progress and a default progress.
     */
    private BeautyFaceBodyEntity createToneEntity() {
        BeautyFaceBodyEntity entity = new BeautyFaceBodyEntity();
        entity.setSourceType(0);
        entity.setBeautyName(getApplication().getResources().getString(R.string.beauty_skin));
        entity.setBeautyType(12);
        entity.setDrawableResId(R.string.if_camera_tone);
        entity.setSelected(false);
        entity.setProgress(CameraConfig2.getBeautyProgress(entity.getBeautyType()));
        entity.setDefaultProgress(BeautyConfigHelper.getDefaultBeautyValue(AppContext.getContext(), entity.getBeautyType()));
        return entity;
    }

    private BeautyFaceBodyEntity createSlimEntity() {
        BeautyFaceBodyEntity entity = new BeautyFaceBodyEntity();
        entity.setSourceType(0);
        entity.setBeautyName(ResourceUtils.getString(R.string.slim));
        entity.setBeautyType(0);
        entity.setDrawableResId(R.string.if_camera_slim);
        entity.setSelected(false);
        entity.setProgress(CameraConfig2.getBeautyProgress(entity.getBeautyType()));
        entity.setDefaultProgress(BeautyConfigHelper.getDefaultBeautyValue(AppContext.getContext(), entity.getBeautyType()));
        return entity;
    }


    private BeautyFaceBodyEntity createSmoothEntity() {
        BeautyFaceBodyEntity entity = new BeautyFaceBodyEntity();
        entity.setSourceType(0);
        entity.setBeautyName(ResourceUtils.getString(R.string.beauty_main_smooth));
        entity.setBeautyType(4);
        entity.setDrawableResId(R.string.if_camera_smooth);
        entity.setSelected(false);
        entity.setProgress(CameraConfig2.getBeautyProgress(entity.getBeautyType()));
        entity.setDefaultProgress(BeautyConfigHelper.getDefaultBeautyValue(AppContext.getContext(), entity.getBeautyType()));
        return entity;
    }

    /**
     * Soft hair neither reads a saved progress nor asks for a default: both are fixed at 0, so it
     * only counts as modified after a change in this session, though onCleared still saves it.
     */
    private BeautyFaceBodyEntity createSoftHairEntity() {
        BeautyFaceBodyEntity entity = new BeautyFaceBodyEntity();
        entity.setSourceType(0);
        entity.setBeautyName(ResourceUtils.getString(R.string.soft_hair));
        entity.setBeautyType(8);
        entity.setDrawableResId(R.string.if_camera_soft_hair);
        entity.setSelected(false);
        entity.setProgress(0);
        entity.setDefaultProgress(0);
        return entity;
    }

    private BeautyFaceBodyEntity createWhitenEntity() {
        BeautyFaceBodyEntity entity = new BeautyFaceBodyEntity();
        entity.setSourceType(0);
        entity.setBeautyName(ResourceUtils.getString(R.string.camera_whiten));
        entity.setBeautyType(19);
        entity.setDrawableResId(R.string.if_camera_whiten);
        entity.setSelected(false);
        entity.setProgress(CameraConfig2.getBeautyProgress(entity.getBeautyType()));
        entity.setDefaultProgress(BeautyConfigHelper.getDefaultBeautyValue(AppContext.getContext(), entity.getBeautyType()));
        return entity;
    }

    /**
     * Acne is loaded as an on/off flag rather than a saved level: progress is 100 when
     * CameraConfig2 reports it enabled and -100 otherwise, and it is still compared against the
     * helper's default.
     */
    private BeautyFaceBodyEntity createAcneEntity() {
        BeautyFaceBodyEntity entity = new BeautyFaceBodyEntity();
        entity.setSourceType(0);
        entity.setBeautyName(ResourceUtils.getString(R.string.camera_acne));
        entity.setBeautyType(15);
        entity.setDrawableResId(R.string.if_camera_acne);
        entity.setSelected(false);
        entity.setProgress(CameraConfig2.isAcneEnabled(AppContext.getContext()) ? 100 : -100);
        entity.setDefaultProgress(BeautyConfigHelper.getDefaultBeautyValue(AppContext.getContext(), entity.getBeautyType()));
        return entity;
    }

    private BeautyFaceBodyEntity createDarkCircleEntity() {
        BeautyFaceBodyEntity entity = new BeautyFaceBodyEntity();
        entity.setSourceType(0);
        entity.setBeautyName(ResourceUtils.getString(R.string.camera_dark_circle));
        entity.setBeautyType(17);
        entity.setDrawableResId(R.string.if_camera_dark_circle);
        entity.setSelected(false);
        entity.setProgress(CameraConfig2.getBeautyProgress(entity.getBeautyType()));
        entity.setDefaultProgress(BeautyConfigHelper.getDefaultBeautyValue(AppContext.getContext(), entity.getBeautyType()));
        return entity;
    }

    private BeautyFaceBodyEntity createEnlargeEyesEntity() {
        BeautyFaceBodyEntity entity = new BeautyFaceBodyEntity();
        entity.setSourceType(0);
        entity.setBeautyName(ResourceUtils.getString(R.string.enlarge_eyes));
        entity.setBeautyType(2);
        entity.setDrawableResId(R.string.if_camera_eye);
        entity.setSelected(false);
        entity.setProgress(CameraConfig2.getBeautyProgress(entity.getBeautyType()));
        entity.setDefaultProgress(BeautyConfigHelper.getDefaultBeautyValue(AppContext.getContext(), entity.getBeautyType()));
        return entity;
    }

    private BeautyFaceBodyEntity createFirmEntity() {
        BeautyFaceBodyEntity entity = new BeautyFaceBodyEntity();
        entity.setSourceType(0);
        entity.setBeautyName(ResourceUtils.getString(R.string.camera_firm));
        entity.setBeautyType(16);
        entity.setDrawableResId(R.string.if_camera_firm);
        entity.setSelected(false);
        entity.setProgress(CameraConfig2.getBeautyProgress(entity.getBeautyType()));
        entity.setDefaultProgress(BeautyConfigHelper.getDefaultBeautyValue(AppContext.getContext(), entity.getBeautyType()));
        return entity;
    }

    private BeautyFaceBodyEntity createShrinkHeadEntity() {
        BeautyFaceBodyEntity entity = new BeautyFaceBodyEntity();
        entity.setSourceType(0);
        entity.setBeautyName(getApplication().getResources().getString(R.string.beauty_main_shrink_head));
        entity.setBeautyType(13);
        entity.setDrawableResId(R.string.if_camera_head);
        entity.setSelected(false);
        entity.setProgress(CameraConfig2.getBeautyProgress(entity.getBeautyType()));
        entity.setDefaultProgress(BeautyConfigHelper.getDefaultBeautyValue(AppContext.getContext(), entity.getBeautyType()));
        return entity;
    }

    private BeautyFaceBodyEntity createBrightenEntity() {
        BeautyFaceBodyEntity entity = new BeautyFaceBodyEntity();
        entity.setSourceType(0);
        entity.setBeautyName(ResourceUtils.getString(R.string.camera_brighten));
        entity.setBeautyType(18);
        entity.setDrawableResId(R.string.if_camera_brighten);
        entity.setSelected(false);
        entity.setProgress(CameraConfig2.getBeautyProgress(entity.getBeautyType()));
        entity.setDefaultProgress(BeautyConfigHelper.getDefaultBeautyValue(AppContext.getContext(), entity.getBeautyType()));
        return entity;
    }

    private BeautyFaceBodyEntity createNarrowWingEntity() {
        BeautyFaceBodyEntity entity = new BeautyFaceBodyEntity();
        entity.setSourceType(0);
        entity.setBeautyName(ResourceUtils.getString(R.string.camera_narrow));
        entity.setBeautyType(3);
        entity.setDrawableResId(R.string.if_camera_wing);
        entity.setSelected(false);
        entity.setProgress(CameraConfig2.getBeautyProgress(entity.getBeautyType()));
        entity.setDefaultProgress(BeautyConfigHelper.getDefaultBeautyValue(AppContext.getContext(), entity.getBeautyType()));
        return entity;
    }
    /**
     * Type 14 entry that getEntities uses as selectedEntity when the feature check passes.
     */
    private BeautyFaceBodyEntity createSimpleBeautyEntity() {
        BeautyFaceBodyEntity entity = new BeautyFaceBodyEntity();
        entity.setSourceType(0);
        entity.setBeautyName(ResourceUtils.getString(R.string.simple_beauty_face));
        entity.setBeautyType(14);
        entity.setDrawableResId(R.string.if_camera_simple);
        entity.setSelected(false);
        entity.setProgress(CameraConfig2.getBeautyProgress(entity.getBeautyType()));
        entity.setDefaultProgress(BeautyConfigHelper.getDefaultBeautyValue(AppContext.getContext(), entity.getBeautyType()));
        return entity;
    }

    /**
     * Sets the toggle flag first and then publishes the entry as the current one.
     */
    public void selectEntity(BeautyFaceBodyEntity entity, boolean bool) {
        getCurrentLiveData().setActive(bool);
        getCurrentLiveData().setValue(entity);
    }

    /**
     * Re-derives whether the combined entry is usable: syncSelectedProgress returns true only when
     * all linked sliders agree, and it copies that shared value into the entry. With no combined
     * entry only the flag is set.
     */
    public void updateSelectedEntity(boolean isbool) {
        getBeautyLiveData().setActive(isbool);
        if (selectedEntity != null) {
            selectedEntity.setEnable(syncSelectedProgress());
            getBeautyLiveData().setValue(selectedEntity);
        }
    }

    /**
     * 更新是否被修改的状态
     */
    public void updateModifiedState() {
        // Stops at the first entry whose progress differs from its default and reports true; a
        // null list or all-default entries report false. For example, progress 40 against default
        // 50 on any entry gives true.
        if (entitiesLiveData.getValue() != null) {
            for (BeautyFaceBodyEntity item : entitiesLiveData.getValue()) {
                if (item.getProgress() != item.getDefaultProgress()) {
                    getModifiedLiveData().setValue(true);
                    return;
                }
            }
        }
        getModifiedLiveData().setValue(false);
    }


    public ToggleLiveData<BeautyFaceBodyEntity> getCurrentLiveData() {
        return currentLiveData;
    }

    /**
     * The build runs only while the list is empty. Its order is simple (feature-gated), smooth,
     * slim, eyes, wing, tone, shrink head, acne, firm, dark circle, brighten, whiten and soft hair
     * (GL3-gated). That order is the order observers and the save loop see.
     */
    public List<BeautyFaceBodyEntity> getEntities() {
        if (entities.isEmpty()) {
            entities.clear();
            // The only place selectedEntity is assigned, so the combined slider exists only under
            // this check.
            if (AbTestHelper.isFeatureE()) {
                selectedEntity = createSimpleBeautyEntity();
                entities.add(selectedEntity);
            }
            BeautyFaceBodyEntity entity = createSmoothEntity();
            entities.add(entity);

            BeautyFaceBodyEntity slimEntity = createSlimEntity();
            entities.add(slimEntity);
            // Because linkedEntities is filled inside the one-time build, each of these three
            // entries is added to it once.
            linkedEntities.add(slimEntity);

            BeautyFaceBodyEntity enlargeEyesEntity = createEnlargeEyesEntity();
            entities.add(enlargeEyesEntity);
            linkedEntities.add(enlargeEyesEntity);

            BeautyFaceBodyEntity narrowWingEntity = createNarrowWingEntity();
            entities.add(narrowWingEntity);
            linkedEntities.add(narrowWingEntity);

            entities.add(createToneEntity());

            entities.add(createShrinkHeadEntity());

            //祛痘
            entities.add(createAcneEntity());

            //紧致
            entities.add(createFirmEntity());

            //黑眼圈
            entities.add(createDarkCircleEntity());

            //亮度
            entities.add(createBrightenEntity());

            //美白
            entities.add(createWhitenEntity());
            //柔发
            if (AppSettings.checkGl3Support(AppContext.getContext(), true)) {
                // Soft hair is offered only when AppSettings reports GL3 support.
                entities.add(createSoftHairEntity());
            }

        }
        return entities;
    }


    public MutableLiveData<List<BeautyFaceBodyEntity>> getEntitiesLiveData() {
        return entitiesLiveData;
    }

    public MutableLiveData<BeautyFaceBodyEntity> getEntityLiveData() {
        return entityLiveData;
    }
    public MutableLiveData<Boolean> getSaveLiveData() {
        return saveLiveData;
    }
    public MutableLiveData<Boolean> getModifiedLiveData() {
        return modifiedLiveData;
    }
    public MutableLiveData<Boolean> getResetLiveData() {
        // Created on demand if null, but resetAll writes to the field directly, without this
        // getter.
        if (resetLiveData == null) {
            resetLiveData = new MutableLiveData<>();
        }
        return resetLiveData;
    }

    public BeautyFaceBodyEntity getSelectedEntity() {
        return selectedEntity;
    }
    public ToggleLiveData<BeautyFaceBodyEntity> getBeautyLiveData() {
        return beautyLiveData;
    }

    public MutableLiveData<Integer> getProgressLiveData() {
        // Created on the first request; nothing in this class posts to it.
        if (progressLiveData == null) {
            progressLiveData = new MutableLiveData<>();
        }
        return progressLiveData;
    }

    public boolean hasCurrentEntity() {
        return currentLiveData.getValue()!=null;//选中的对象是否 不为空
    }

    public boolean isSelectedCurrent() {
        // Uses reference equality, so it is true only when the current entry is the same instance
        // as the combined one.
        return selectedEntity != null && currentLiveData.getValue() == selectedEntity;

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Persists each entry's progress under its type code. The acne value 100 or -100 and the
        // soft hair value are saved the same way, even though they are not loaded from the saved
        // progress.
        if (entitiesLiveData != null) {
            List<BeautyFaceBodyEntity> values = entitiesLiveData.getValue();
            if (values == null) {
                return;
            }else {
                for (BeautyFaceBodyEntity value : values) {
                    CameraConfig2.saveBeautyProgress(value.getBeautyType(), value.getProgress());
                }
            }

        }
    }

    public boolean isCurrentLinked() {
        if (currentLiveData.getValue()!=null){
            // Membership test with List.contains against the three linked entries.
            return linkedEntities.contains(currentLiveData.getValue());
        }else {
            return false;
        }
        
    }

    /**
     * Returns false when there is no combined entry or the linked sliders disagree, leaving its
     * progress untouched. For example, linked 30, 30, 30 sets it to 30 and returns true, while 30,
     * 40 returns false.
     */
    public boolean syncSelectedProgress() {
        if (selectedEntity == null) {
            return false;
        }
        // -999 marks that no linked value has been read yet. If linkedEntities is empty the loop
        // never runs, so the combined entry receives -999 and the method returns true.
        int defaultProgress = -999;
        for (BeautyFaceBodyEntity entity : linkedEntities) {//检查联动滑块的进度是否全部相同
            if (defaultProgress == -999) {
                defaultProgress = entity.getProgress();
            } else if (defaultProgress != entity.getProgress()) {
                return false;
            }
        }
        selectedEntity.setProgress(defaultProgress);//全部相同时把该进度同步到选中项
        return true;
    }

    /**
     * 所有的美型一起重置
     */
    public void resetAll() {
       // Nothing happens until a list has been set on entitiesLiveData. Every entry goes back to
       // its default, and the saved "modified" flag is cleared. modifiedLiveData itself is not
       // updated here.
       if (entitiesLiveData.getValue() != null) {
           for (BeautyFaceBodyEntity value : entitiesLiveData.getValue()) {
               value.setProgress(value.getDefaultProgress());
           }
           CameraConfig2.setBeautyModified(AppContext.getContext(), false);
           // Re-syncs the combined slider after the reset, with its toggle flag off.
           updateSelectedEntity(false);

           getCurrentLiveData().setActive(false);
           // Republishes the same current entry with the flag off, so observers receive it again
           // and can redraw with the reset values.
           getCurrentLiveData().setValue(getCurrentLiveData().getValue());
           resetLiveData.setValue(true);
       }
    }

    /**
     * 设置几个联动在一起的效果进度
     *
     * @param process
     */
    public void setAllProgress(int process) {
        // Writes only to the linked sliders and publishes nothing; the caller handles
        // notifications.
        for (BeautyFaceBodyEntity entity : linkedEntities) {
            entity.setProgress(process);

        }
    }

    /**
     * A null entry is ignored. Changing a linked slider re-syncs the combined entry, which may
     * disable it if the three now differ. Only then is the modified state recomputed and the entry
     * emitted.
     */
    public void setEntityProgress(BeautyFaceBodyEntity entity, int progress) {
        if (entity == null) {
            return;
        }
        entity.setProgress(progress);
        if (linkedEntities.contains(entity)) {
            updateSelectedEntity(true);
        }
        updateModifiedState();
        getEntityLiveData().setValue(entity);
    }

    public void setEntityLiveData(MutableLiveData<BeautyFaceBodyEntity> entityLiveData) {
        this.entityLiveData = entityLiveData;
    }

    public void setBeautyLiveData(ToggleLiveData<BeautyFaceBodyEntity> beautyLiveData) {
        this.beautyLiveData = beautyLiveData;
    }

    /**
     * Handles a drag on the combined slider: it is marked enabled and given the value. The value
     * is pushed to all linked sliders, each of which is emitted in turn. The combined entry is
     * emitted with the flag on, and it may be null when the feature check failed.
     */
    public void applySelectedProgress(int progress) {
        if (selectedEntity != null) {
            selectedEntity.setEnable(true);
            selectedEntity.setProgress(progress);
        }
        setAllProgress(progress);
        for (BeautyFaceBodyEntity entity : linkedEntities) {
            getEntityLiveData().setValue(entity);
        }
        updateModifiedState();
        getBeautyLiveData().setActive(true);
        getBeautyLiveData().setValue(selectedEntity);
    }
}
