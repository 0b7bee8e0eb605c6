/*
 * Holds the state of a photo editing screen. loadImage decodes the image from an intent on a
 * background task, detects faces and landmarks, and publishes the bitmap, a blurred preview, face
 * data, face shapes and filters through LiveData. Slider moves, effect, makeup and filter picks,
 * and crop changes all update the shared EditSnapshot, push it to the FaceEffectRenderer and
 * record it in EditHistory. undo and redo take requests back from that history and reapply them.
 * Enhancement and GaldaRix effects instead rebuild the renderer's input bitmap off the main
 * thread, and saveImage reads the rendered texture on the GL thread.
 */
package com.telriren.fotoeditor;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceDetector;
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceUtil;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.camera.beauty.SelfieEffectUtils;
import com.elrovio.camera.makeup.MakeupEntity;
import com.elrovio.camera.makeup.MakeupRepository;
import com.elrovio.camera.makeup.MakeupUtils;
import com.elrovio.camera.newrender.recognize.FaceDetectResult;
import com.elrovio.util.AppTools;
import com.elrovio.util.BitmapSaver;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.PerfTimer;
import com.elrovio.util.StorageUtils;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.BitmapBytes;
import com.elrovio.util.download.TimedTask;
import com.renvozo.core.face.InterPoint;
import com.renvozo.core.processor.BlurProcessor;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.filters.widget.gesturewidget.EditRotateCropView;
import com.telriren.fotoeditor.easyeditor.EasyEditorConfig;
import com.telriren.fotoeditor.easyeditor.EditEffectHelper;
import com.telriren.fotoeditor.easyeditor.EditHistory;
import com.telriren.fotoeditor.entity.CropState;
import com.telriren.fotoeditor.entity.EditEffect;
import com.telriren.fotoeditor.entity.EditEffectEnum;
import com.telriren.fotoeditor.entity.EditRequest;
import com.telriren.fotoeditor.entity.EditSnapshot;
import com.telriren.fotoeditor.entity.FaceEffectEnum;
import com.telriren.fotoeditor.entity.FaceEffectItem;
import com.telriren.fotoeditor.entity.FaceRegion;
import com.telriren.fotoeditor.render.FaceEffectRenderer;
import com.telriren.fotoeditor.render.ImageEnhancer;
import com.telriren.fotoeditor.utils.opengl.TextureHelper;
import com.telriren.fotoeditor.widget.BitmapCallback;
import com.zenralor.sweetphoto.bean.Filter;

import app.galdarix.GaldaRixView;
import app.beauty.prefs.PictureQualityConfig;
import com.renvozo.global.billing.util.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 图片编辑的View Model
 */
public class PhotoEditViewModel extends AndroidViewModel {

    private MutableLiveData<Bitmap> originalBitmapLive;
    private MutableLiveData<FaceData> faceDataLive;
    private MutableLiveData<List<FaceRegion>> faceShapesLive;
    /**
     * Re-published with the same EditHistory instance after every recorded change, undo and redo.
     */
    private MutableLiveData<EditHistory> effectHelperLive;
    /**
     * Receives the request that undo or redo has just applied.
     */
    private MutableLiveData<EditRequest> effectLive;
    /**
     * Set once by loadImage to a downscaled, blurred copy of the source image.
     */
    private MutableLiveData<Bitmap> blurBitmapLive;
    private MutableLiveData<Boolean> loadingLive;
    private MutableLiveData<List<Filter>> filtersLive;
    /**
     * Carries the session crop state after a crop change or a history step that involves cropping.
     */
    private MutableLiveData<CropState> effectStateLive;
    /**
     * Set by loadImage. Most methods call it without a null check, so loadImage must run before
     * any apply, select, save or history call.
     */
    private FaceEffectRenderer editorRenderer;
    /**
     * One FaceRegion per detected face, in face index order. Stays null until loadImage has
     * finished landmark detection.
     */
    private List<FaceRegion> faceShapes;
    private FaceData faceData;
    //当前选中的人脸ID
    private int faceIndex;
    //当前选中人脸的编辑模式
    private int faceMode = -1;
    //编辑快照
    private EditSnapshot editSession = new EditSnapshot();
    //编辑历史记录
    private EditHistory effectStateHelper;
    //当前选中的人脸特效
    private FaceEffectItem faceEffect;
    //当前编辑的图像特效
    private EditEffect editEffect;
    //基础画质增强
    private ImageEnhancer enhanceProcessor = new ImageEnhancer();
    /**
     * Starts as the input path and is replaced by each saved file path. saveImage posts it again
     * when there is nothing new to save.
     */
    private String imagePath2;
    private WebEntity webEntity;
    private MutableLiveData<String> savedPathLive = new MutableLiveData<>();
    private MutableLiveData<EditSnapshot> editSessionLive = new MutableLiveData<>();
    //编辑模式
    @EditMode
    private int mode;

