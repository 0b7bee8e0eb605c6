// Stand-in for the Flurry Config SDK (not served by any registry). There is no Flurry server
// here: a fetch reads the remote values from the local file "flurry_config.json" in the app's
// files directory (one JSON object, key -> text value). Without that file the fetch fails, as it
// does offline. Listeners are called on the main thread, as the SDK does.
package com.flurry.android;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FlurryConfig {
    public static final String CONFIG_FILE = "flurry_config.json";
    private static FlurryConfig sInstance;

    private final List<FlurryConfigListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Map<String, String> fetched;
    private final Map<String, String> active = new HashMap<>();

    private FlurryConfig() {
    }

    public static synchronized FlurryConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FlurryConfig();
        }
        return sInstance;
    }

    public void registerListener(FlurryConfigListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void fetchConfig() {
        final Map<String, String> values = readLocalConfig();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (FlurryConfigListener listener : new ArrayList<>(listeners)) {
                    if (values == null) {
                        listener.onFetchError(false);
                    } else if (values.equals(active)) {
                        listener.onFetchNoChange();
                    } else {
                        fetched = values;
                        listener.onFetchSuccess();
                    }
                }
            }
        });
    }

    public boolean activateConfig() {
        if (fetched == null) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (FlurryConfigListener listener : new ArrayList<>(listeners)) {
                    listener.onActivateComplete(false);
                }
            }
        });
        return true;
    }

    public String getString(String key, String defaultValue) {
        String value = active.get(key);
        return value != null ? value : defaultValue;
    }

    private static Map<String, String> readLocalConfig() {
        if (FlurryAgent.sContext == null) {
            return null;
        }
        File file = new File(FlurryAgent.sContext.getFilesDir(), CONFIG_FILE);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            JSONObject json = new JSONObject(new String(data, 0, read, StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
            return values;
        } catch (Exception e) {
            return null;
        }
    }
}
