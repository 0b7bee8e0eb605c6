package com.elrovio.camera.montage.bean;

/**
 * The user's adjustments of a montage material's face, eyes, eyebrows, mouth, nose and moustaches:
 * scale factors (1 = unchanged) and offsets (0 = unchanged), the values last applied to the
 * material (last*), and each part's original place and size from its personal data (ori*).
 */
public class MontageAdjustParamsBean implements Cloneable {

    public PartParams faceParams;
    public PartParams eyeParams;
    public PartParams eyeBrowsParams;
    public PartParams mouthParams;
    public PartParams noseParams;
    public PartParams moustacheParams;
    public PartParams moustache2Params;

    public static class PartParams implements Cloneable {
        public double scaleFactor = 1.0;
        public double scaleFactorX = 1.0;
        public double scaleFactorY = 1.0;
        public double xOffset;
        public double yOffset;
        public double lastScaleFactor = 1.0;
        public double lastScaleFactorX = 1.0;
        public double lastScaleFactorY = 1.0;
        public double lastXOffset;
        public double lastYOffset;
        public double oriMoveX;
        public double oriMoveY;
        public double oriSizeX;
        public double oriSizeY;

        PartParams() {
        }

        PartParams(MontagePersonalDataBean.Part part) {
            if (part != null) {
                oriMoveX = part.getMovex();
                oriMoveY = part.getMovey();
                oriSizeX = part.getScalex();
                oriSizeY = part.getScaley();
            }
        }

        void saveCurrentToLast() {
            lastScaleFactor = scaleFactor;
            lastScaleFactorX = scaleFactorX;
            lastScaleFactorY = scaleFactorY;
            lastXOffset = xOffset;
            lastYOffset = yOffset;
        }

        @Override
        public PartParams clone() {
            try {
                return (PartParams) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Gives every part that bean lacks (or a new bean, when bean is null) unchanged params with
     * the original place and size of that part in personalData; returns the bean.
     */
    public static MontageAdjustParamsBean fixAdjustParamsBeanIfAbsent(MontageAdjustParamsBean bean, MontagePersonalDataBean personalData) {
        if (bean == null) {
            bean = new MontageAdjustParamsBean();
        }
        if (bean.faceParams == null) {
            bean.faceParams = new PartParams(personalData.getFace());
        }
        if (bean.eyeParams == null) {
            bean.eyeParams = new PartParams(personalData.getEye());
        }
        if (bean.eyeBrowsParams == null) {
            bean.eyeBrowsParams = new PartParams(personalData.getEyebrow());
        }
        if (bean.mouthParams == null) {
            bean.mouthParams = new PartParams(personalData.getMouth());
        }
        if (bean.noseParams == null) {
            bean.noseParams = new PartParams(personalData.getNose());
        }
        if (bean.moustacheParams == null) {
            bean.moustacheParams = new PartParams(personalData.getMustache());
        }
        if (bean.moustache2Params == null) {
            bean.moustache2Params = new PartParams(personalData.getMustache2());
        }
        return bean;
    }

    /** Marks the current values as applied to the material. */
    public void saveCurrentToLast() {
        for (PartParams params : new PartParams[]{faceParams, eyeParams, eyeBrowsParams, mouthParams, noseParams, moustacheParams, moustache2Params}) {
            if (params != null) {
                params.saveCurrentToLast();
            }
        }
    }

    /** A copy with its own part params. */
    @Override
    public Object clone() {
        try {
            MontageAdjustParamsBean copy = (MontageAdjustParamsBean) super.clone();
            copy.faceParams = faceParams == null ? null : faceParams.clone();
            copy.eyeParams = eyeParams == null ? null : eyeParams.clone();
            copy.eyeBrowsParams = eyeBrowsParams == null ? null : eyeBrowsParams.clone();
            copy.mouthParams = mouthParams == null ? null : mouthParams.clone();
            copy.noseParams = noseParams == null ? null : noseParams.clone();
            copy.moustacheParams = moustacheParams == null ? null : moustacheParams.clone();
            copy.moustache2Params = moustache2Params == null ? null : moustache2Params.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
