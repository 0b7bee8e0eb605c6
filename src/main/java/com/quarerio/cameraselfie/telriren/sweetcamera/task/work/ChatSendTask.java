/*
 * Sends user feedback text. It builds a chat record from the request's content and hands the
 * record, the content and a contact to the feedback picture uploader. It then reports an empty
 * result to the callback.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.task.work;

import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.UseCase;
import com.zenralor.sweetphoto.bean.Chat;
import com.zenralor.sweetphoto.plusone.util.FeedbackContactStore;
import com.zenralor.sweetphoto.plusone.util.FeedbackPicUploader;

import com.renvozo.global.billing.util.AppContext;

public class ChatSendTask extends UseCase<ChatSendTask.ChatRequest, ChatSendTask.ChatResult> {

    @Override
    protected void run(ChatRequest request) {
        // Empty or null content ends the task with no callback at all.
        if (TextUtils.isEmpty(request.getContent())) {
            return;
        }
        // A stored contact is preferred. When none is saved, the class's support address constant
        // is used instead.
        String contact = FeedbackContactStore.getContactWay(AppContext.getContext());
        if (TextUtils.isEmpty(contact)) {
            contact = ChatRequest.SUPPORT_EMAIL;
        }

        Chat userChat = new Chat();
        userChat.setRole(0);
        userChat.setTime("");
        userChat.setId(0.0f);
        userChat.setChatFail(false);
        userChat.setHasimg(1);
        userChat.setContent(request.getContent());
        userChat.setUploadState(0);

        FeedbackPicUploader.uploadFeedbackPic(AppContext.getContext(), request.getContent(), contact, userChat);


        // Success is reported as soon as uploadFeedbackPic returns. The result carries no
        // information about the upload.
        getCallback().onSuccess(new ChatResult());
    }

    public static class ChatRequest implements UseCase.UseCaseRequest {

        private static final String SUPPORT_EMAIL = "support@feedback.example";

        private String content;

        public ChatRequest(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    public static class ChatResult implements UseCase.UseCaseResponse {

    }
}
