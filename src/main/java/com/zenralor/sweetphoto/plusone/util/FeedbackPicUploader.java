/*
 * Runs a feedback picture through three stages: cloud upload, feedback submission and local
 * cleanup. uploadFeedbackPic records the chat in pendingChats under its local path, marks it
 * uploading, saves it, posts it on EventBus and queues a slow background task. That task checks
 * the network and uploads the file; onPictureUploaded then maps the returned url to the local path
 * in pathByRemoteKey and submits the feedback. The API callbacks use both static maps to find the
 * chat again. They either mark it failed, or fill in the server's values and then delete the
 * pending row and the local file.
 */
package com.zenralor.sweetphoto.plusone.util;

import android.content.Context;
import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.CloudStorageUploader;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.sweetphoto.api.APIException;
import com.zenralor.sweetphoto.api.ApiCallback;
import com.zenralor.sweetphoto.api.FeedbackAPI;
import com.zenralor.sweetphoto.api.FeedbackInfo;
import com.zenralor.sweetphoto.bean.Chat;
import com.zenralor.sweetphoto.bean.ChatFiled;
import com.zenralor.sweetphoto.bean.ChatResponse;
import com.zenralor.sweetphoto.bean.ErrorBean;
import com.zenralor.sweetphoto.oauth.OauthBean;
import com.zenralor.sweetphoto.oauth.OauthStorage;

import app.beauty.prefs.AppSettings;
import app.cache.store.ChatStore;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈图片上传
 */
public class FeedbackPicUploader {

    private static final String TAG = "c";

    /**
     * 待上传
     */
    public static final int STATE_IDLE = 0;
    /**
     * 正在上传
     */
    public static final int STATE_UPLOADING = 1;
    /**
     * 上传结束
     */
    public static final int STATE_UPLOADED = 2;

    private static OauthBean oauthBean;
    /**
     * Created lazily by getDatabase and shared by every static method.
     */
    private static ChatStore database;
    private static int lastUploadId = -1;
    private static String lastError = "";

    /**
     * Sending message that 's Uploading.
     */
    static Map<String, Chat> pendingChats = new HashMap<>(16);

    /**
     * Key: cloudKey
     * Value: Local File Path.
     */
    static Map<String, String> pathByRemoteKey = new HashMap<>(16);

    /**
     * 上传图片
     */
    private static void uploadPicture(Context context, String picPath, String contact) {
        //若没有网络则报错退出
        if (!com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(context)) {
            // With no network the chat is only looked up, not removed. If the lookup yields null,
            // onUploadError just logs.
            Chat chat = pendingChats.get(picPath);
            onUploadError(context, context.getString(R.string.error_network), chat);
            return;
        }
        //上传图片到云存储
        CloudStorageUploader.upload(picPath, new FeedbackPicCallback(picPath, context, contact));
    }


    /**
     * 上传错误时进行提示
     */
    private static void onUploadError(final Context context, String error, Chat chat) {
        //上传进行提示
        Debug.warn(TAG, ">>>uploadPic error = " + error);
        //不为空设置状态
        if (chat != null) {
            // UPLOADED means finished, not succeeded: the fail flag tells the two apart. The chat
            // is saved and posted so that listeners redraw it as failed.
            chat.setChatFail(true);
            chat.setUploadState(STATE_UPLOADED);
            //保存消息进入数据库
            saveChatToDb(context, chat);
            //上传图片事件
            EventBus.getDefault().post(chat);
        }
    }

    /**
     * 上传反馈图片
     *
     * @param context 安卓的上下文
     * @param imgPath 图像的路径
     * @param contact 联系方式
     * @param chat    聊天内容
     */
    public static void uploadFeedbackPic(final Context context,
                                         final String imgPath,
                                         final String contact,
                                         final Chat chat) {
        //若无图像路径或消息则中止操作
        if (TextUtils.isEmpty(imgPath) || chat == null) {
            // With an empty path or a null chat nothing is recorded, saved or posted.
            return;
        }
        //放入发送中上传图片
        pendingChats.put(imgPath, chat);
        //更改上传图片状态为UPLOADING
        chat.setUploadState(STATE_UPLOADING);
        //保存进数据库DB
        saveChatToDb(context, chat);
        //上传事件状态
        EventBus.getDefault().post(chat);
        //提交到后台任务执行
        TaskExecutor.submitSlow(new TimedTask("UploadFeedbackPicTask") {
            // Runs later on the slow executor. The containsKey check means a path taken out of
            // pendingChats before the task starts is never uploaded.
            @Override
            public void execute() {
                //若发送中有本地图片路径则上传
                if (pendingChats.containsKey(imgPath)) {
                    Debug.debug("xyz", "upload");
                    FeedbackPicUploader.uploadPicture(context, imgPath, contact);
                }
            }
        });
    }

