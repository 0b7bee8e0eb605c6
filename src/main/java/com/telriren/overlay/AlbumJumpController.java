package com.telriren.overlay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntityRegistry;
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceDetector;
import com.elrovio.camera.detect.PipelineFactory;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.mvp.CameraParamsModel;
import com.elrovio.camera.mvp.FilterParamsModel;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.elrovio.util.BitmapSaver;
import com.renvozo.core.types.NativeBitmap;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.easyfoto.sub.SubModuleEnum;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 处理从系统相册/相机跳转到 TelriRen18Activity 编辑页的逻辑
 */
public class AlbumJumpController {

    public static final String TAG = "AlbumJumpController";
    public static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_IS_FROM_ALBUM_SELECT = "EXTRA_IS_FROM_ALBUM_SELECT";

    private CameraParamsModel cameraParams;
    private FilterParamsModel filterParams;
    private boolean fromCamera = false;
    private SelfiePhotoData photoData;

    /**
     * Returns a single-entry map under the "来源" key, whose value is one of two labels chosen by
     * the flag.
     */
    public static Map<String, String> buildSourceParams(boolean fromCamera) {
        Map<String, String> params = new HashMap<>(4);
        params.put("来源", fromCamera ? "自拍" : "相册");
        return params;
    }


    /**
     * Storing the models also marks the controller as coming from the camera; only
     * setFromCamera(false) turns that back off.
     */
    public void setModels(CameraParamsModel cameraParams, FilterParamsModel filterParams) {
        this.cameraParams = cameraParams;
        this.filterParams = filterParams;
        this.fromCamera = true;
    }


    public boolean isFromCamera() {
        return fromCamera;
    }

    public Map<String, String> getSourceParams() {
        return buildSourceParams(fromCamera);
    }

    public void setFromCamera(boolean fromCamera) {
        this.fromCamera = fromCamera;
    }

    /**
     * 构造 WebEntity 跳转到 TelriRen18Activity
     */
    public void openEditor(Activity activity, CAImageInfo info, int requestCode, boolean isFromAlbum) {
        // An entity that reports a push is dropped, so the editor then opens without any deep
        // link.
        WebEntity webEntity = (WebEntity) activity.getIntent().getSerializableExtra("KEY_WEB_ENTITY");
        if (webEntity != null && webEntity.isHasPush()) {
            webEntity = null;
        }

        // The camera flow always uses 301 and ignores the caller's request code.
        int fixedRequestCode = fromCamera ? 301 : requestCode;
        TelriRen18Activity.Companion.startActivity(
                activity,
                info.getImagePath(),
                normalizeEntity(webEntity),
                fixedRequestCode,
                isFromAlbum
        );
    }

    private static WebEntity normalizeEntity(WebEntity entity) {
        if (entity == null) return null;
        if (!TextUtils.isEmpty(entity.getUriString())
                && entity.getUriString().startsWith("beautyplus://2")) {
            return entity;
        }
        if ("p_edit".equalsIgnoreCase(entity.getHost())) {
            return entity;
        }
        Uri.Builder builder = Uri.parse("beautyplus://2").buildUpon();
        if ("filter".equalsIgnoreCase(entity.getMode())) {
            builder.appendQueryParameter("subModule", "" + SubModuleEnum.Filter.getId());
            builder.appendQueryParameter("id", entity.getItem());
        } else if ("Remodel".equalsIgnoreCase(entity.getMode())) {
            builder.appendQueryParameter("subModule", "" + SubModuleEnum.Remold.getId());
        } else if ("ai_beauty".equalsIgnoreCase(entity.getMode())) {
            builder.appendQueryParameter("subModule", "" + SubModuleEnum.GaldaRix.getId());
        } else if ("remover".equalsIgnoreCase(entity.getMode())) {
            builder.appendQueryParameter("subModule", "" + SubModuleEnum.EliminationPen.getId());
        } else if ("Wrinkle".equalsIgnoreCase(entity.getMode())) {
            builder.appendQueryParameter("subModule", "" + SubModuleEnum.RemoveWrinkle.getId());
        } else if ("Relight".equalsIgnoreCase(entity.getMode())) {
            builder.appendQueryParameter("subModule", "" + SubModuleEnum.Relight.getId());
        } else if ("enhance".equalsIgnoreCase(entity.getMode())) {
            builder.appendQueryParameter("subModule", "" + SubModuleEnum.AiEnhance.getId());
        }
        return WebEntity.generateWebEntity(builder.build());
    }

