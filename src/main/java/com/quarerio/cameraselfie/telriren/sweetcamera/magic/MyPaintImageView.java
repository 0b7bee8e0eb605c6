/*
 * An ImageView that carries a pen's id, array type and list position, so the click listener
 * PenListAdapter attaches can tell from the clicked view which pen was tapped. onBindViewHolder
 * fills these three fields each time the view is bound.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyPaintImageView extends ImageView {
    //种类标示
    private String penId;
    //数组标示
    private int imageArrayType;
    //资源位置
    private int imageResPosition;

    public int getImageArrayType() {
        return imageArrayType;
    }

    public int getImageResPosition() {
        return imageResPosition;
    }

    public String getPenId() {
        return penId;
    }

    public void setImageArrayType(int imageArrayType) {
        this.imageArrayType = imageArrayType;
    }

    public void setImageResPosition(int imageResPosition) {
        this.imageResPosition = imageResPosition;
    }

    public void setPenId(String penId) {
        this.penId = penId;
    }

    public MyPaintImageView(Context context) {
        super(context);
    }

    public MyPaintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
