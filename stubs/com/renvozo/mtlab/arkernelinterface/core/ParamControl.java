// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// The parameter controls of a part: sliders, strings and colours, holding their current values.
package com.renvozo.mtlab.arkernelinterface.core;

public class ParamControl {
    public static class ARKernelParamControlJNI {
        protected int paramType;
        protected int paramFlag;

        /** 1 slider, 3 string, 4 colour. */
        public int getParamType() {
            return paramType;
        }

        public int getParamFlag() {
            return paramFlag;
        }

        /** Hands the current value on to the kernel (nothing to hand it to here). */
        public void dispatch() {
        }
    }

    public static class ARKernelParamSliderControlJNI extends ARKernelParamControlJNI {
        private float defaultValue;
        private float currentValue;

        public ARKernelParamSliderControlJNI() {
            paramType = 1;
        }

        public float getDefaultValue() {
            return defaultValue;
        }

        public float getCurrentValue() {
            return currentValue;
        }

        public void setCurrentValue(float value) {
            currentValue = value;
        }
    }

    public static class ARKernelParamColorControlJNI extends ARKernelParamControlJNI {
        private float[] currentValue;

        public ARKernelParamColorControlJNI() {
            paramType = 4;
        }

        public float[] getCurrentRGBAValue() {
            return currentValue;
        }

        public void setCurrentRGBAValue(float[] value) {
            currentValue = value;
        }
    }

    public static class ARKernelParamStringControlJNI extends ARKernelParamControlJNI {
        private String stringKey = "";
        private String currentValue;

        public ARKernelParamStringControlJNI() {
            paramType = 3;
        }

        public String getStringKey() {
            return stringKey;
        }

        public String getCurrentValue() {
            return currentValue;
        }

        public void setCurrentValue(String value) {
            currentValue = value;
        }
    }
}