    /**
     * Snapshot of the session at the last save. It is null until the first save, and canSaveEdits
     * compares the current session against it.
     */
    private EditSnapshot imagePath;
    private String sourceName;

    /**
     * Decoded from nativeBitmap in loadImage. It is the enhancement input whenever the GaldaRix
     * result is not used.
     */
    private Bitmap sourceBitmap;
    private NativeBitmap nativeBitmap;

    /**
     * Only the LiveData fields without an initializer are created here. The starting mode is
     * DEFAULT.
     */
    public PhotoEditViewModel(@NonNull Application application) {
        super(application);
        originalBitmapLive = new MutableLiveData<>();
        faceDataLive = new MutableLiveData<>();
        faceShapesLive = new MutableLiveData<>();
        effectHelperLive = new MutableLiveData<>();
        effectLive = new MutableLiveData<EditRequest>();
        blurBitmapLive = new MutableLiveData<>();
        loadingLive = new MutableLiveData<>();
        filtersLive = new MutableLiveData<>();
        effectStateLive = new MutableLiveData<>();
        mode = EditMode.DEFAULT;
    }

    /**
     * Set through setProcessor. applyEnhancement reads its result bitmap when a face exists and
     * the GaldaRix effect value is 1.
     */
    private GaldaRixView faceProcessor;

    @UiThread
    public void undo() {
        // The history may return null when there is nothing to undo; applyHistory ignores a null
        // request.
        EditRequest previous = effectStateHelper.undo();
        EditReporter.reportUndoClick(true, previous);
        applyHistory(previous);
    }

    /**
     * Runs beauty again on the original bitmap with the current face data. Does nothing while no
     * processor is set.
     */
    public void reprocessFaces() {
        if (faceProcessor != null) faceProcessor.startBeauty(sourceBitmap, faceData, null, true);
    }

