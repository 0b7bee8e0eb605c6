/*
 * Lists the downloadable segmentation and landmark model packages, each constant carrying an id,
 * file name, download url, local paths, expected MD5 values and the preference keys under which
 * those values are cached. All values are computed when the enum class is first loaded, from
 * string resources formatted with HttpClientManager.getBaseUrl(),
 * ImageSegmentExecutor.getMaterialDir() and PathUtil, so the app context and base url must be
 * ready before any constant is touched. ArMaterialTask passes constants to
 * ImageSegmentExecutor.isModelReady and SegmentDownloadTask, and uses getUrl as the key for queue
 * lookup and progress.
 */
package com.elrovio.materialmanager.download;

import com.renvozo.global.billing.util.AppContext;

import app.http.HttpClientManager;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.materialmanager.ImageSegmentExecutor;

/**
 * 分割模块枚举常量
 *
 */
public enum SegmentModel {
    /**
     * 人像分割
     */
    Human  (
            5
            , "human_model.zip"
            , true
            , "model/model_human.zip"
            ,  ImageSegmentExecutor.getMaterialDir() + "human_model.zip"
            , ""
            ,  ImageSegmentExecutor.getMaterialDir() + "HandModel/"
            , "45b9f19801327cae2b74f54534386819"
            , ""
            , "KEY_HUMAN_MODEL_BINARY_MD5"
            , ""

    ),

    /**
     * 宠物分割
     */
    Animal  (
            6
            , "animal_model.zip"
            , true
            , AppContext.getContext().getString(R.string.model_animal, HttpClientManager.getBaseUrl())
            ,  ImageSegmentExecutor.getMaterialDir() + "animal_model.zip"
            , ""
            , PathUtil.getFilesPath(AppContext.getContext(), "filter_material") + "/mode_file/"
            , "6f2befee3cbd334740e1c9b22a31c56e"
            , ""
            , "KEY_ANIMAL_MODEL_BINARY_MD5"
            , ""

    ),

    /**
     * 3D人脸点
     */
    Face3D  (
            8
            , "LibMT3DFace_new.zip"

            , true
            , "model/model_face_3d.zip"
            ,  ImageSegmentExecutor.getMaterialDir() + "LibMT3DFace_new.zip"
            , ""
            ,  ImageSegmentExecutor.getMaterialDir()
            , "17a707addf9f651dc485a962bf9289a9"
            , ""
            , "KEY_FACE_3D_MD5"
            , ""

    ),

    /**
     * 焦外分割
     */
    SoftFocus  (
            9
            , "softFocusZip/1103.bin"
            , true
            , AppContext.getContext().getString(R.string.model_soft_focus, HttpClientManager.getBaseUrl())
            ,  ImageSegmentExecutor.getMaterialDir() + "softFocusZip/1103.bin"
            , ""
            ,  ImageSegmentExecutor.getMaterialDir() + "style/defocus/Kernel"
            , "a00ae676a6ffb48c7f64dfc4c3cf2f3c"
            , ""
            , "KEY_MODEL_SOFT_FOCUS_MD5"
            , ""

    ),

    /**
     * 颈部锁链
     */
    Necklace  (
            17
            , "necklace.zip"
            , true
            , AppContext.getContext().getString(R.string.model_necklace, HttpClientManager.getBaseUrl())
            ,  ImageSegmentExecutor.getMaterialDir() + "necklace.zip"
            , ImageSegmentExecutor.getMaterialDir() + "MTNeck_ptr_model.manis"
            ,  ImageSegmentExecutor.getMaterialDir()

            , "c87853eb988090cf91dc9b4ba9c588cb"
            , "0547c52bcfc54918f0d87f3659309ccf"
            , "KEY_NACKLACE_MODEL_BINARY_MD5"
            , "KEY_NACKLACE_MODEL_BINARY_MD5REAL-MODEL"

    ),

    /**
     * 手势
     */
    HandPose  (
            18
            , "hand_pose.zip"
            , true
            , AppContext.getContext().getString(R.string.model_hand_pose, HttpClientManager.getBaseUrl())
            ,  ImageSegmentExecutor.getMaterialDir() + "hand_pose.zip"
            , ""
            ,  ImageSegmentExecutor.getMaterialDir() + "HandModel/"
            , "3515771924c8acf06e711e6550cfe436"
            , ""
            , "KEY_HAND_POSE_MD5"
            , ""

    ),

    /**
     * New constants go above this semicolon and must follow the constructor's argument order.
     */
    ;

    /**
     * Set once at class load, but every field also has a setter; each constant is a single shared
     * instance, so a setter call changes the value for every user in the process.
     */
    private int id; // 唯一编号
    private String name;// 文件名
    /**
     * Every constant passes true.
     */
    private boolean isNeedUnzip; // 是否需要解压
    /**
     * Human and Face3D hold a relative path literal here, while Animal, SoftFocus, Necklace and
     * HandPose resolve a string resource against the base url.
     */
    private String url; // 下载链接
    private String path; // 最终使用的文件路径
    /**
     * Human and HandPose share the same unzip directory, and Face3D and Necklace both unzip
     * straight into the material directory.
     */
    private String unzipPath; // 解压后文件路径
    private String md5; // 最终文件是否已经下载好的校验MD5
    private String spKey; // 上述md5保存在数据中的键值
    /**
     * Only Necklace gives a non-blank realPath, realMd5 and realSpKey; every other constant passes
     * empty strings for all three.
     */
    private String realPath; // 真正使用的文件路径
    private String realMd5; // 真正使用的md5文件
    private String realSpKey; // 真正使用的md5缓存键值

    /**
     * Arguments come in a different order from the field list: realPath is sixth and unzipPath
     * seventh, then md5, realMd5, spKey and realSpKey. Necklace, for example, passes its .zip path
     * fifth, its model file path sixth and the material directory seventh.
     */
    SegmentModel(int id, String name, boolean isNeedUnzip, String url, String path, String realPath,
                     String unzipPath, String md5, String realMd5, String spKey, String realSpKey){
        this.id = id;
        this.name = name;
        this.isNeedUnzip = isNeedUnzip;
        this.url = url;
        this.path = path;
        this.realPath = realPath;
        this.unzipPath = unzipPath;
        this.md5 = md5;
        this.realMd5 = realMd5;
        this.spKey = spKey;
        this.realSpKey = realSpKey;
    }

    /**
     * Ids are not consecutive (5, 6, 8, 9, 17, 18), so they cannot stand in for ordinal positions.
     */
    public int getId() {
        return id;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getRealMd5() {
        return realMd5;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getRealSpKey() {
        return realSpKey;
    }

    public String getSpKey() {
        return spKey;
    }

    public String getUnzipPath() {
        return unzipPath;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNeedUnzip() {
        return isNeedUnzip;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedUnzip(boolean needUnzip) {
        isNeedUnzip = needUnzip;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRealMd5(String realMd5) {
        this.realMd5 = realMd5;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public void setRealSpKey(String realSpKey) {
        this.realSpKey = realSpKey;
    }

    public void setSpKey(String spKey) {
        this.spKey = spKey;
    }

    public void setUnzipPath(String unzipPath) {
        this.unzipPath = unzipPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
