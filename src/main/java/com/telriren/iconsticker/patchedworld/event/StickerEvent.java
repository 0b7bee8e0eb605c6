package com.telriren.iconsticker.patchedworld.event;

import com.elrovio.cloudalbum.bean.CAImageInfo;

/**
 * 拼图中一张图被换掉：位置与新图，由拼图页经 EventBus 发给相册的拼图托盘
 */
public class StickerEvent {
    private int index;
    private CAImageInfo image;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public CAImageInfo getImage() {
        return image;
    }

    public void setImage(CAImageInfo image) {
        this.image = image;
    }
}
