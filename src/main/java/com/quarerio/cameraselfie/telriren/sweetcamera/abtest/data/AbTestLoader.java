package com.quarerio.cameraselfie.telriren.sweetcamera.abtest.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.data.bean.AbTestData;
import com.renvozo.library.abtesting.ABTestingManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the experiment codes this install takes part in from the A/B testing platform and hands
 * them, as the online dialog configuration, to the listener on the main thread.
 */
public class AbTestLoader {

    public interface LoadListener {
        void onListChanged(List<AbTestData> list);
    }

    private final Context context;
    private final LoadListener listener;

    public AbTestLoader(Context context, LoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        TaskExecutor.submitFast(new TimedTask("AbTestLoader-load") {
            @Override
            public void execute() {
                List<Integer> codes = new ArrayList<>();
                String codeString = ABTestingManager.getCodeString(context);
                if (!TextUtils.isEmpty(codeString)) {
                    for (String code : codeString.split(",")) {
                        try {
                            codes.add(Integer.parseInt(code.trim()));
                        } catch (NumberFormatException e) {
                            // A malformed entry is skipped; the other codes still count.
                        }
                    }
                }
                List<AbTestData> list = codes.isEmpty()
                        ? Collections.<AbTestData>emptyList() : Collections.singletonList(new AbTestData(codes));
                new Handler(Looper.getMainLooper()).post(() -> listener.onListChanged(list));
            }
        });
    }
}
