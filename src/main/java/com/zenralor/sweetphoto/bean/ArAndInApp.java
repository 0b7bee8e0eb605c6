package com.zenralor.sweetphoto.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The AR materials a paid package contains, as the package's items JSON lists them.
 */
public class ArAndInApp extends BaseBean {

    public static class Item extends BaseBean {
        @SerializedName("number")
        private String number;
        @SerializedName("sample_picture")
        private String samplePicture;

        public String getNumber() {
            return number;
        }

        public String getSamplePicture() {
            return samplePicture;
        }
    }
}
