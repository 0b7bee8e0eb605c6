package com.elrovio.camera.fastcapture;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseArray;

import com.elrovio.camera.lookwheel.StyleInfo;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupEntity;
import com.elrovio.camera.mvp.CameraParamsModel;
import com.elrovio.camera.mvp.FilterParamsModel;
import com.elrovio.camera.param.MakeupParam;
import com.elrovio.comic.entity.WaterEntity;
import com.elrovio.statistics.SelfieStatisticBean;
import com.quarerio.cameraselfie.telriren.sweetcamera.data.BeautyFaceBodyEntity;
import com.renvozo.core.types.FaceData;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.EffectState;
import com.zenralor.sweetphoto.bean.Filter;
import com.zenralor.sweetphoto.bean.LookMaterial;

import java.util.HashMap;
import java.util.List;

/**
 * One captured (or album) selfie on its way from the camera to the confirm page: the picture
 * itself (raw data or rendered bitmaps), where it is saved, and the effects that were live when
 * it was taken, which the save, share and statistics steps read.
 */
public class SelfiePhotoData {

    /** Picture ratio at capture: 1 is 4:3, 2 is 1:1, 3 is full screen. */
    public int mTakePictureRatio;
    /** Light (GaldaRix) strength in percent, set by the confirm page. */
    public int galdaRixProgress;

    private byte[] mData;
    private int exif;
    private int x;
    private int y;
    private int width;
    private int height;
    private int screenOrientation;
    private int mImageMaxSize;

    private Bitmap screenShotBitmap;
    private Bitmap glEffectBitmap;
    private Bitmap glOriBitmap;
    private boolean screenShot;

    private String mSavePath;
    private String mSaveOriginalPath;
    private String backUpPath;
    private String mAlbumPhotoPath;
    private Uri saveUri;
    private String cropValue;
    private WebEntity mWebEntity;

    private boolean mIsFullScreen;
    private boolean mFromAlbum;
    private boolean mCapture;
    private boolean mIsDark;
    private boolean mIsBlur;
    private boolean mIsAr;
    private boolean mNeedSaveOriginal;
    private boolean front;
    private boolean fillLight;
    private boolean fastCapture;
    private String flashMode = "off";
    private int delayMode;
    private int takePictureBtn;
    private int exportValue;

    private Filter filter;
    private Filter movieFilter;
    private int filterId;
    private int filterGroup;
    private boolean useLookPresetFilter;
    private StyleInfo styleInfo;
    private boolean styleMode;
    private EffectState lookEffectBean;
    private LookMaterial lookMaterial;
    private List<BeautyFaceBodyEntity> beautyEntities;
    private int mBeautyLevel;
    private int[] mkingAlpha = new int[16];
    private float clarityAlpha;
    private boolean needBodyLiftEffect;
    private SparseArray<MakeupEntity> makeupWrappers;
    private SparseArray<MakeupEntity> makeupStyleMaterials;
    private HashMap<Integer, MakeupParam> makeupParamMap;

    private ArMaterial arMaterial;
    private int mArMaterialId;
    private long arMaterialLongId;
    private int arMaterialGroup;
    private int arEntityGroupNumber;
    private int mArFaceCount;
    private boolean arNeedWaterMark;
    private boolean lastClickAr;
    private boolean useArFilter;
    private boolean arGiphy;
    private boolean arCore;
    private boolean arVideoReward;
    private int bottomBarState;

    private FaceData faceData;
    private MTFaceResult aiFaceData;
    private int faceCount;
    private int maleCount;
    private int femaleCount;

    private WaterEntity waterEntity;
    private SelfieStatisticBean statisticBean;

