package com.telriren.iconsticker.patchedworld.imageware.image_process.types;

/**
 * 图片处理流水线中一张图的状态：原图
 */
public enum ImageState {
    ORIGINAL
}
