package com.zenralor.sweetphoto.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

public class ProgressRequestBodyTest {

    @Test
    public void secondWriteGoesToTheNewSinkAndCountsFromZero() {
        final List<Long> sent = new ArrayList<>();
        ProgressRequestBody body = new ProgressRequestBody(
                RequestBody.create(MediaType.parse("text/plain"), "hello"),
                new ProgressRequestBody.ProgressListener() {
                    @Override
                    public void onProgress(long sentBytes, long totalBytes) {
                        sent.add(sentBytes);
                    }
                });

        Buffer first = new Buffer();
        body.writeTo(first);
        Buffer second = new Buffer();
        body.writeTo(second);

        assertEquals("hello", first.readUtf8());
        assertEquals("hello", second.readUtf8());
        assertEquals(Long.valueOf(5), sent.get(sent.size() - 1));
    }
}
