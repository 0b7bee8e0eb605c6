package com.zenralor.sweetphoto.bean;

/**
 * One AR material shown in a paid package's dialog: the package, the material and its pictures.
 */
public class ArMaterialInAppEntity extends BaseBean {
    private int number;
    private int groupNumber;
    private int arNumber;
    private String bigImgPath;
    private String smallImgPath;

    public void setNumber(int number) {
        this.number = number;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public int getArNumber() {
        return arNumber;
    }

    public void setArNumber(int arNumber) {
        this.arNumber = arNumber;
    }

    public String getBigImgPath() {
        return bigImgPath;
    }

    public void setBigImgPath(String bigImgPath) {
        this.bigImgPath = bigImgPath;
    }

    public void setSmallImgPath(String smallImgPath) {
        this.smallImgPath = smallImgPath;
    }
}
