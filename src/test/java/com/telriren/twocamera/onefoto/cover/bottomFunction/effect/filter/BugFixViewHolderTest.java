package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.FrameLayout;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BugFixViewHolderTest {

    @Test
    public void holderInflatesItsItemLayout() {
        Context context = RuntimeEnvironment.getApplication();
        BugFixViewHolder holder = new BugFixViewHolder(context, new FrameLayout(context));

        assertNotNull(holder.itemView.findViewById(R.id.frame_layout));
    }
}
