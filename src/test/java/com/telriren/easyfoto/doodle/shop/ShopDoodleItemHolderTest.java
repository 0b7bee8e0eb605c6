package com.telriren.easyfoto.doodle.shop;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.elrovio.widget.recycler.BaseItem;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.zenralor.sweetphoto.bean.Doodle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShopDoodleItemHolderTest {

    @Test
    public void downloadingDoodleShowsItsSpinner() {
        Context context = RuntimeEnvironment.getApplication();
        ShopDoodleItemHolder holder = new ShopDoodleItemHolder(context, new FrameLayout(context));
        Doodle doodle = new Doodle();
        doodle.setDownloadProgress(1);
        holder.bind(0, new BaseItem<>(doodle), new ArrayList<>());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.downloadLoading).getVisibility());
    }
}
