package com.zenralor.arrayone.serviceone.migrate.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Collections;

import org.junit.Test;

/**
 * The old analytics database's batch as the migration uploads it: Avro binary, one array per kind
 * (sessions, events with their params, launches, pages per session, wifi records).
 */
public class UploadPayloadTest {

    @Test
    public void emptyBatchIsFiveEmptyArrays() throws IOException {
        assertArrayEquals(new byte[]{0, 0, 0, 0, 0}, new UploadPayload().toAvroBytes());
    }

    @Test
    public void sessionAndEventAreWrittenWithZigZagLongsAndSizedStrings() throws IOException {
        UploadPayload payload = new UploadPayload();
        SessionEntity session = new SessionEntity();
        session.sessionId = "s";
        session.start_time = 1;
        session.end_time = -1;
        payload.addSession(session);
        EventEntity event = new EventEntity();
        event.sessionId = "s";
        event.eventId = "e";
        event.start_time = 64;
        EventParam param = new EventParam();
        param.key = "k";
        param.value = "v";
        event.params.add(param);
        payload.addEvent(event);
        WifiEntity wifi = new WifiEntity();
        wifi.sessionId = "s";
        wifi.name = "w";
        wifi.time = 0;
        payload.addWifiEntities(Collections.singletonList(wifi));

        byte[] expected = {
                // sessions: 1 item; "s", 1 -> 2, -1 -> 1, three empty strings; end of array
                2, 2, 's', 2, 1, 0, 0, 0, 0,
                // events: 1 item; "s", "e", 64 -> 128 (two bytes), duration 0.0, label "",
                // params: 1 item ("k", "v"), end; end of array
                2, 2, 's', 2, 'e', (byte) 0x80, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 2, 'k', 2, 'v', 0, 0,
                // launches, pages: empty
                0, 0,
                // wifi: 1 item; "s", "w", 0; end
                2, 2, 's', 2, 'w', 0, 0,
        };
        assertArrayEquals(expected, payload.toAvroBytes());
        assertEquals(1, payload.getSessions().size());
    }
}
