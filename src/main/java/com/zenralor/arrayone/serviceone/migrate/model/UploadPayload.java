package com.zenralor.arrayone.serviceone.migrate.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One batch of the old analytics database (finished sessions and the events, launches, pages and
 * wifi records joined to them), written in Avro's binary encoding: one array per kind, each
 * record's fields in declaration order. The app key, device id, carrier and SDK version go in the
 * packet header (PacketBuilder), not here.
 */
public class UploadPayload {
    private final List<SessionEntity> sessions = new ArrayList<>();
    private final List<EventEntity> events = new ArrayList<>();
    private final List<LaunchEntity> launches = new ArrayList<>();
    private final List<SessionWithPages> pages = new ArrayList<>();
    private final List<WifiEntity> wifiEntities = new ArrayList<>();

    public void addSession(SessionEntity session) {
        sessions.add(session);
    }

    public void addEvent(EventEntity event) {
        events.add(event);
    }

    public void addLaunch(LaunchEntity launch) {
        launches.add(launch);
    }

    public void addPage(SessionWithPages sessionPages) {
        pages.add(sessionPages);
    }

    public void addWifiEntities(Collection<WifiEntity> entities) {
        wifiEntities.addAll(entities);
    }

    public List<SessionEntity> getSessions() {
        return sessions;
    }

    public boolean isEmpty() {
        return sessions.isEmpty();
    }

    public byte[] toAvroBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeLong(out, sessions.size());
        for (SessionEntity s : sessions) {
            writeString(out, s.sessionId);
            writeLong(out, s.start_time);
            writeLong(out, s.end_time);
            writeString(out, s.appVersion);
            writeString(out, s.network);
            writeString(out, s.abCodes);
        }
        writeEnd(out, sessions);

        writeLong(out, events.size());
        for (EventEntity e : events) {
            writeString(out, e.sessionId);
            writeString(out, e.eventId);
            writeLong(out, e.start_time);
            writeDouble(out, e.duration);
            writeString(out, e.label);
            writeLong(out, e.params.size());
            for (EventParam p : e.params) {
                writeString(out, p.key);
                writeString(out, p.value);
            }
            writeEnd(out, e.params);
        }
        writeEnd(out, events);

        writeLong(out, launches.size());
        for (LaunchEntity l : launches) {
            writeString(out, l.sessionId);
            writeLong(out, l.start_time);
            writeDouble(out, l.duration);
            writeString(out, l.source);
        }
        writeEnd(out, launches);

        writeLong(out, pages.size());
        for (SessionWithPages sp : pages) {
            writeString(out, sp.sessionId);
            writeLong(out, sp.pages.size());
            for (PageEntity p : sp.pages) {
                writeString(out, p.pageId);
                writeLong(out, p.start_time);
                writeLong(out, p.end_time);
            }
            writeEnd(out, sp.pages);
        }
        writeEnd(out, pages);

        writeLong(out, wifiEntities.size());
        for (WifiEntity w : wifiEntities) {
            writeString(out, w.sessionId);
            writeString(out, w.name);
            writeLong(out, w.time);
        }
        writeEnd(out, wifiEntities);
        return out.toByteArray();
    }

    /** An Avro array ends with a zero-length block; an empty array is that block alone. */
    private static void writeEnd(ByteArrayOutputStream out, Collection<?> written) {
        if (!written.isEmpty()) {
            writeLong(out, 0);
        }
    }

    /** Avro long: zig-zag, then 7 bits a byte, low bits first. */
    private static void writeLong(ByteArrayOutputStream out, long value) {
        long n = (value << 1) ^ (value >> 63);
        while ((n & ~0x7FL) != 0) {
            out.write((int) ((n & 0x7F) | 0x80));
            n >>>= 7;
        }
        out.write((int) n);
    }

    /** Avro double: the IEEE bits, little-endian. */
    private static void writeDouble(ByteArrayOutputStream out, double value) {
        long bits = Double.doubleToLongBits(value);
        for (int i = 0; i < 8; i++) {
            out.write((int) (bits >>> (8 * i)) & 0xFF);
        }
    }

    /** Avro string: its UTF-8 length, then the bytes; null is written as "". */
    private static void writeString(ByteArrayOutputStream out, String value) {
        byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
        writeLong(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }
}
