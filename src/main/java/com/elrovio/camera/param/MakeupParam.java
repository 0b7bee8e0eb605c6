/*
 * Describes one makeup or AR material to apply: its id and type, resource paths, face limit,
 * alpha, AR core type, camera lock and force flags, and the reset and message settings from the
 * material's first rule. parseFromArMaterial fills it from an ArMaterial, copy duplicates it, and
 * equals and hashCode treat two instances as the same material whenever id and makeup type match.
 */
package com.elrovio.camera.param;

import com.zenralor.sweetphoto.bean.ArMaterial;

import java.io.Serializable;
import java.util.Objects;

public class MakeupParam implements Serializable {

    private long mId;
    private String mPlistPath;
    private String mResourcePath;
    /**
     * These defaults hold for every new instance, including those from parseFromArMaterial, which
     * leaves paths, face limit, default AR string, type, alpha, sound effect and the suit flags
     * untouched.
     */
    private int mMaxFaceCount = 5;
    private String mDefaultArString = "Happy";
    private int mMakeupType = MakeupTypeConst.TYPE_21;
    private float alpha = -1f;
    private int arCoreType = 0;
    private boolean mSoundEffect = false;
    private boolean isSuitSingleConfig;
    private boolean isCloseSuitOtherEffect;
    private String mName;

    /**
     * arMaterial must not be null because it is dereferenced at once; the camera lock and force
     * flags are copied straight across.
     */
    public static MakeupParam parseFromArMaterial(ArMaterial arMaterial) {
        MakeupParam makeupParam = new MakeupParam();
        makeupParam.setId(arMaterial.getId());
        makeupParam.setName(arMaterial.getTitle());
        makeupParam.setArCoreType(arMaterial.getArCoreType());
        makeupParam.setLockFrontCamera(arMaterial.isLockFrontCamera());
        makeupParam.setLockBackCamera(arMaterial.isLockBackCamera());
        makeupParam.setForceFrontCamera(arMaterial.isForceFrontCamera());
        makeupParam.setForceBackCamera(arMaterial.isForceBackCamera());
        // Rule fields are read only when the info, its rules array and at least one rule exist,
        // and only the first rule is used; otherwise the reset flags stay false and the message
        // strings stay null.
        if (arMaterial.getArMaterialInfo() != null && arMaterial.getArMaterialInfo().getRules() != null
                && arMaterial.getArMaterialInfo().getRules().length > 0) {
            makeupParam.setNeedResetBGM(arMaterial.getArMaterialInfo().getRules()[0].needResetBgm);
            // The material's sound reset flag is stored in the state reset field.
            makeupParam.setNeedResetState(arMaterial.getArMaterialInfo().getRules()[0].needResetSound);

            makeupParam.setMessageType(arMaterial.getArMaterialInfo().getRules()[0].messageType);
            makeupParam.setMessageWhat(arMaterial.getArMaterialInfo().getRules()[0].messageWhat);
        }
        return makeupParam;
    }

    public void setNeedResetBGM(boolean needResetBGM) {
        isNeedResetBGM = needResetBGM;
    }

    public void setNeedResetState(boolean needResetState) {
        isNeedResetState = needResetState;
    }

    /**
     * These four fields are public, so they can change without the setters; copy carries them over
     * too.
     */
    public String messageWhat;
    public String messageType;

    public boolean isNeedResetBGM;
    public boolean isNeedResetState;



    private boolean isLockBackCamera = false;
    private boolean isLockFrontCamera = false;

    private boolean isForceFrontCamera = false;
    private boolean isForceBackCamera = false;

