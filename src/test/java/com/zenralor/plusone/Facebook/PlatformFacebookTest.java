package com.zenralor.plusone.Facebook;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenralor.plusone.framwork.platform.PlatformBase;
import com.zenralor.plusone.framwork.platform.ResultListener;
import com.zenralor.plusone.share.result.ShareError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformFacebookTest {

    static class Recorder extends ResultListener {
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void onResult(PlatformBase platform, int action, ShareError error, Object... objects) {
            codes.add(error.getCode());
        }
    }

    @Test
    public void aSecondShareReportsToItsOwnListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformFacebook platform = new PlatformFacebook(activity);
        Method callback = PlatformFacebook.class.getDeclaredMethod("getShareCallback", PlatformBase.ShareParams.class);
        callback.setAccessible(true);
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        PlatformFacebook.PhotoShareParams photo = new PlatformFacebook.PhotoShareParams();
        photo.resultListener = first;
        PlatformFacebook.LinkShareParams link = new PlatformFacebook.LinkShareParams();
        link.resultListener = second;
        callback.invoke(platform, photo);
        ((PlatformFacebook.ShareResultCallback) callback.invoke(platform, link)).onCancel();
        assertEquals(0, first.codes.size());
        assertEquals(1, second.codes.size());
    }
}
