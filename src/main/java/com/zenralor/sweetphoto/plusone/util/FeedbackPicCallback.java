/*
 * Carries the result of one picture's cloud-storage upload back into FeedbackPicUploader. It sends
 * the upload result, with the key, context and third value stored at construction, to
 * onPictureUploaded, and sends progress to UploadProgressHelper.
 */
package com.zenralor.sweetphoto.plusone.util;

import android.content.Context;

import com.elrovio.util.CloudStorageUploader;
import com.elrovio.util.UploadProgressHelper;

/**
 * 图片上传回调，用于监听反馈图片的上传结果
 */
public final class FeedbackPicCallback implements CloudStorageUploader.UploadCallback {

    //定义是chatKey键
    private final String chatKey;

    //定义是context上下文
    private final Context appContext;

    //提交反馈时附带的联系方式
    private final String imagePath;

    public FeedbackPicCallback(String chatKey, Context appContext, String imagePath) {
        this.chatKey = chatKey;
        this.appContext = appContext;
        // FeedbackPicUploader passes the local picture path as chatKey and the contact as
        // imagePath.
        this.imagePath = imagePath;
    }

    //上传回应的结果
    @Override
    public final void onResult(String url, String cloudKey) {
        // url and cloudKey come from the uploader. An empty url is handled downstream as a
        // failure.
        FeedbackPicUploader.onPictureUploaded(chatKey, appContext, imagePath, url, cloudKey);
    }


    @Override
    public void onProgress(long currentSize, long totalSize) {
        // The callback itself is passed along, so progress can be tied to this upload.
        UploadProgressHelper.reportProgress(this, currentSize, totalSize);
    }
}
