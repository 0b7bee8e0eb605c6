/*
 * Fetches nearby place names for a coordinate on a background task and lets the screen narrow them
 * by typed text. loadNearby stores the coordinate and posts loading true; the queued task requests
 * the names, keeps them as the full list, posts a copy as the display list, then posts loading
 * false. filterNames later rebuilds that same display list from the full list and posts it on its
 * own LiveData, so it does nothing until a load has returned names.
 */
package com.telsatec.fotosweet.sweetselfieplus.superfoto;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.elrovio.util.AppTools;
import com.elrovio.util.MeituRequestHelper;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.grace.http.GraceHttpClient;
import com.renvozo.grace.http.GraceHttpRequest;
import com.renvozo.grace.http.HttpResponse;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.browone.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationSearchViewModel extends AndroidViewModel implements LifecycleObserver
{
    private static final String TAG = LocationSearchViewModel.class.getSimpleName();

    private static final String BASE_URL = "https://map-api.example/nearest/v1/driving/";
    private static final String QUERY_SUFFIX = "?number=30";

    private static final String METHOD_GET = "GET";
    private static final int HTTP_OK = 200;

    private double latitude;
    private double longitude;

    private List<String> waypointNames;
    /**
     * The list object posted to observers; filterNames clears and refills this same instance
     * rather than making a new one.
     */
    private List<String> filteredNames;

    /**
     * Gets the loaded names, or null when there is no response, the code is not 200, or an
     * exception is caught.
     */
    private MutableLiveData<List<String>> nearbyNamesLiveData;
    private MutableLiveData<Boolean> loadingLiveData;
    // 经过用户输入内容，过滤后的显示列表
    private MutableLiveData<List<String>> filteredNamesLiveData;

    public LocationSearchViewModel(@NonNull Application application)
    {
        super(application);
        nearbyNamesLiveData = new MutableLiveData<>();
        loadingLiveData = new MutableLiveData<>();
        filteredNamesLiveData = new MutableLiveData<>();
    }

    MutableLiveData<List<String>> getNearbyNamesLiveData()
    {
        return nearbyNamesLiveData;
    }

    MutableLiveData<List<String>> getFilteredNamesLiveData()
    {
        return filteredNamesLiveData;
    }

    MutableLiveData<Boolean> getLoadingLiveData()
    {
        return loadingLiveData;
    }

    public void loadNearby(double longitude, double latitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;

        // Posted before queuing, so loading covers the whole request.
        loadingLiveData.postValue(true);

        TaskExecutor.submitSlow(new TimedTask("GetNearbyTask")
        {
            @Override
            public void execute()
            {
                // Coordinates are sent as "longitude,latitude"
                String url = BASE_URL + LocationSearchViewModel.this.longitude + "," + LocationSearchViewModel.this.latitude + QUERY_SUFFIX;

                Map<String, String> headers = MeituRequestHelper.getHeadersWithAuth();
                Map<String, String> signMap = MeituRequestHelper.signParams(url, new HashMap<String, String>(4));
                GraceHttpRequest request = new GraceHttpRequest(METHOD_GET, url, headers, signMap);
                try
                {
                    HttpResponse response = GraceHttpClient.getInstance().execute(request);
                    if (response != null && response.getCode() == HTTP_OK)
                    {
                        String json = response.getBody();
                        Debug.verbose(TAG, "handleResponse: " + json);
                        // A body that parses to null makes the next line throw, which the catch
                        // reports as null names.
                        Nearby nearby = GsonUtils.getGson().fromJson(json, Nearby.class);
                        // Legacy mode swaps in the fixed names from Nearby instead of the parsed
                        // ones.
                        waypointNames = AppTools.isLegacyMode() ? nearby.getTestWaypointNames() : nearby.getValidWaypointNames();
                        filteredNames = new ArrayList<>();
                        filteredNames.addAll(waypointNames);
                        nearbyNamesLiveData.postValue(filteredNames);
                    } else
                    {
                        Debug.verbose(TAG, "execute: not ok");
                        nearbyNamesLiveData.postValue(null);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    Debug.verbose(TAG, "execute: " + e);
                    nearbyNamesLiveData.postValue(null);
                }

                // Reached after success, non-200 and caught exceptions alike, ending the loading
                // state.
                loadingLiveData.postValue(false);
            }
        });
    }

    /**
     * An empty or null criterion restores every name; otherwise names containing it as a
     * case-sensitive substring are kept in order, so Park Road, Parking, Lake with Park give Park
     * Road and Parking, but park gives none.
     */
    void filterNames(String filterCriteria)
    {
        // With no names loaded yet nothing is posted, so the shown list stays as it is.
        if (waypointNames == null || waypointNames.isEmpty())
        {
            return;
        }

        if (filteredNames == null)
        {
            filteredNames = new ArrayList<>();
        }
        filteredNames.clear();
        if (TextUtils.isEmpty(filterCriteria))
        {
            filteredNames.addAll(waypointNames);
        } else
        {
            for (String wayPointName : waypointNames)
            {
                if (wayPointName.contains(filterCriteria))
                {
                    filteredNames.add(wayPointName);
                }
            }
        }

        filteredNamesLiveData.postValue(filteredNames);
    }
}