    @UiThread
    public void redo() {
        EditRequest next = effectStateHelper.redo();
        EditReporter.reportUndoClick(false, next);
        applyHistory(next);
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    private MediatorLiveData<MakeupEntity> makeupLive;

    /**
     * Builds the mediator on first use. Each non-null entity from the repository has its visible
     * and downloaded flags copied into the matching cached group item, looked up by material ID,
     * before it is forwarded.
     */
    public MediatorLiveData<MakeupEntity> getMakeupLive() {
        if (makeupLive == null) {
            makeupLive = new MediatorLiveData<>();
            makeupLive.addSource(MakeupRepository.getInstance().getCurrentEntity(), makeupEntity -> {
                if (makeupEntity == null) return;
                MakeupEntity item = MakeupUtils.findItemInArray(makeupGroups, makeupEntity.getMaterialId());
                if (item != null) {
                    item.setLocked(makeupEntity.isVisible());
                    item.setDownloaded(makeupEntity.isDownloaded());
                }
                makeupLive.setValue(makeupEntity);
            });
        }
        return makeupLive;
    }

    public MutableLiveData<EditSnapshot> getEditSessionLive() {
        return editSessionLive;
    }

    public EditSnapshot getEditSession() {
        return editSession;
    }

    public MutableLiveData<EditHistory> getEffectHelperLive() {
        return effectHelperLive;
    }

    public MutableLiveData<FaceData> getFaceDataLive() {
        return faceDataLive;
    }

    public MutableLiveData<List<FaceRegion>> getFaceShapesLive() {
        return faceShapesLive;
    }

    public MutableLiveData<List<Filter>> getFiltersLive() {
        return filtersLive;
    }

    public MutableLiveData<Bitmap> getOriginalBitmapLive() {
        return originalBitmapLive;
    }

    public MutableLiveData<String> getSavedPathLive() {
        return savedPathLive;
    }

    public EditEffect getEditEffect() {
        return editEffect;
    }

    public FaceEffectItem getFaceEffect() {
        return faceEffect;
    }

    public MutableLiveData<Boolean> getLoadingLive() {
        return loadingLive;
    }

    public String getSourceName() {
        return sourceName;
    }

    public MutableLiveData<EditRequest> getEffectLive() {
        return effectLive;
    }

    public boolean hasFace() {
        return faceData != null && faceData.getFaceCount() > 0;
    }

    /**
     * True only when the session differs from the snapshot of the last save and also has edits.
     */
    public boolean canSaveEdits() {
        return !editSession.isSameAs(imagePath) && editSession.hasEdits();
    }

    public boolean isFaceProcessing() {
        return faceProcessor != null && faceProcessor.hasResultBitmap();
    }

    private float getDefaultAlpha2(FaceEffectItem faceEffect) {
        return faceEffect.getEffectType().getDefaultAlpha();
    }

    /**
     * Looks up the alpha stored for this face and material. For example, face 1 with material
     * 3100002 gives the key "1_3100002", and a cached 75 returns 0.75. With nothing cached, the
     * entity's default alpha is used, so 80 returns 0.8.
     */
    private float getMakeupAlpha(MakeupEntity entity) {
        String temp = faceIndex + "_" + entity.getMaterialId();
        Integer val = alphaCache.get(temp);
        return (val == null ? entity.getDefaultAlpha() : val) / 100f;
    }

    /**
     * Groups filtered from the repository, keyed by repository code. The current-entity observer
     * searches them to keep lock and download flags in sync.
     */
    private SparseArray<List<MakeupEntity>> makeupGroups;

    private MediatorLiveData<SparseArray<List<MakeupEntity>>> makeupGroupsLive;

    /**
     * On each emission, filters the repository groups and builds one list per face category. Each
     * list starts with the default item and is followed by new MakeupEntity objects whose alpha
     * equals their default. The result is stored in the session and then published.
     */
    public MutableLiveData<SparseArray<List<MakeupEntity>>> getMakeupGroupsLive() {
        if (makeupGroupsLive == null) {
            makeupGroupsLive = new MediatorLiveData<>();
            makeupGroupsLive.addSource(MakeupRepository.getInstance().getEntitiesLiveData(), sparseArray -> {
                makeupGroups = MakeupUtils.filterItems(sparseArray, 3);
                if (makeupGroups == null) return;
                SparseArray<List<MakeupEntity>> groups = new SparseArray<>();
                for (int i = 0; i < makeupGroups.size(); ++i) {
                    int key = makeupGroups.keyAt(i);
                    List<MakeupEntity> temp = makeupGroups.valueAt(i);
                    List<MakeupEntity> items = new ArrayList<>();
                    if (temp != null && !temp.isEmpty()) {
                        items.add(MakeupUtils.getDefaultItem());
                        for (MakeupEntity entity : temp) {
                            MakeupEntity item = new MakeupEntity(entity);
                            // This material's default alpha is forced to 80 before the alpha is
                            // set from it.
                            if (item.getMaterialId() == 3100002) {
                                item.setDefaultAlpha(80);
                            }
                            item.setAlpha(item.getDefaultAlpha());
                            items.add(item);
                        }
                        // A key with no face category maps to -1, and that group is dropped. Empty
                        // or null groups are also dropped.
                        int faceMakeup = EditEffectHelper.getCategoryFromCode(key);
                        if (faceMakeup != -1) groups.put(faceMakeup, items);
                    }
                }
                editSession.setMakeups(groups);
                makeupGroupsLive.setValue(groups);
            });
        }
        return makeupGroupsLive;
    }

    /**
     * False while the shapes have not been built or the index is out of range. The valid flag
     * comes from the mouth-open check in loadImage.
     */
    public boolean isFaceShapeValid(int index) {
        if (faceShapes != null && faceShapes.size() > index) {
            FaceRegion faceRegion = faceShapes.get(index);
            return faceRegion.isValid();
        }
        return false;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public int getFaceMode() {
        return faceMode;
    }


    /**
     * Converts the slider percent into the effect's value. With updateRender false, as during a
     * drag, only the value changes. An enhance effect then returns early; other effects are pushed
     * to the renderer without a redraw. History and reporting happen only when updateRender is
     * true.
     */
    private void applyEditEffect(int percent, boolean updateRender) {
        if (EditEffectHelper.isEnhanceEffect(editEffect)) {
            editEffect.setValue(EditEffectHelper.editPercentToValue(percent, editEffect.getType()));
            if (!updateRender) return;
            // Enhancement rebuilds the whole input bitmap in the background, and the callback then
            // renders it.
            applyEnhancement(bitmap -> {
                editorRenderer.setInputBitmap(bitmap);
                updateRender(true);
            });
        } else {
            editEffect.setValue(EditEffectHelper.editPercentToValue(percent, editEffect.getType()));
            //若为滤镜则同时保存默认透明度
            if (editEffect.getType() == EditEffectEnum.Filter
                    && editSession.getSelectedFilter() != null) editSession.getSelectedFilter()
                    .setFilterDefaultAlpha(percent);
            editorRenderer.applyEditEffect(editEffect, false);
            updateRender(updateRender);
        }
        // A history entry is made only for a committed change. Both LiveData fields are
        // re-published only when the history reports that something changed.
        if (updateRender && effectStateHelper.applyEditEffect(editEffect)) {
            getEffectHelperLive().setValue(effectStateHelper);
            getEditSessionLive().setValue(editSession);
        }
        if (updateRender) {
            if (editEffect.getType() == EditEffectEnum.Filter) {
                EditReporter.reportFilterSlip(editEffect);
            }
            EditReporter.reportEditFeatureSlip(editEffect);
        }
    }

    public MutableLiveData<CropState> getEffectStateLive() {
        return effectStateLive;
    }

    public MutableLiveData<Bitmap> getBlurBitmapLive() {
        return blurBitmapLive;
    }

    /**
     * Mirrors applyEditEffect for the selected face effect. Makeup values are also cached per face
     * and material, so reselecting a material restores them.
     */
    private void applyFaceEffectValue(int val, boolean updateRender) {
        if (EditEffectHelper.isGaldaRixEffect(faceEffect)) {
            faceEffect.setValue(EditEffectHelper.facePercentToValue(val, faceEffect.getEffectType()));
            if (!updateRender) return;
            applyEnhancement(bitmap -> {
                editorRenderer.setInputBitmap(bitmap);
                updateRender(true);
            });
        } else {
            faceEffect.setValue(EditEffectHelper.facePercentToValue(val, faceEffect.getEffectType()));
            if (EditEffectHelper.isMakeupEffect(faceEffect.getEffectType()))
                storeAlpha(faceIndex, faceEffect.getMaterialId(), faceEffect.getValue());
            editorRenderer.applyEffectValue(faceEffect, false);
            updateRender(updateRender);
        }
        // The history entry is keyed by the current face index and face mode.
        if (updateRender && effectStateHelper.applyFaceEffect(faceIndex, faceMode, faceEffect)) {
            getEffectHelperLive().setValue(effectStateHelper);
            getEditSessionLive().setValue(editSession);
        }
        if (updateRender) {
            EditReporter.reportFaceFeatureSlip(faceMode, faceEffect);
        }
    }

    /**
     * Binds the renderer to the session and reads the path, source and web entity extras on the
     * calling thread, then shows loading. Decoding, blurring and detection run in the background
     * task.
     */
    public void loadImage(Intent intent, FaceEffectRenderer editorRenderer) {
        final String filePath = intent.getStringExtra("IMAGE_PATH");
        sourceName = intent.getStringExtra("EXTRA_SOURCE");
        this.editorRenderer = editorRenderer;
        this.editorRenderer.setEditParams(editSession);
        imagePath2 = filePath;
        webEntity = (WebEntity) intent.getSerializableExtra("KEY_WEB_ENTITY");
        getLoadingLive().setValue(true);
        TaskExecutor.submitFast(new TimedTask("EasyEditorLoadImage") {
            @Override
            public void execute() {
                PerfTimer timer = PerfTimer.start();

                // Filters are built and posted first, so they exist even when decoding fails.
                List<Filter> filters = EditEffectHelper.buildFilterList();
                editSession.setFilters(filters);
                getFiltersLive().postValue(filters);

                // The decoded size is capped by the quality limit from PictureQualityConfig.
                int maxSize = PictureQualityConfig.getQualityLimit(AppContext.getContext());
                nativeBitmap = BitmapBytes.decodeNativeBitmap(filePath, maxSize);
                // Each failure in decoding or scaling posts null as the original bitmap and
                // returns before face detection and history creation.
                if (nativeBitmap == null) {
                    getOriginalBitmapLive().postValue(null);
                    return;
                }

                sourceBitmap = nativeBitmap.getImage();
                if (sourceBitmap == null) {
                    getOriginalBitmapLive().postValue(null);
                    return;
                }
                Debug.verbose("InitConsume", "--------加载NativeBitmap耗时：" + timer.elapsed() + "-------");
                // A copy scaled down to fit 640 by 640 feeds both the blurred preview and the face
                // mask step.
                Bitmap blurImage = com.renvozo.library.k.e.BitmapUtils.scaleDownToFit(sourceBitmap, 640, 640);
                if (blurImage == null) {
                    getOriginalBitmapLive().postValue(null);
                    return;
                }
                // The mutable copy is the one blurred in place, so blurImage stays unblurred for
                // processFaceMasks. The blur is skipped when AppTools.isModelJ250 returns true.
                Bitmap temp = blurImage.copy(blurImage.getConfig(), true);
                if (!AppTools.isModelJ250())
                    BlurProcessor.stackBlur_bitmap(temp, 50);
                getBlurBitmapLive().postValue(temp);
                getOriginalBitmapLive().postValue(sourceBitmap);
                Debug.verbose("InitConsume", "--------生成高斯模糊图耗时：" + timer.elapsed() + "-------");
                // Detection runs on the full decoded image. The session then gets one set of face
                // effects for each detected face, and the renderer receives the same face data.
                faceData = FaceDetector.getInstance().detectFaceData(nativeBitmap);
                editSession.resetFaceEffects(faceData.getFaceCount());
                PhotoEditViewModel.this.editorRenderer.updateFaceData(faceData);
                Debug.verbose("InitConsume", "--------监测人脸耗时：" + timer.elapsed() + "-------");
                getFaceDataLive().postValue(faceData);
                // History starts from the session as it is now, after filters and face effects
                // were reset. It exists before loading is cleared, as every apply, select, undo
                // and redo path dereferences it; landmarks are still detected after that.
                effectStateHelper = new EditHistory(editSession);
                getLoadingLive().postValue(false);

                // Landmarks are detected after loading has been cleared, so isFaceShapeValid
                // returns false until faceShapes is set.
                InterPoint interPoint = SelfieEffectUtils.detectFacePoints(nativeBitmap, faceData);

                faceShapes = new LinkedList<>();
                FaceRegion faceRegion;
                ArrayList<PointF> landmarkPoints;

                // Each face gets 171-point landmarks in detection coordinates, and its valid flag
                // is set from the mouth-open check.
                for (int i = 0; i < faceData.getFaceCount(); ++i) {
                    landmarkPoints = interPoint.getLandmarks(i, InterPoint.PointType.TYPE_171);
                    faceRegion = new FaceRegion(landmarkPoints, faceData.getDetectWidth(), faceData.getDetectHeight());
                    faceRegion.setValid(FaceUtil.isMouthOpen(faceData, i));
                    faceShapes.add(faceRegion);
                }
                getFaceShapesLive().postValue(faceShapes);
                PhotoEditViewModel.this.editorRenderer.processFaceMasks(blurImage, hasFace());
                // Recycled only after processFaceMasks has used it.
                BitmapBytes.recycle(blurImage);
            }
        });
    }

    /**
     * Keys take the form "faceIndex_materialId". Values are alpha times 100, rounded.
     */
    private Map<String, Integer> alphaCache = new HashMap<>(8);

    /**
     * For example, face 0, material 7 and alpha 0.756 are stored as "0_7" with the value 76.
     */
    private void storeAlpha(int faceIndex, int makeupId, float alpha) {
        String key = faceIndex + "_" + makeupId;
        alphaCache.put(key, Math.round(alpha * 100));
    }

    /**
     * A face effect takes priority over an edit effect. The select methods clear the other one,
     * and with neither selected the value is ignored.
     */
    public void applyEffect(int val, boolean updateRender) {
        if (faceEffect != null) {
            applyFaceEffectValue(val, updateRender);
        } else if (editEffect != null) {
            applyEditEffect(val, updateRender);
        }
    }

    /**
     * Shows loading on the UI thread, then enhances in the background. The callback runs on the
     * executor thread before loading is cleared.
     */
    @UiThread
    private void applyEnhancement(@NonNull BitmapCallback<Bitmap> callback) {
        getLoadingLive().setValue(true);
        TaskExecutor.submitFast(new TimedTask("EE_Enhance") {
            @Override
            public void execute() {
                // Uses the GaldaRix result only when a face exists and that effect's value is
                // exactly 1. This needs setProcessor to have been called; otherwise the source
                // bitmap is used.
                Bitmap input = hasFace() && editSession.getGaldaRixEffect().getValue() == 1f ? faceProcessor.getResultBitmap() : sourceBitmap;
                Bitmap result = enhanceProcessor.enhance(input, editSession.getEnhanceEffect().getValue(), false);
                callback.onResult(result);
                getLoadingLive().postValue(false);
            }
        });
    }

    /**
     * Ignores null and the effect that is already selected. A disabled effect is enabled with its
     * type's default alpha, and it counts as new only if that default differs from its previous
     * value. Rendering happens only when the history records a change. A new effect with refresh
     * set is rendered after a 600 ms delay on the main thread.
     */
    public void selectFaceEffect(FaceEffectItem faceEffect, boolean refresh) {
        if (faceEffect == this.faceEffect || faceEffect == null) return;
        boolean isNewEffect = false;
        if (!faceEffect.isEnabled()) {
            float effectEntityAlpha = getDefaultAlpha2(faceEffect);
            isNewEffect = effectEntityAlpha != faceEffect.getValue();
            faceEffect.setValue(effectEntityAlpha);
            faceEffect.setEnabled(true);
        }
        this.faceEffect = faceEffect;
        // Face and edit effects are mutually exclusive selections.
        this.editEffect = null;
        if (effectStateHelper.applyFaceEffect(faceIndex, faceMode, faceEffect)) {
            getEffectHelperLive().setValue(effectStateHelper);
            getEditSessionLive().setValue(editSession);
            if (refresh && isNewEffect) {
                MainThreadHelper.postDelayedToMain(() -> {
                    editorRenderer.applyEffectValue(faceEffect, false);
                    updateRender(true);
                }, 600L);
            } else {
                editorRenderer.applyEffectValue(faceEffect, false);
                updateRender(true);
            }
        }
    }

    /**
     * Looks up the effect item for the current face and the effect type of the current face mode.
     * The item becomes selected even when its material is unchanged, but nothing is applied in
     * that case.
     */
    public void selectMakeup(MakeupEntity makeupEntity) {
        FaceEffectEnum effectEnum = EditEffectHelper.getFaceEffectForType(faceMode);
        FaceEffectItem select = editSession.getFaceEffect(faceIndex, effectEnum);
        if (select == null || makeupEntity == null) return;
        this.faceEffect = select;
        this.editEffect = null;
        if (select.getMaterialId() == makeupEntity.getMaterialId()) return;
        select.setMaterialId(makeupEntity.getMaterialId());
        // The value comes from the per-face alpha cache, or from the entity default when nothing
        // is cached.
        select.setValue(getMakeupAlpha(makeupEntity));
        editorRenderer.applyMakeupForFace(faceIndex, false);
        if (effectStateHelper.applyFaceEffect(faceIndex, faceMode, faceEffect)) {
            getEffectHelperLive().setValue(effectStateHelper);
            getEditSessionLive().setValue(editSession);
        }
        updateRender(true);
    }

    public GaldaRixView getFaceProcessor() {
        return faceProcessor;
    }

    public void setProcessor(GaldaRixView faceProcessor) {
        this.faceProcessor = faceProcessor;
    }

    /**
     * With HeadScale selected and resetCache true, recomputes the selected face's landmarks on the
     * GL thread. In every other case it only requests a render.
     */
    @UiThread
    public void updateRender(boolean resetCache) {
        if (faceEffect != null && faceEffect.getEffectType() == FaceEffectEnum.HeadScale && resetCache) {
            editorRenderer.queueOnGlThread(() -> {
                // The index and the shapes are read when the GL task runs, not when it is queued.
                int index = faceIndex;
                List<FaceRegion> shapes = faceShapes;
                FaceDetectResult detectResult = editorRenderer.getFaceData();
                if (detectResult == null || shapes == null) return;
                FaceRegion shape = shapes.get(index);
                FaceData face = new FaceData();
                // Builds a one-face FaceData from the renderer's current points and its first four
                // weights. It then reruns InterPoint to get 171 points, which are stored in the
                // selected face's shape.
                float[] points = detectResult.getLandmarkPoints(index);
                float[] baseInfo = detectResult.getLandmarkWeights(index);

                if (baseInfo == null || points == null) return;
                face.setDetectWidth(shape.getDetectWidth());
                face.setDetectHeight(shape.getDetectHeight());
                face.addMTFaceFeatureToFaceData(face.nativeInstance(), shape.getDetectWidth(), shape.getDetectHeight(), 0,
                        baseInfo[0], baseInfo[1], baseInfo[2], baseInfo[3], points, 0f, 0f, 0f, 0, 0, 0);
                InterPoint interPoint = new InterPoint();
                interPoint.run(face);
                // Index 0 is used because the rebuilt FaceData holds only this face.
                ArrayList<PointF> newPoints = interPoint.getLandmarks(0, InterPoint.PointType.TYPE_171);
                shape.setLandmarks(newPoints);
            });
        } else {
            editorRenderer.requestRender();
        }
    }

    @UiThread
    public void saveImage(FaceLayoutMapper faceLayoutMapper) {
        // With nothing new since the last save and a known path, the previous path is posted again
        // without writing a file.
        if (!canSaveEdits() && !TextUtils.isEmpty(imagePath2)) {
            getSavedPathLive().postValue(imagePath2);
            return;
        }
        // Returns silently when storage is unavailable, before loading is shown.
        if (!StorageUtils.checkStorageAvailable()) return;
        getLoadingLive().setValue(true);
        EasyEditorConfig.setLastSaveFilterId(editSession.getFilterEffect().getLevel());
        // Reading the result texture needs the GL thread, so saving, posting and baseline updates
        // all happen inside this task.
        editorRenderer.runOnGlThread(() -> {
            Bitmap bitmap = TextureHelper.readTexture(
                    editorRenderer.getResultTexture());
            String filePath = PathUtil.createSaveImagePath();
            BitmapSaver.saveJpegRecorded(bitmap, 0, filePath);
            getSavedPathLive().postValue(filePath);
            getLoadingLive().postValue(false);
            imagePath2 = filePath;
            // This snapshot becomes the baseline that canSaveEdits compares against.
            imagePath = new EditSnapshot(editSession);
            EditReporter.reportSave(editSession, faceLayoutMapper, sourceName);
        });
    }

    /**
     * Null or the current effect leaves the selection unchanged. Otherwise the face effect is
     * cleared.
     */
    public void setEditEffect(EditEffect editEffect) {
        if (editEffect != null && this.editEffect != editEffect) {
            this.faceEffect = null;
            this.editEffect = editEffect;
        }
    }

    /**
     * Selects the session filter effect. Picking the filter already in use returns early.
     * Otherwise the value becomes the filter's default alpha divided by 100 (80 gives 0.8) and the
     * level becomes the filter ID. Rendering happens only when the history records the change.
     */
    public void applyFilter(Filter filter) {
        setEditEffect(editSession.getFilterEffect());
        EditEffect filterEffect = getEditSession().getFilterEffect();
        if (filterEffect != null) {
            if (filter.getFilterId() == filterEffect.getLevel()) return;
            filterEffect.setValue(filter.getFilterDefaultAlpha() / 100f);
            filterEffect.setLevel(filter.getFilterId());
        }
        if (effectStateHelper.applyEditEffect(filterEffect)) {
            getEffectHelperLive().setValue(effectStateHelper);
            getEditSessionLive().setValue(editSession);
            editorRenderer.applyEditEffect(filterEffect, false);
            updateRender(true);
        }
    }

    /**
     * Returns false when both the index and the mode are unchanged. The renderer highlights a face
     * only when the index changes. For example, going from (2, 0) to (2, 1) returns true and only
     * updates the mode.
     */
    public boolean setFaceIndex(int clickFaceIndex, int faceMode) {
        if (this.faceMode == faceMode && this.faceIndex == clickFaceIndex) {
            return false;
        } else {
            if (this.faceIndex != clickFaceIndex) {
                editorRenderer.renderSelectedFace(clickFaceIndex);
            }
            this.faceIndex = clickFaceIndex;
            this.faceMode = faceMode;
        }
        return true;
    }

    /**
     * Copies the view's angle, scale, crop ratio, rotation and flip vectors into the session crop
     * state. The CropRotate value becomes 1 if anything changed or the image is cropped, and 0
     * otherwise. The overlay and the render are always applied. The crop state is published only
     * when the history records the change.
     */
    public void applyCropRotate(EditRotateCropView actionView) {
        CropState crop = editSession.getCropState();
        crop.setAngle(actionView.getFreeAngle());
        crop.setScale(actionView.getRotateScale());
        crop.setCropRect(actionView.getCropSelectedRectFRatio());
        crop.setRotation(actionView.getCurrentAngle());
        crop.setWidth(actionView.getFlipHorizonVector());
        crop.setHeight(actionView.getFlipVerticalVector());
        EditEffect effect = editSession.getEffect(EditEffectEnum.CropRotate);
        if (!crop.hasChanges() && !crop.isCropped()) {
            effect.setValue(0f);
        } else {
            effect.setValue(1f);
        }
        editorRenderer.applyOverlay(crop);
        if (effectStateHelper.applyFaceAndEditEffect(crop, effect)) {
            getEffectHelperLive().setValue(effectStateHelper);
            getEditSessionLive().setValue(editSession);
            getEffectStateLive().setValue(editSession.getCropState());
        }
        updateRender(true);
    }

    /**
     * With a network connection, starts a download for each static item for which
     * MakeupUtils.isHighVersion returns false. Without a network connection nothing happens.
     */
    public void saveMakeups(@NonNull List<MakeupEntity> entities) {
        boolean hasNetwork = com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(AppContext.getContext());
        for (MakeupEntity entity : entities) {
            if (MakeupUtils.isStaticItem(entity)) {
                if (hasNetwork && !MakeupUtils.isHighVersion(entity.getVersionControl(), entity.getMinVersion())) {
                    MakeupRepository.getInstance().startDownload(entity);
                }
            }
        }
    }

    /**
     * Overwrites the session from the request's snapshot. Enhance and GaldaRix steps rebuild the
     * input bitmap in the background. Other steps make the renderer reapply the session for the
     * face passed as request.getWidth(). The request, history and session are published on both
     * paths.
     */
    private void applyHistory(EditRequest request) {
        if (request == null) return;
        editSession.copyFrom(request.getActiveSnapshot());
        if (EditEffectHelper.isEnhanceEffect(request.getEffect())
                || EditEffectHelper.isGaldaRixEffect(request.getFaceEffect())) {
            applyEnhancement(bitmap -> {
                editorRenderer.setInputBitmap(bitmap);
                updateRender(true);
            });
        } else {
            editorRenderer.applyEditParamsForFace(request.getWidth(), editSession, false);
            updateRender(true);
            if (request.getFaceEffect() != null) {
                if (EditEffectHelper.isMakeupEffect(request.getFaceEffect().getEffectType())) {
                    // The makeup alpha is cached again from the restored item, so a later
                    // selectMakeup call restores this value.
                    FaceEffectItem item = editSession.getFaceEffect(request.getWidth(), request.getFaceEffect().getEffectType());
                    storeAlpha(request.getWidth(), item.getMaterialId(), item.getValue());
                }
            } else if (request.getCropState() != null) {
                getEffectStateLive().setValue(editSession.getCropState());
            }
        }
        getEffectLive().setValue(request);
        getEffectHelperLive().setValue(effectStateHelper);
        getEditSessionLive().setValue(editSession);
    }

    /**
     * DEFAULT is the mode set in the constructor. setMode accepts any int.
     */
    public @interface EditMode {
        int DEFAULT = 0;
        int ALTERNATE = 1;
    }
}
