package com.fentelio.camera.loading;

import static org.junit.Assert.assertEquals;

import com.fentelio.camera.model.AdObject;
import com.fentelio.camera.model.InfoAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The interstitial frequency cap of one ad position (remote config "first" and "next").
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void positionShowsAtFirstThenEveryNext() {
        Data.listAdObject = new ArrayList<>();
        Data.listAdObject.add(new AdObject("start_app", "2", "3", new InfoAds("admob", "id"), 1));

        List<Boolean> shown = new ArrayList<>();
        for (int call = 0; call < 8; call++) {
            AdObject position = Data.listAdObject.get(0);
            shown.add(Data.TSAds(Integer.parseInt(position.getFirst()), Integer.parseInt(position.getNext()),
                    position.getCount(), 0));
        }

        // counts 1..8: shown at 2, then at 5 and 8
        assertEquals("[false, true, false, false, true, false, false, true]", shown.toString());
        assertEquals(9, Data.listAdObject.get(0).getCount());
    }
}