    /**
     * The data of one picture (raw bytes; null when it is a picture from the album) with the camera's and the
     * effects' state at that moment, as the confirm, save and statistics steps read them.
     */
    public static SelfiePhotoData createSelfieData(byte[] data, CameraParamsModel cameraParams,
                                                   FilterParamsModel filterParams, boolean fromAlbum) {
        SelfiePhotoData photoData = new SelfiePhotoData();
        photoData.setmData(data);
        photoData.setmFromAlbum(fromAlbum);
        photoData.setmCapture(!fromAlbum);
        if (cameraParams != null) {
            photoData.setFront(cameraParams.getCameraId() == 1);
            photoData.setFlashMode(cameraParams.getFlashMode());
            photoData.mTakePictureRatio = cameraParams.getPictureRatio();
            photoData.setFaceCount(cameraParams.getFaceCount());
            photoData.setFillLight(cameraParams.isAddLighten());
            photoData.setArGiphy(cameraParams.isHasArGiphyPicture());
        }
        if (filterParams != null) {
            photoData.setFilter(filterParams.getFilter());
            photoData.setFilterId(filterParams.getmFilterId());
            photoData.setFilterGroup(filterParams.getFilter() == null ? 0 : filterParams.getFilter().getGroupId());
            photoData.setArMaterial(filterParams.getArMaterialEntity());
            photoData.setmArMaterialId(filterParams.getArMaterialId());
            photoData.setArMaterialLongId(filterParams.getArMaterialLongId());
            photoData.setArMaterialGroup(filterParams.getArMaterialGroup());
            photoData.setArCore(filterParams.isUseArCore());
            photoData.setUseArFilter(filterParams.isArFilter());
            photoData.setLastClickAr(filterParams.isLastClickAr());
            photoData.setmIsAr(filterParams.getArMaterialEntity() != null);
            photoData.setMkingAlpha(filterParams.getMkingAlpha() == null ? null : filterParams.getMkingAlpha().clone());
        }
        return photoData;
    }