    public void openGaldaRix(Activity activity, CAImageInfo info, int requestCode) {
        // The mode is turned into the GaldaRix subModule form and registered before the editor
        // starts.
        WebEntity webEntity = normalizeEntity(WebEntity.generateWebEntity(Uri.parse("beautyplus://meiyan?mode=ai_beauty")));
        // The entity is put in the shared registry before the launch; the caller's request code is
        // passed through unchanged and isFromAlbum is false.
        WebEntityRegistry.getInstance().addEntity(webEntity);
        TelriRen18Activity.Companion.startActivity(
                activity,
                info.getImagePath(),
                webEntity,
                requestCode,
                false
        );
    }

    /**
     * 使用已有 WebEntity 启动编辑页
     */
    public static void openEditorWithEntity(Activity activity, String avatarUrl, WebEntity webEntity) {
        // The entity is passed as given, without normalizeEntity, using the fixed request code 39
        // and isFromAlbum set to false.
        TelriRen18Activity.Companion.startActivity(
                activity,
                avatarUrl,
                webEntity,
                39,
                false
        );
    }

    /**
     * Returns true only when every listed file decodes and every save that is attempted succeeds.
     * It returns false when not in style mode or when the source folder cannot be listed. An empty
     * folder yields true.
     */
    public boolean runBatchEffectCheck() {
        // 仅风格模式（4）支持批处理
        if (cameraParams == null || cameraParams.getCameraMode() != 4) {
            Debug.info(TAG, "dev 不是风格模式 暂不支持批处理");
            return false;
        }
        File batchEffectFile = new File("sdcard/AutoEffectCheck");
        File[] fileList = batchEffectFile.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if (fileList == null) {
            return false;
        }
        boolean saveFileSuccess = true;
        Debug.info(TAG, "dev 开始读取批处理");

        File saveFolder = new File("/sdcard/AutoEffectCheckAfter");
        if (!saveFolder.exists()) {
            boolean success = saveFolder.mkdirs();
            // A failed mkdirs is only logged; the loop still runs, and its saves into the missing
            // folder then report failure.
            if (!success) {
                Debug.error(TAG, "dev 创建文件夹失败,path=" + saveFolder.getPath());
            }
        }

        // One photo-data object, built from the current models, is shared by every file in the
        // loop.
        photoData = SelfiePhotoData.createSelfieData(null, cameraParams, filterParams, true);
        for (int i = 0; i < fileList.length; i++) {
            File file = fileList[i];

            String filePath = file.getPath();
            Debug.info(TAG, "dev doBatchEffect No." + i + ", start:" + filePath);

            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (null != bitmap) {
                NativeBitmap nativeBitmap = NativeBitmap.createBitmap(bitmap);
                // Faces are detected on a native copy that is recycled straight away; only the
                // detection result goes on to the pipeline.
                MTFaceResult faceResult = FaceDetector.getInstance().detectFace(nativeBitmap);
                nativeBitmap.recycle();

                Bitmap resultBitmap = PipelineFactory.buildStyleInfoPipeline(bitmap, photoData)
                        .setFaceResult(faceResult)
                        .process(false, true);

                String fileName = file.getName();
                // Drops the text from the last dot onward, e.g. "a.b.jpg" becomes "a.b" and the
                // output is "a.b_After.jpg".
                String fileName2 = fileName.substring(0, fileName.lastIndexOf("."));
                String afterEffectPath = "/sdcard/AutoEffectCheckAfter/" + fileName2 + "_After.jpg";
                File file1 = new File(afterEffectPath);
                // Any earlier output with the same name is removed first, so the save writes a
                // fresh file.
                if (file1.exists()) {
                    file1.delete();
                }
                NativeBitmap nativeBitmap1 = NativeBitmap.createBitmap(resultBitmap);

                if (nativeBitmap1 != null) {
                    boolean saveFileAfterFxSuccess = BitmapSaver.saveNativeBitmap(nativeBitmap1, afterEffectPath);
                    nativeBitmap1.recycle();
                    // The non-short-circuit & keeps a failure once recorded; when the native copy
                    // is null, nothing is saved and the flag is left as it was.
                    saveFileSuccess = saveFileSuccess & saveFileAfterFxSuccess;
                }

                Debug.info(TAG, "dev doBatchEffect end, picture name:" + fileName2 + "_After.jpg");
                // 本次批处理结束
                bitmap.recycle();
                resultBitmap.recycle();
            } else {
                Debug.error(TAG, "dev file can not load to bitmap");
                // An undecodable file marks the whole run as failed, but the remaining files are
                // still processed.
                saveFileSuccess = false;
            }
        }
        Debug.info(TAG, "dev 批处理结束");
        return saveFileSuccess;
    }
}