    /**
     * Copies every field one by one; String fields share references, and Strings cannot change.
     */
    public MakeupParam copy() {
        MakeupParam param = new MakeupParam();
        param.mId = this.mId;
        param.mPlistPath = this.mPlistPath;
        param.mResourcePath = this.mResourcePath;
        param.mMaxFaceCount = this.mMaxFaceCount;
        param.mDefaultArString = this.mDefaultArString;
        param.mMakeupType = this.mMakeupType;
        param.alpha = this.alpha;
        param.arCoreType = this.arCoreType;
        param.mSoundEffect = this.mSoundEffect;
        param.isSuitSingleConfig = this.isSuitSingleConfig;
        param.isCloseSuitOtherEffect = this.isCloseSuitOtherEffect;
        param.isLockBackCamera = this.isLockBackCamera;
        param.isLockFrontCamera = this.isLockFrontCamera;
        param.isForceFrontCamera = this.isForceFrontCamera;
        param.isForceBackCamera = this.isForceBackCamera;
        param.mName = this.mName;
        param.messageWhat = this.messageWhat;
        param.messageType = this.messageType;
        param.isNeedResetBGM = this.isNeedResetBGM;
        param.isNeedResetState = this.isNeedResetState;
        return param;
    }

    public boolean isSuitSingleConfig() {
        return isSuitSingleConfig;
    }

    public boolean isForceFrontCamera() {
        return isForceFrontCamera;
    }

    public void setForceFrontCamera(boolean forceFrontCamera) {
        isForceFrontCamera = forceFrontCamera;
    }

    public boolean isForceBackCamera() {
        return isForceBackCamera;
    }

    public void setForceBackCamera(boolean forceBackCamera) {
        isForceBackCamera = forceBackCamera;
    }

    public void setSuitSingleConfig(boolean suitSingleConfig) {
        isSuitSingleConfig = suitSingleConfig;
    }

    public boolean isCloseSuitOtherEffect() {
        return isCloseSuitOtherEffect;
    }

    public void setCloseSuitOtherEffect(boolean closeSuitOtherEffect) {
        isCloseSuitOtherEffect = closeSuitOtherEffect;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public boolean isLockBackCamera() {
        return isLockBackCamera;
    }

    public void setLockBackCamera(boolean lockBackCamera) {
        isLockBackCamera = lockBackCamera;
    }

    public boolean isLockFrontCamera() {
        return isLockFrontCamera;
    }

    public void setLockFrontCamera(boolean lockFrontCamera) {
        isLockFrontCamera = lockFrontCamera;
    }


    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageWhat() {
        return messageWhat;
    }

    public void setMessageWhat(String messageWhat) {
        this.messageWhat = messageWhat;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public int getArCoreType() {
        return arCoreType;
    }

    public void setArCoreType(int arCoreType) {
        this.arCoreType = arCoreType;
    }

    /**
     * True for any non-zero arCoreType, negative values included.
     */
    public boolean isArCore() {
        return arCoreType != 0;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public String getPlistPath() {
        return mPlistPath;
    }

    public void setPlistPath(String plistPath) {
        this.mPlistPath = plistPath;
    }

    public String getResourcePath() {
        return mResourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.mResourcePath = resourcePath;
    }

    public int getMaxFaceCount() {
        return mMaxFaceCount;
    }

    public void setMaxFaceCount(int maxFaceCount) {
        this.mMaxFaceCount = maxFaceCount;
    }

    public String getDefaultArString() {
        return mDefaultArString;
    }

    public void setDefaultArString(String defaultArString) {
        this.mDefaultArString = defaultArString;
    }

    public int getMakeupType() {
        return mMakeupType;
    }

    public void setMakeupType(int makeupType) {
        this.mMakeupType = makeupType;
    }

    public boolean getSoundEffect() {
        return mSoundEffect;
    }

    public void setSoundEffect(boolean soundEffect) {
        this.mSoundEffect = soundEffect;
    }


    /**
     * Only mId and mMakeupType are compared, so two params with id 7 and type 21 are equal even
     * with different names, paths or alpha; the getClass check keeps a subclass instance from
     * equaling a base one.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o != null && MakeupParam.class == o.getClass()) {
                MakeupParam that = (MakeupParam) o;
                return this.mId == that.mId && this.mMakeupType == that.mMakeupType;
            } else {
                return false;
            }
        }
    }

    /**
     * Hashes the same two fields as equals, boxing the long and the int, so equal params get equal
     * hash codes.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.mId, this.mMakeupType});
    }
}