    /**
     * 请求上传
     *
     * @param context  安卓的上下文
     * @param imageUrl 图片地址
     * @param contact  联系方式
     */
    private static void requestUpload(final Context context,
                                      final String imageUrl,
                                      final String contact) {
        //获取装有反馈内容的信息
        FeedbackInfo mInfo = new FeedbackInfo();
        // Device details are filled in first; the image url and contact are then set on the same
        // object.
        mInfo.populateDeviceInfo();
        //设置图片的内容与联系方式
        mInfo.setImageContent(imageUrl);
        mInfo.setContact(contact);
        //创建反馈接口
        FeedbackAPI api = new FeedbackAPI(OauthStorage.loadOauthBean(context));
        //提交反馈图片
        api.submitFeedback(context, mInfo, new ApiCallback<ChatResponse>() {
            //请求出错时
            @Override
            public void onError(ErrorBean errorBean) {
                // The cloud url leads to the local path and then to the chat. After the chat is
                // marked failed, both map entries are removed, so a later response for the same
                // url finds nothing.
                super.onError(errorBean);
                //云端地址对应的本地路径
                String path = pathByRemoteKey.get(imageUrl);
                //从反馈待发送的列表中获取本地上传文件路径
                Chat chat = pendingChats.get(path);
                //提示上传错误
                onUploadError(context, errorBean.getError(), chat);
                //移除键值对路径
                pathByRemoteKey.remove(imageUrl);
                //移除文件路径与聊天键值对
                pendingChats.remove(path);
            }

            //成功时的回应
            @Override
            public void onSuccess(int statusCode, ChatResponse response) {
                // Only stores the server's chat, and only when the OauthStorage check passes. It
                // leaves both maps and the local chat as they are.
                if (response != null && OauthStorage.isEnabled(context)) {
                    Chat chat = response.getChat();
                    if (chat != null) {
                        try {
                            //保存到数据库
                            getDatabase(context).insertChat(chat);
                        } catch (Exception e) {
                            Debug.error(e);
                        }
                    }
                }
            }

            //API接口的异常
            @Override
            public void onException(APIException e) {
                // Same cleanup as onError, but the error text comes from the exception's response.
                super.onException(e);
                String path = pathByRemoteKey.get(imageUrl);
                Chat chat = pendingChats.get(path);
                onUploadError(context, e.getResponse(), chat);
                pathByRemoteKey.remove(imageUrl);
                pendingChats.remove(path);
            }

            //上传成功的回应
            @Override
            public void onUploadSuccess(int statusCode, ChatResponse response) {
                if (response == null) {
                    // An empty response returns early and leaves both map entries in place.
                    return;
                }
                Chat serverChat = response.getChat();
                if (serverChat == null) {
                    return;
                }
                // The server chat's content is used as the key back into pathByRemoteKey. If it is
                // not a url recorded by onPictureUploaded, no local chat is found and nothing
                // changes.
                String remoteKey = serverChat.getContent();
                String locaPath = pathByRemoteKey.get(remoteKey);
                Chat local = pendingChats.get(locaPath);
                if (local == null) {
                    return;
                }
                // A null server id becomes 0 through unboxFloatOr.
                local.setId(UnboxUtils.unboxFloatOr(serverChat.getId(), 0));
                local.setContent(remoteKey);
                local.setTime(serverChat.getTime());
                local.setChatFail(false);
                local.setUploadState(STATE_UPLOADED);
                //状态是上传成功时,删除数据库中的缓存数据
                pathByRemoteKey.remove(remoteKey);
                // Both map entries are removed before the event is posted, so listeners reacting
                // to it no longer see the chat as pending.
                pendingChats.remove(locaPath);
                getDatabase(context).deleteChatFiled(locaPath);
                EventBus.getDefault().post(local);
                Debug.info("Test", "upload feedback over, delete imgLocal:" + locaPath);
                // The local file is deleted last, after the stored row has been removed and
                // listeners have been notified.
                com.renvozo.library.k.g.FileUtils.delete(locaPath);
            }
        });
    }

    /**
     * 图片上传到云存储后的处理
     *
     * @param picPath  本地图片路径
     * @param context  上下文
     * @param contact  联系方式
     * @param url      云端地址
     * @param cloudKey 云端键
     */
    static void onPictureUploaded(String picPath, Context context, String contact, String url, String cloudKey) {
        //地址为空予以提示
        if (TextUtils.isEmpty(url)) {
            // An empty url is treated as a failure: the chat is marked failed and dropped from
            // pendingChats, and nothing is added to pathByRemoteKey.
            onUploadError(context, "bean is null", pendingChats.get(picPath));
            pendingChats.remove(picPath);
            return;
        }
        //开始提交反馈
        Debug.info("Test", "start upload feedback:" + url);
        //记录云端地址对应的本地路径
        pathByRemoteKey.put(url, picPath);
        //请求上传
        requestUpload(context, url, contact);
    }

    /**
     * 保存聊天数据到数据库
     */
    private static void saveChatToDb(Context context, Chat chat) {
        ChatFiled chatFiled = new ChatFiled();
        // The stored image path is taken from the chat's content, and the upload state is copied
        // at the moment of saving.
        chatFiled.setImagePath(chat.getContent());
        chatFiled.setUploadState(chat.getUploadState());
        // 如果开启了Uid则保存.
        // 没有开启直接保存token
        if (OauthStorage.isEnabled(context)) {
            try {
                // If reading the uid throws, the error is logged and the record is still saved
                // without a uid.
                chatFiled.setUid(OauthStorage.getUid(context));
            } catch (Exception e) {
                Debug.error(e);
            }
        } else {
            // With the OauthStorage check off, the record is keyed by the push token instead of a
            // uid.
            chatFiled.setToken(AppSettings.getUnifiedPushToken(context));
        }
        try {
            // Database errors are logged, not rethrown, so callers still go on to post their
            // events.
            getDatabase(context).insertOrUpdateChatFiled(chatFiled);
        } catch (Exception e) {
            Debug.error(TAG, "发送中或发送失败的消息存入数据库异常" + e);
        }
    }


    /**
     * 获取数据库
     *
     * @param context 上下文
     * @return 返回数据库
     */
    public static ChatStore getDatabase(Context context) {
        if (database == null) {
            // The context of the first call creates the store; later calls reuse it whatever
            // context they pass.
            database = new ChatStore(context);
        }
        return database;
    }

}