    public byte[] getmData() { return mData; }
    public void setmData(byte[] mData) { this.mData = mData; }
    public int getExif() { return exif; }
    public void setExif(int exif) { this.exif = exif; }
    public int getX() { return x; }
    public void setX(int x) { this.x = x; }
    public int getY() { return y; }
    public void setY(int y) { this.y = y; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getScreenOrientation() { return screenOrientation; }
    public void setScreenOrientation(int screenOrientation) { this.screenOrientation = screenOrientation; }
    public int getmImageMaxSize() { return mImageMaxSize; }
    public void setmImageMaxSize(int mImageMaxSize) { this.mImageMaxSize = mImageMaxSize; }

    public Bitmap getScreenShotBitmap() { return screenShotBitmap; }
    public void setScreenShotBitmap(Bitmap screenShotBitmap) { this.screenShotBitmap = screenShotBitmap; }
    public Bitmap getGlEffectBitmap() { return glEffectBitmap; }
    public void setGlEffectBitmap(Bitmap glEffectBitmap) { this.glEffectBitmap = glEffectBitmap; }
    public Bitmap getGlOriBitmap() { return glOriBitmap; }
    public void setGlOriBitmap(Bitmap glOriBitmap) { this.glOriBitmap = glOriBitmap; }
    public boolean isScreenShot() { return screenShot; }
    public void setScreenShot(boolean screenShot) { this.screenShot = screenShot; }

    public String getmSavePath() { return mSavePath; }
    public void setmSavePath(String mSavePath) { this.mSavePath = mSavePath; }
    public String getmSaveOriginalPath() { return mSaveOriginalPath; }
    public void setmSaveOriginalPath(String mSaveOriginalPath) { this.mSaveOriginalPath = mSaveOriginalPath; }
    public String getBackUpPath() { return backUpPath; }
    public void setBackUpPath(String backUpPath) { this.backUpPath = backUpPath; }
    public String getmAlbumPhotoPath() { return mAlbumPhotoPath; }
    public void setmAlbumPhotoPath(String mAlbumPhotoPath) { this.mAlbumPhotoPath = mAlbumPhotoPath; }
    public Uri getSaveUri() { return saveUri; }
    public void setSaveUri(Uri saveUri) { this.saveUri = saveUri; }
    public String getCropValue() { return cropValue; }
    public void setCropValue(String cropValue) { this.cropValue = cropValue; }
    public WebEntity getmWebEntity() { return mWebEntity; }
    public void setmWebEntity(WebEntity mWebEntity) { this.mWebEntity = mWebEntity; }

    public boolean ismIsFullScreen() { return mIsFullScreen; }
    public void setmIsFullScreen(boolean mIsFullScreen) { this.mIsFullScreen = mIsFullScreen; }
    public boolean ismFromAlbum() { return mFromAlbum; }
    public void setmFromAlbum(boolean mFromAlbum) { this.mFromAlbum = mFromAlbum; }
    public boolean ismCapture() { return mCapture; }
    public void setmCapture(boolean mCapture) { this.mCapture = mCapture; }
    public boolean ismIsDark() { return mIsDark; }
    public void setmIsDark(boolean mIsDark) { this.mIsDark = mIsDark; }
    public boolean ismIsBlur() { return mIsBlur; }
    public void setmIsBlur(boolean mIsBlur) { this.mIsBlur = mIsBlur; }
    public boolean ismIsAr() { return mIsAr; }
    public void setmIsAr(boolean mIsAr) { this.mIsAr = mIsAr; }
    public boolean ismNeedSaveOriginal() { return mNeedSaveOriginal; }
    public void setmNeedSaveOriginal(boolean mNeedSaveOriginal) { this.mNeedSaveOriginal = mNeedSaveOriginal; }
    public boolean isFront() { return front; }
    public void setFront(boolean front) { this.front = front; }
    public boolean isFillLight() { return fillLight; }
    public void setFillLight(boolean fillLight) { this.fillLight = fillLight; }
    public boolean isFastCapture() { return fastCapture; }
    public void setFastCapture(boolean fastCapture) { this.fastCapture = fastCapture; }
    public String getFlashMode() { return flashMode; }
    public void setFlashMode(String flashMode) { this.flashMode = flashMode; }
    public int getDelayMode() { return delayMode; }
    public void setDelayMode(int delayMode) { this.delayMode = delayMode; }
    public int getTakePictureBtn() { return takePictureBtn; }
    public void setTakePictureBtn(int takePictureBtn) { this.takePictureBtn = takePictureBtn; }
    public int getExportValue() { return exportValue; }
    public void setExportValue(int exportValue) { this.exportValue = exportValue; }

    public Filter getFilter() { return filter; }
    public void setFilter(Filter filter) { this.filter = filter; }
    public Filter getMovieFilter() { return movieFilter; }
    public void setMovieFilter(Filter movieFilter) { this.movieFilter = movieFilter; }
    public int getFilterId() { return filterId; }
    public void setFilterId(int filterId) { this.filterId = filterId; }
    public int getFilterGroup() { return filterGroup; }
    public void setFilterGroup(int filterGroup) { this.filterGroup = filterGroup; }
    public boolean isUseLookPresetFilter() { return useLookPresetFilter; }
    public void setUseLookPresetFilter(boolean useLookPresetFilter) { this.useLookPresetFilter = useLookPresetFilter; }
    public StyleInfo getStyleInfo() { return styleInfo; }
    public void setStyleInfo(StyleInfo styleInfo) { this.styleInfo = styleInfo; }
    public boolean isStyleMode() { return styleMode; }
    public void setStyleMode(boolean styleMode) { this.styleMode = styleMode; }
    public EffectState getLookEffectBean() { return lookEffectBean; }
    public void setLookEffectBean(EffectState lookEffectBean) { this.lookEffectBean = lookEffectBean; }
    public LookMaterial getLookMaterial() { return lookMaterial; }
    public void setLookMaterial(LookMaterial lookMaterial) { this.lookMaterial = lookMaterial; }
    public List<BeautyFaceBodyEntity> getBeautyEntities() { return beautyEntities; }
    public void setBeautyEntities(List<BeautyFaceBodyEntity> beautyEntities) { this.beautyEntities = beautyEntities; }
    public int getmBeautyLevel() { return mBeautyLevel; }
    public void setmBeautyLevel(int mBeautyLevel) { this.mBeautyLevel = mBeautyLevel; }
    public int[] getMkingAlpha() { return mkingAlpha; }
    public void setMkingAlpha(int[] mkingAlpha) { this.mkingAlpha = mkingAlpha; }
    public float getClarityAlpha() { return clarityAlpha; }
    public void setClarityAlpha(float clarityAlpha) { this.clarityAlpha = clarityAlpha; }
    public boolean isNeedBodyLiftEffect() { return needBodyLiftEffect; }
    public void setNeedBodyLiftEffect(boolean needBodyLiftEffect) { this.needBodyLiftEffect = needBodyLiftEffect; }
    public SparseArray<MakeupEntity> getMakeupWrappers() { return makeupWrappers; }
    public void setMakeupWrappers(SparseArray<MakeupEntity> makeupWrappers) { this.makeupWrappers = makeupWrappers; }
    public SparseArray<MakeupEntity> getMakeupStyleMaterials() { return makeupStyleMaterials; }
    public void setMakeupStyleMaterials(SparseArray<MakeupEntity> makeupStyleMaterials) { this.makeupStyleMaterials = makeupStyleMaterials; }
    public HashMap<Integer, MakeupParam> getMakeupParamMap() { return makeupParamMap; }
    public void setMakeupParamMap(HashMap<Integer, MakeupParam> makeupParamMap) { this.makeupParamMap = makeupParamMap; }

    public ArMaterial getArMaterial() { return arMaterial; }
    public void setArMaterial(ArMaterial arMaterial) { this.arMaterial = arMaterial; }
    public int getmArMaterialId() { return mArMaterialId; }
    public void setmArMaterialId(int mArMaterialId) { this.mArMaterialId = mArMaterialId; }
    public long getArMaterialLongId() { return arMaterialLongId; }
    public void setArMaterialLongId(long arMaterialLongId) { this.arMaterialLongId = arMaterialLongId; }
    public int getArMaterialGroup() { return arMaterialGroup; }
    public void setArMaterialGroup(int arMaterialGroup) { this.arMaterialGroup = arMaterialGroup; }
    public int getArEntityGroupNumber() { return arEntityGroupNumber; }
    public void setArEntityGroupNumber(int arEntityGroupNumber) { this.arEntityGroupNumber = arEntityGroupNumber; }
    public int getmArFaceCount() { return mArFaceCount; }
    public void setmArFaceCount(int mArFaceCount) { this.mArFaceCount = mArFaceCount; }
    public boolean isArNeedWaterMark() { return arNeedWaterMark; }
    public void setArNeedWaterMark(boolean arNeedWaterMark) { this.arNeedWaterMark = arNeedWaterMark; }
    public boolean isLastClickAr() { return lastClickAr; }
    public void setLastClickAr(boolean lastClickAr) { this.lastClickAr = lastClickAr; }
    public boolean isUseArFilter() { return useArFilter; }
    public void setUseArFilter(boolean useArFilter) { this.useArFilter = useArFilter; }
    public boolean isArGiphy() { return arGiphy; }
    public void setArGiphy(boolean arGiphy) { this.arGiphy = arGiphy; }
    public boolean isArCore() { return arCore; }
    public void setArCore(boolean arCore) { this.arCore = arCore; }
    public boolean isArVideoReward() { return arVideoReward; }
    public void setArVideoReward(boolean arVideoReward) { this.arVideoReward = arVideoReward; }
    public int getBottomBarState() { return bottomBarState; }
    public void setBottomBarState(int bottomBarState) { this.bottomBarState = bottomBarState; }

    public FaceData getFaceData() { return faceData; }
    public void setFaceData(FaceData faceData) { this.faceData = faceData; }
    public MTFaceResult getAiFaceData() { return aiFaceData; }
    public void setAiFaceData(MTFaceResult aiFaceData) { this.aiFaceData = aiFaceData; }
    public int getFaceCount() { return faceCount; }
    public void setFaceCount(int faceCount) { this.faceCount = faceCount; }
    public int getMaleCount() { return maleCount; }
    public void setMaleCount(int maleCount) { this.maleCount = maleCount; }
    public int getFemaleCount() { return femaleCount; }
    public void setFemaleCount(int femaleCount) { this.femaleCount = femaleCount; }

    public WaterEntity getWaterEntity() { return waterEntity; }
    public void setWaterEntity(WaterEntity waterEntity) { this.waterEntity = waterEntity; }
    public SelfieStatisticBean getStatisticBean() { return statisticBean; }
    public void setStatisticBean(SelfieStatisticBean statisticBean) { this.statisticBean = statisticBean; }
}
