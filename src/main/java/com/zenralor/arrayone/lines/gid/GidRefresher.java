package com.zenralor.arrayone.lines.gid;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenralor.arrayone.lines.base.AnalyticsLog;
import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.config.platform.StatusConfig;
import com.zenralor.arrayone.lines.base.config.provider.ConfigProvider;
import com.zenralor.arrayone.lines.base.http.HttpClient;
import com.zenralor.arrayone.lines.base.http.HttpClientFactory;
import com.zenralor.arrayone.lines.base.storage.PrefKey;
import com.zenralor.arrayone.lines.base.storage.StorageManager;
import com.zenralor.arrayone.lines.base.task.ThreadDispatcher;
import com.zenralor.arrayone.lines.util.GsonUtils;

/**
 * Asks the id server for the device's gid (GidRequest) on the SDK's worker thread, whenever the
 * device ids changed since the last answer, no answer came yet in this process, or a refresh is
 * forced; the answer is stored, kept in the StatusConfig and broadcast locally as
 * GID_INFO_CHANGED_EVENT (the GidInfo as JSON under the same key).
 */
public final class GidRefresher {

    private static final String TAG = "GidRefresher";

    private static final StatusConfig statusConfig = new StatusConfig();

    @Nullable
    private static volatile String channel;

    private GidRefresher() {
    }

    public static StatusConfig getStatusConfig() {
        return statusConfig;
    }

    public static ConfigProvider getConfigProvider() {
        return statusConfig;
    }

    public static void setChannel(String channel) {
        GidRefresher.channel = channel;
    }

    @Nullable
    public static String getChannel() {
        return channel;
    }

    public static void start(GidContext context) {
        refresh(context);
    }

    public static void refresh(@Nullable final GidContext context) {
        if (context == null || !context.isConnected()) {
            return;
        }
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                refreshNow(context);
            }
        });
    }

    private static void refreshNow(GidContext context) {
        GidInfo oldInfo = statusConfig.getGidInfo();
        GidInfo currentInfo = readDeviceIds(context.getSwitchers());
        boolean answered = !TextUtils.isEmpty(oldInfo.getId()) && oldInfo.getStatus() != 0;
        if (answered && !context.isRefreshForced() && !GidRequest.hasGidInfoChanged(oldInfo, currentInfo)) {
            return;
        }
        String url = context.getRefreshUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GidRequest request = new GidRequest(context, currentInfo, oldInfo);
        byte[] data = request.buildRequestData();
        if (data == null) {
            return;
        }
        HttpClient.HttpResponse response = HttpClientFactory.create(context).post2(url, data);
        if (response == null || response.getCode() != 200) {
            AnalyticsLog.error(TAG, "Refresh gid failed, code:" + (response == null ? -1 : response.getCode()));
            return;
        }
        GidInfo info = request.parseResponse(response.getBody());
        if (info == null || TextUtils.isEmpty(info.getId())) {
            return;
        }
        context.getSwitchers().put(PrefKey.gid, info.getId());
        statusConfig.update(info);
        Intent intent = new Intent(GidEvents.GID_INFO_CHANGED_EVENT);
        intent.putExtra(GidEvents.GID_INFO_CHANGED_EVENT, GsonUtils.toJson3(info));
        LocalBroadcastManager.getInstance(context.getContext()).sendBroadcast(intent);
    }

    private static GidInfo readDeviceIds(StorageManager store) {
        GidInfo info = new GidInfo();
        info.imei = store.get(PrefKey.imei);
        info.iccid = store.get(PrefKey.iccId);
        info.androidId = store.get(PrefKey.androidId);
        info.gUuid = store.get(PrefKey.gUuid);
        info.oaid = store.get(PrefKey.deviceIdOaid);
        info.vaid = store.get(PrefKey.deviceIdVaid);
        info.aaid = store.get(PrefKey.deviceIdAaid);
        return info;
    }
}
