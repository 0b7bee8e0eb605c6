package host;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The screens within three touches of the start, on a phone of 360 by 740 dp, show each control and text and take each tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartHost.PHONE)
public class ScreenWalkTest {

    @Test
    public void everyControlShowsAndTakesItsTouch() throws Exception {
        StartHost host = new StartHost();
        host.walk(new File("target/walk"), "text:Agree,ptv_cancel,go_camera,back,go_album,back,go_mini,back,btn_main_setting,back,"
                + "imb_premium,back,btn_main_removead,back,ivBanner@1,back,ivBanner@0,back", 3);
        assertEquals("see target/walk/screens.txt", "", String.join("\n", host.faults));
    }
}
