package com.elrovio.camera.datas;

/**
 * The default beauty config of the user's group (the stored JSON of DefaultConfigPrefs): levels as
 * fractions 0..1 (face values are offsets around the middle), read by the camera at start.
 */
public class BeautyDefaultConfigVaule {

    public Beauty beauty = new Beauty();
    public Face face = new Face();
    public Alpha smooth = new Alpha();
    public Alpha skinColorLight = new Alpha();
    public MakeupDefault makeupDefault = new MakeupDefault();

    public static class Beauty {
        public float removeBlackEye;
        public float lightenEye;
        public float whitenTeeth;
        public boolean removeBeverageAcneSwitch;

        public float getRemoveBlackEye() {
            return removeBlackEye;
        }

        public float getLightenEye() {
            return lightenEye;
        }

        public float getWhitenTeeth() {
            return whitenTeeth;
        }
    }

    public static class Face {
        public float bigEyeValue;
        public float noseWidthValue;
        public float jawValue;
        public float thinFaceValue;
        public float mouthValue;

        public float getBigEyeValue() {
            return bigEyeValue;
        }

        public float getNoseWidthValue() {
            return noseWidthValue;
        }

        public float getJawValue() {
            return jawValue;
        }

        public float getThinFaceValue() {
            return thinFaceValue;
        }

        public float getMouthValue() {
            return mouthValue;
        }
    }

    public static class Alpha {
        public float alpha;

        public float getAlpha() {
            return alpha;
        }
    }

    public static class MakeupDefault {
        /** Whether the default makeup is on. */
        public boolean makeupSwitch = true;
    }
}
