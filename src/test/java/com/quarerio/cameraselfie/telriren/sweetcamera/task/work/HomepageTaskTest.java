package com.quarerio.cameraselfie.telriren.sweetcamera.task.work;

import static org.junit.Assert.assertEquals;

import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.UseCase;
import com.renvozo.global.billing.util.AppContext;

import app.beauty.prefs.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home page's task once the protocol is agreed: it reports success alone.
 */
@RunWith(RobolectricTestRunner.class)
public class HomepageTaskTest {

    @Test
    public void agreedUserGetsSuccessWithoutError() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppSettings.setUserProtocolAgreed(RuntimeEnvironment.getApplication(), true);
        List<Object> results = new ArrayList<>();
        HomepageTask task = new HomepageTask();
        task.setCallback(new UseCase.UseCaseCallback<HomepageTask.HomepageResult>() {
            @Override
            public void onSuccess(HomepageTask.HomepageResult result) {
                results.add("success");
            }

            @Override
            public void onError(Integer error) {
                results.add(error);
            }
        });

        task.run(new HomepageTask.HomepageRequest(false));

        assertEquals(Collections.singletonList("success"), results);
    }
}
