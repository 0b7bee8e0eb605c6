/*
 * Holds the catalogue for the sale screen and the product ids to price, both as lazily created
 * LiveData. Registered as a lifecycle observer, it loads on the owner's create event. A background
 * task reads two filter groups from the filter manager, puts a built-in entry in front, posts the
 * list, updates the stored promotion flag and then posts the ids to query. After a purchase, the
 * screen calls markFilterGroupsPurchased. That method marks every loaded group paid, saves each to
 * the database and reposts the same list so observers redraw.
 */
package com.telriren.transition.activity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.beautyfilter.NewBeautyFilterManager;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.zenralor.sweetphoto.bean.FilterGroup;

import app.beauty.prefs.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class IapFilterGoupsViewModel extends AndroidViewModel implements LifecycleObserver {
    /**
     * Product id of the bundle that the purchase button buys; it is added to the queried ids on
     * every load.
     */
    public static final String SALES_BUNDLE_ID = "com.quarerio.cameraselfie.telriren.sweetcamera.salesbundle1001";

    private MutableLiveData<List<FilterGroup>> filterGroups;
    private MutableLiveData<List<String>> purchasableIds;

    public IapFilterGoupsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Created on first access, so the activity's observers and the background tasks that call this
     * share one instance.
     */
    public MutableLiveData<List<FilterGroup>> getFilterGroups() {
        if (filterGroups == null) {
            filterGroups = new MutableLiveData<>();
        }
        return filterGroups;
    }

    public MutableLiveData<List<String>> getPurchasableIds() {
        if (purchasableIds == null) {
            purchasableIds = new MutableLiveData<>();
        }
        return purchasableIds;
    }


    public void markFilterGroupsPurchased() {
        TaskExecutor.submitFast(new TimedTask("UpdateFilterGroupTask") {
            @Override
            public void execute() {
                // The groups are changed in place, so the list object the adapter already holds
                // also sees paid state 2.
                final List<FilterGroup> groups = getFilterGroups().getValue();
                if (groups != null) {
                    for (FilterGroup group : groups) {
                        group.setPaidState(2);
                        NewBeautyFilterManager.Companion.getInstance().updateGroupToDb(group);
                    }
                }
                // postValue is used because this runs on a worker thread; if no list was loaded,
                // null is posted back.
                getFilterGroups().postValue(groups);

            }
        });
    }

    /**
     * Runs when the activity that added this observer reaches its create event, which starts the
     * catalogue load.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initFilterGroups() {

        TaskExecutor.submitFast(new TimedTask("LoadFilterGroupDataTask") {
            @Override
            public void execute() {
                FilterGroup filterGroup = NewBeautyFilterManager.Companion.getInstance().getFilterGroup(6002);
                FilterGroup group2 = NewBeautyFilterManager.Companion.getInstance().getFilterGroup(6009);
                List<FilterGroup> goods = new ArrayList<>();
                if (filterGroup != null) {
                    goods.add(filterGroup);
                }
                if (group2 != null) {
                    goods.add(group2);
                }

                // Built-in entry with id 10000 and no product id, so billing never gives it a
                // price; it is inserted at index 0 so it always heads the list.
                FilterGroup item = new FilterGroup();
                item.setGroupId(10000);
                item.setGroupName(getApplication().getString(R.string.beauty_main_remold));
                item.setGroupDesc(getApplication().getString(R.string.remold_description));

                goods.add(0, item);

                getFilterGroups().postValue(goods);

                // Only groups found by the filter manager add ids; if both are missing, the list
                // holds just the bundle id.
                List<String> ids = new ArrayList<>();
                if (filterGroup != null) {
                    ids.add(filterGroup.getProductId());
                }
                if (group2 != null) {
                    ids.add(group2.getProductId());
                }
                //sales bundle product id
                ids.add(SALES_BUNDLE_ID);

                // Once the flag is true it is not recomputed here; otherwise it becomes true only
                // when both groups exist and are paid, so group 6002 paid but 6009 missing leaves
                // it false.
                if (!AppSettings.isIapPromotionsPurchased(getApplication())) {
                    // purchased only when every bundled filter group has paid state 2
                    boolean allPaid = filterGroup != null && group2 != null
                            && filterGroup.getPaidState() == 2 && group2.getPaidState() == 2;
                    AppSettings.setIapPromotionsPurchased(getApplication(), allPaid);
                }

                // Never empty, because the bundle id is added unconditionally, so the activity's
                // size check always passes and a price query always starts.
                getPurchasableIds().postValue(ids);
            }
        });

    }
}
