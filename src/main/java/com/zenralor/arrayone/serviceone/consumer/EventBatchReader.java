package com.zenralor.arrayone.serviceone.consumer;

import android.database.Cursor;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.db.EventContentProvider;
import com.zenralor.arrayone.serviceone.sdk.db.EventStore;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.serializer.BinaryJsonWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored events up to the upload's start time, oldest first, at most
 * EventContentProvider.MAX_QUERY_LIMIT a batch, each batch one binary-JSON object {"events": [..]}
 * of the rows' columns. A batch handed out is deleted when the next one is asked for (it was
 * sent) or when it is discarded; a run that stops on a failed post leaves it stored.
 */
class EventBatchReader implements BatchSource {

    private static final String TAG = "EventBatchReader";

    private final long timestamp;
    private final TeemoContext context;
    private final List<Long> batchIds = new ArrayList<>();

    EventBatchReader(long timestamp, TeemoContext context) {
        this.timestamp = timestamp;
        this.context = context;
    }

    @Override
    public byte[] nextBatch() {
        dropBatch();
        if (context == null) {
            return null;
        }
        JSONArray events = new JSONArray();
        Cursor cursor = EventStore.queryEvents(context.getContext(), null, "events.time<=?",
                new String[]{String.valueOf(timestamp)}, "events._id ASC");
        if (cursor == null) {
            return null;
        }
        try {
            int count = 0;
            while (count < EventContentProvider.MAX_QUERY_LIMIT && cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // The joined sessions table repeats session_id: the event's own column comes first.
                    if (row.has(cursor.getColumnName(i))) {
                        continue;
                    }
                    if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) {
                        row.put(cursor.getColumnName(i), cursor.getLong(i));
                    } else {
                        row.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                }
                batchIds.add(row.optLong("_id"));
                events.put(row);
                count++;
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Read events failed: %s", e);
            return null;
        } finally {
            cursor.close();
        }
        if (events.length() == 0) {
            return null;
        }
        try {
            return BinaryJsonWriter.encodeObject(new JSONObject().put("events", events));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void discard() {
        dropBatch();
    }

    private void dropBatch() {
        if (context == null || batchIds.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        String[] args = new String[batchIds.size()];
        for (int i = 0; i < args.length; i++) {
            ids.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(batchIds.get(i));
        }
        EventStore.deleteEvents(context.getContext(), "_id IN (" + ids + ")", args);
        batchIds.clear();
    }
}
