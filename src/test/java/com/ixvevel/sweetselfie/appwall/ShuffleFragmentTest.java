package com.ixvevel.sweetselfie.appwall;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shuffle screen's factory builds the shuffle screen with the given arguments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShuffleFragmentTest {

    @Test
    public void newInstanceBuildsShuffleFragment() {
        Bundle args = new Bundle();
        args.putString("unit_id", "42");
        Fragment fragment = ShuffleFragment.newInstance(args);
        assertTrue(fragment instanceof ShuffleFragment);
        assertSame(args, fragment.getArguments());
    }
}
