package com.telriren.filters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The beauty help list shows one item per feature under a header, titled by the feature's
 * string, and opens at the feature it was asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelriRen1HActivityTest {

    /** The start step of the app that this screen relies on (the app class is not used here). */
    @Before
    public void startApp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppInitializer.initStatistics(RuntimeEnvironment.getApplication());
    }

    @Test
    public void helpListShowsRequestedFeature() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TelriRen1HActivity.class)
                .putExtra(TelriRen1HActivity.KEY_HELP_TYPE, TelriRen1HActivity.HELP_TYPE_5);
        TelriRen1HActivity help = Robolectric.buildActivity(TelriRen1HActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = help.findViewById(R.id.beauty_help_recyclerview);
        assertEquals(15, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder acne = list.findViewHolderForAdapterPosition(TelriRen1HActivity.HELP_TYPE_5);
        assertNotNull(acne);
        assertEquals(help.getString(R.string.beauty_main_acne),
                ((TextView) acne.itemView.findViewById(R.id.beauty_help_title_tv)).getText().toString());
    }
}
