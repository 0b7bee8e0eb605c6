/*
 * Finishes a web-triggered recording exchange. isAvailable queues a background task that reads the
 * file at AudioRecordHelper's record path, encodes it as base64, and measures its length. The task
 * then posts a JSON result to the page's handler with status, duration in seconds, format "AMR_WB"
 * and the base64 source. isAvailable returns true before the task runs.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.AudioRecordHelper;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.util.io.FileUtils;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.mtscript.JavaScriptFactory;
import com.zenralor.browone.utils.Base64FileUtils;

import java.io.IOException;

public class EndRecordScript extends BaseCommandScript {
    private AudioRecordHelper recordHelper;

    public EndRecordScript(Activity activity, CommonWebView webView, Uri url, AudioRecordHelper recordHelper) {
        super(activity, webView, url);
        this.recordHelper = recordHelper;
    }

    /**
     * MediaPlayer reports milliseconds and integer division truncates, so 4750 ms gives 4. An
     * IOException yields 0, and the player is still released.
     */
    private int getDuration(String path) {
        MediaPlayer player = new MediaPlayer();
        int duration = 0;
        try {
            player.setDataSource(path);
            player.prepare();
            duration = (int) (player.getDuration() / 1000);
        } catch (IOException e) {
            Debug.error(e);
        }

        player.release();
        return duration;
    }

    private String buildResultScript() {
        // With no helper the path is empty and status stays 0.
        String path = recordHelper != null ? recordHelper.getRecordPath() : "";
        boolean isFileExist = FileUtils.isFileExist(path);
        String base64Source = "";
        int duration = 0;
        int status = 0;

        // status becomes 1 only if reading the base64 does not throw; a duration failure inside
        // getDuration still leaves status 1, with duration 0.
        if (isFileExist) {
            try {
                base64Source = Base64FileUtils.readFileAsBase64(path);
                duration = getDuration(path);
                status = 1;
            } catch (Exception e) {
                Debug.error(e);
            }
        }

        // Example: {"status":1,"duration":4,"format":"AMR_WB","source":"..."}; without a file:
        // {"status":0,"duration":0,"format":"AMR_WB","source":""}.
        StringBuilder builder = new StringBuilder("{");
        builder.append("\"status\":").append(status).append(",");
        builder.append("\"duration\":").append(duration).append(",");
        builder.append("\"format\":").append("\"AMR_WB\",");
        builder.append("\"source\":").append("\"").append(base64Source).append("\"").append("}");

        return JavaScriptFactory.buildPostMessageScript(getHandler(), builder.toString());
    }

    @Override
    public boolean isAvailable() {
        // File reading and encoding run on TaskExecutor, so loadUrl is called later from that
        // task, not from isAvailable.
        TaskExecutor.submitFast(new TimedTask("CommonWebView-MTCommandAudioRecordGetScript") {
            @Override
            public void execute() {
                String script = buildResultScript();
                if (!TextUtils.isEmpty(script)) {
                    loadUrl(script);
                }
            }
        });

        return true;
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }
}
