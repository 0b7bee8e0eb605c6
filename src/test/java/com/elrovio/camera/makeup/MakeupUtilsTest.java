package com.elrovio.camera.makeup;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MakeupUtilsTest {

    @Test
    public void downloadedInternalItemWithoutDbEntryIsMergedOnce() {
        MakeupEntity internal = new MakeupEntity(1);
        internal.setDownloaded(true);
        MakeupEntity online = new MakeupEntity(2);
        online.setInternal(false);
        List<MakeupEntity> onlineItems = new ArrayList<>(Arrays.asList(internal, online));

        assertEquals(Collections.singletonList(internal), MakeupUtils.mergeItems(new ArrayList<>(), onlineItems));
        assertEquals(Collections.singletonList(online), onlineItems);
    }
}
