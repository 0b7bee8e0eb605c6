/*
 * Carries a set of image state switches and a label, and can be written to and rebuilt from an
 * Android Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a Parcel is read back in the order it was written. CREATOR is the hook Android
 * uses to rebuild instances.
 */
package com.telriren.iconsticker.patchedworld.imageware.image_process;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片的状态标识类
 */
class ImageStateFlags implements Parcelable {
    public boolean flipped = false;
    public boolean rotated = false;
    public boolean visible = true;
    public boolean ready = false;
    public boolean valid = true;
    /**
     * Starts as the empty string, but ImageProcessProcedure.reset sets it to null. writeString and
     * readString carry a null through the parcel.
     */
    public String label = "";
    public boolean dirty = false;
    public boolean locked = false;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.flipped ? (byte) 1 : (byte) 0);
        dest.writeByte(this.rotated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ready ? (byte) 1 : (byte) 0);
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
        dest.writeString(this.label);
        dest.writeByte(this.dirty ? (byte) 1 : (byte) 0);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
    }

    public ImageStateFlags() {
    }

    /**
     * Any non-zero byte reads back as true. The reads mirror the write order exactly.
     */
    protected ImageStateFlags(Parcel in) {
        this.flipped = in.readByte() != 0;
        this.rotated = in.readByte() != 0;
        this.visible = in.readByte() != 0;
        this.ready = in.readByte() != 0;
        this.valid = in.readByte() != 0;
        this.label = in.readString();
        this.dirty = in.readByte() != 0;
        this.locked = in.readByte() != 0;
    }

    /**
     * Needed by Parcelable so that createFromParcel goes through the Parcel constructor.
     */
    public static final Parcelable.Creator<ImageStateFlags> CREATOR = new Parcelable.Creator<ImageStateFlags>() {
        @Override
        public ImageStateFlags createFromParcel(Parcel source) {
            return new ImageStateFlags(source);
        }

        @Override
        public ImageStateFlags[] newArray(int size) {
            return new ImageStateFlags[size];
        }
    };
}
