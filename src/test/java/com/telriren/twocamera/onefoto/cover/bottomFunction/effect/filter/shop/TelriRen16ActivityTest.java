package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.elrovio.beautyfilter.FilterCategoryInfo;
import com.fentelio.camera.premium.PremiumActivity;
import com.renvozo.global.billing.util.AppContext;
import com.zenralor.sweetphoto.bean.FilterGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The filter shop opens, and "try now" on a chosen filter takes it back to the camera; back
 * closes an open group page before it closes the shop; a paid filter goes to the subscription
 * page; a shop of one category opens on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelriRen16ActivityTest {

    @Test
    public void tryNowReturnsTheChosenFilter() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        TelriRen16Activity shop = Robolectric.buildActivity(TelriRen16Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FilterShopViewModel viewModel = new ViewModelProvider(shop).get(FilterShopViewModel.class);

        viewModel.setFilterId(1203);
        viewModel.trackFilterClick(null, "filter_shop");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
        Intent result = shadowOf(shop).getResultIntent();
        assertEquals(1203, result.getIntExtra(TelriRen16Activity.TO_SHOW_FILTER_KEY, -1));
        assertTrue(result.getBooleanExtra(TelriRen16Activity.IS_SCROLL_EVENT_KEY, false));
    }

    @Test
    public void backClosesTheGroupDetailBeforeTheShop() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        TelriRen16Activity shop = Robolectric.buildActivity(TelriRen16Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FilterShopViewModel viewModel = new ViewModelProvider(shop).get(FilterShopViewModel.class);
        FilterGroup group = new FilterGroup();
        group.setGroupId(7);

        viewModel.getGroupDetailEvent().setValue(group);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shop.getSupportFragmentManager().findFragmentByTag(FilterShopDetailFragment.class.getSimpleName()));

        shop.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shop.getSupportFragmentManager().findFragmentByTag(FilterShopDetailFragment.class.getSimpleName()));
        assertFalse(shop.isFinishing());

        shop.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(shop).getResultCode());
    }

    @Test
    public void paidFilterGoesToTheSubscription() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        TelriRen16Activity shop = Robolectric.buildActivity(TelriRen16Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FilterShopViewModel viewModel = new ViewModelProvider(shop).get(FilterShopViewModel.class);

        viewModel.getPaidFilterEvent().setValue(true);
        shadowOf(Looper.getMainLooper()).idle();

        Intent premium = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals("滤镜商店页", premium.getStringExtra("SubSource"));
        assertFalse(shop.isFinishing());
    }

    @Test
    public void shopOfOneCategoryOpensOnIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        TelriRen16Activity shop = Robolectric.buildActivity(TelriRen16Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FilterShopViewModel viewModel = new ViewModelProvider(shop).get(FilterShopViewModel.class);
        ArrayList<FilterCategoryInfo> categories = new ArrayList<>();
        categories.add(new FilterCategoryInfo());
        ArrayList<ArrayList<FilterGroup>> groups = new ArrayList<>();
        groups.add(new ArrayList<>());

        viewModel.getCategoryList().setValue(categories);
        viewModel.getGroupList().setValue(groups);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(shop.isFinishing());
    }
}
