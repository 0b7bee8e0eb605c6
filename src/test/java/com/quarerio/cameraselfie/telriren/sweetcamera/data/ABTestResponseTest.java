package com.quarerio.cameraselfie.telriren.sweetcamera.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

/**
 * The A/B platform's cached answer as the start-up and the test screens read it.
 */
public class ABTestResponseTest {

    @Test
    public void readsTheExperimentsOfTheInstall() {
        ABTestResponse response = new Gson().fromJson(
                "{\"ab_codes\":[{\"code\":8729,\"state\":1,\"count\":3},{\"code\":2001,\"state\":0}]}",
                ABTestResponse.class);

        assertEquals(2, response.getEntries().size());
        assertEquals(8729, response.getEntries().get(0).getCode());
        assertEquals(3, response.getTests().get(0).getCount());
        assertEquals(0, response.getTests().get(1).getState());
    }

    @Test
    public void noExperimentsGiveNoLists() {
        ABTestResponse response = new Gson().fromJson("{}", ABTestResponse.class);

        assertNull(response.getEntries());
        assertNull(response.getTests());
    }
}
