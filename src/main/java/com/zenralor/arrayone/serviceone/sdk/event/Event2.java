package com.zenralor.arrayone.serviceone.sdk.event;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics event as the SDK stores it: its name (event id), type, category, source, times,
 * priority and its parameters (kept in order, stored as a JSON object).
 */
public class Event2 {
    private String name;
    private int type;
    private int category;
    private int source;
    private int level;
    private int priority;
    private long time;
    private long startTime;
    private long endTime;
    private long duration;
    private long usingDuration;
    private String deviceInfo;
    private final Map<String, String> params = new LinkedHashMap<>();

    protected Event2() {
    }

    /**
     * An event of the given type and category (info); a timestamp of 0 means now.
     */
    public Event2(int type, int info, String name, long timestamp, int priority, EventParam... params) {
        this.type = type;
        this.category = info;
        this.name = name;
        this.time = timestamp > 0 ? timestamp : System.currentTimeMillis();
        this.priority = priority;
        if (params != null) {
            for (EventParam param : params) {
                if (param != null && param.key != null) {
                    this.params.put(param.key, param.value);
                }
            }
        }
    }

    public String getEventId() {
        return name;
    }

    public int getEventType() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    public String getEventSource() {
        return String.valueOf(source);
    }

    public int getLevel() {
        return level;
    }

    public int getPriority() {
        return priority;
    }

    public long getTime() {
        return time;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getDuration() {
        return (int) duration;
    }

    public long getUsingDuration() {
        return usingDuration;
    }

    /** The parameters as a JSON object text, null when there are none. */
    public String getParams() {
        return params.isEmpty() ? null : new JSONObject(params).toString();
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public String toString() {
        return "Event2{" + name + ", type=" + type + ", params=" + params + "}";
    }

    /** One key and value of an event; an array value is kept as a JSON array text. */
    public static class EventParam {
        public final String key;
        public final String value;

        public EventParam(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public EventParam(String key, String[] values) {
            this.key = key;
            JSONArray array = new JSONArray();
            if (values != null) {
                for (String value : values) {
                    array.put(value);
                }
            }
            this.value = array.toString();
        }
    }

    public static class EventBuilder {
        private final Event2 event = new Event2();

        public EventBuilder setName(String name) {
            event.name = name;
            return this;
        }

        public EventBuilder setType(int type) {
            event.type = type;
            return this;
        }

        public EventBuilder setCategory(int category) {
            event.category = category;
            return this;
        }

        public EventBuilder setSource(int source) {
            event.source = source;
            return this;
        }

        public EventBuilder setLevel(int level) {
            event.level = level;
            return this;
        }

        public EventBuilder setTime(long time) {
            event.time = time;
            return this;
        }

        public EventBuilder setStartTime(long startTime) {
            event.startTime = startTime;
            return this;
        }

        public EventBuilder setEndTime(long endTime) {
            event.endTime = endTime;
            return this;
        }

        public EventBuilder setDuration(long duration) {
            event.duration = duration;
            return this;
        }

        public EventBuilder setUsingDuration(long usingDuration) {
            event.usingDuration = usingDuration;
            return this;
        }

        /** Adds every text value of the content values as a parameter. */
        public EventBuilder setParams(ContentValues values) {
            if (values != null) {
                for (String key : values.keySet()) {
                    event.params.put(key, values.getAsString(key));
                }
            }
            return this;
        }

        public EventBuilder addParam(String key, String value) {
            event.params.put(key, value);
            return this;
        }

        public EventBuilder addParams(EventParam... params) {
            if (params != null) {
                for (EventParam param : params) {
                    if (param != null && param.key != null) {
                        event.params.put(param.key, param.value);
                    }
                }
            }
            return this;
        }

        /** The event; without a time set it is stamped now (or with its start time). */
        public Event2 build() {
            if (event.time == 0) {
                event.time = event.startTime > 0 ? event.startTime : System.currentTimeMillis();
            }
            return event;
        }
    }
}
