/*
 * Country picker screen. onCreate reads the saved location, builds the list, search box and index
 * side bar, then loads every country from a bundled JSON asset on a background task. That task
 * fills allCountries and filteredCountries and messages ActivityHandler, which calls refreshList
 * unless the activity is gone or finishing. The search box rebuilds filteredCountries from
 * allCountries, the side bar scrolls within it, and CountryAdapter renders it. Tapping a row makes
 * that country current, pushes its code to several services and saves it.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.prosweet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsatec.fotosweet.sweetselfieplus.screenx.prosweet.github.CountryItem;
import com.telsatec.fotosweet.sweetselfieplus.screenx.prosweet.github.IndexDecoration;
import com.telsatec.fotosweet.sweetselfieplus.screenx.prosweet.github.SearchEditText;
import com.telsatec.fotosweet.sweetselfieplus.screenx.prosweet.github.SearchTextUtils;
import com.telsatec.fotosweet.sweetselfieplus.screenx.prosweet.github.WaveSideBarView;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.countrylocation.Localizer;
import com.renvozo.countrylocation.LocationBean;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.library.k.g.IoUtils;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.browone.utils.GsonUtils;
import app.location.country.PushHelper;
import app.beauty.prefs.AppSettings;

import java.io.Closeable;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class OneSweet16Activity extends BaseActivity {

    private RecyclerView recyclerView;
    private WaveSideBarView sideBar;
    private SearchEditText searchView;
    private CountryAdapter adapter;
    /**
     * Full list from the asset; only loadCountryList adds to it.
     */
    private List<CountryItem> allCountries = new ArrayList<>();
    /**
     * The list the adapter, side bar and row clicks read; it starts with the same items as
     * allCountries and is rebuilt on each search edit.
     */
    private List<CountryItem> filteredCountries = new ArrayList<>();
    /**
     * Country the check mark follows; starts as the saved location and is replaced on each row
     * tap.
     */
    private LocationBean currentLocation = null;
    private ActivityHandler handler;

    /**
     * Static, and holds the activity weakly, so a pending message does not keep a closed screen
     * alive; it is built in onCreate on the main thread, so its messages are handled there.
     */
    private static final class ActivityHandler extends Handler {

        private WeakReference<OneSweet16Activity> activityRef;

        ActivityHandler(OneSweet16Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OneSweet16Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.refreshList();
            }
        }
    }

    private void initViews() {
        adapter = new CountryAdapter();
        recyclerView = (RecyclerView) findViewById(R.id.main_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        final IndexDecoration decoration = new IndexDecoration();
        // Registers a condition that returns true for every item position.
        decoration.addCondition(1, new IndexDecoration.Condition() {
            @Override
            public boolean apply(RecyclerView parent, int itemPosition) {
                return true;
            }
        });
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

        sideBar = (WaveSideBarView) OneSweet16Activity.this.findViewById(R.id.main_side_bar);
        sideBar.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Scrolls the first filtered item with the tapped index to the top (offset 0); if
                // none matches, nothing moves.
                for (int i = 0; i < filteredCountries.size(); i++) {
                    if (filteredCountries.get(i).getIndex().equals(index)) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });

        searchView = (SearchEditText) findViewById(R.id.main_search);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds from allCountries on every edit; an empty query keeps all items because
                // contains("") is true.
                filteredCountries.clear();
                for (CountryItem item : allCountries) {
                    // An item passes if either SearchTextUtils' form of the name or the raw name
                    // contains the query.
                    if (SearchTextUtils.toSearchText(item.getName()).contains(s.toString()) || item.getName().contains(s.toString())) {
                        filteredCountries.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs off the main thread; any failure is logged, sends no message and leaves the lists as
     * they were.
     */
    private void loadCountryList() {
        TaskExecutor.submitFast(new TimedTask("LoadCountryList") {
            @Override
            public void execute() {
                InputStream inputStream = null;
                try {
                    List<LocationBean> data = new ArrayList<>();

                    // Reads the asset in 4096-byte chunks, decoding each with the platform default
                    // charset; the loop stops when read returns 0 or -1.
                    inputStream = getAssets().open("location/location_iso.json");
                    byte[] bytes = new byte[4096];
                    StringBuilder sb = new StringBuilder();
                    int len;
                    while ((len = inputStream.read(bytes)) > 0) {
                        sb.append(new String(bytes, 0, len, Charset.defaultCharset()));
                    }
                    JSONObject jsonObject = new JSONObject(sb.toString());
                    Iterator<String> keys = jsonObject.keys();
                    // Each top-level key's value, taken as text, is parsed by Gson into one
                    // LocationBean.
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String locationJson = jsonObject.getString(key);
                        LocationBean locationBean = GsonUtils.getGson().fromJson(locationJson, LocationBean.class);
                        data.add(locationBean);
                    }
                    allCountries.addAll(CountryItem.fromLocations(data));
                    filteredCountries.addAll(CountryItem.fromLocations(data));
                    handler.obtainMessage().sendToTarget();
                } catch (Exception e) {
                    Debug.error(e);
                } finally {
                    IoUtils.closeQuietly((Closeable) inputStream);
                }
            }
        });
    }

    private void refreshList() {
        // Skips the notify when nothing was loaded.
        if (filteredCountries != null && !filteredCountries.isEmpty()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_select);
        currentLocation = LocationUtils.getLocation(this);
        initViews();
        // Created after initViews and before loadCountryList, because the background task sends
        // its message to this handler when done.
        handler = new ActivityHandler(this);
        loadCountryList();
    }

    private class CountryAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return filteredCountries.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CountryItem item = filteredCountries.get(position);
            CountryViewHolder countryHolder = ((CountryViewHolder) holder);

            // Shows the index header only on the first row of each group: indices A, A, B give
            // headers at positions 0 and 2.
            if (position == 0 || !filteredCountries.get(position - 1).getIndex().equals(item.getIndex())) {
                countryHolder.indexView.setVisibility(View.VISIBLE);
                countryHolder.indexView.setText(item.getIndex());
            } else {
                countryHolder.indexView.setVisibility(View.GONE);
            }
            // Compares country fields, so the check mark moves to whichever row currentLocation
            // matches after a tap.
            if (currentLocation != null && currentLocation.getCountry().equals(item.getLocation().getCountry())) {
                countryHolder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                countryHolder.selectIcon.setVisibility(View.GONE);
            }
            countryHolder.nameView.setText(item.getName());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_country_select, null);
            return new CountryViewHolder(view);
        }

        private class CountryViewHolder extends RecyclerView.ViewHolder {
            TextView indexView;
            TextView nameView;
            ImageView selectIcon;

            public CountryViewHolder(View itemView) {
                super(itemView);
                indexView = (TextView) itemView.findViewById(R.id.tv_index);
                nameView = (TextView) itemView.findViewById(R.id.tv_country_name);
                selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Guards against an empty list or a position past its end.
                        if (filteredCountries != null && !filteredCountries.isEmpty() && getAdapterPosition() < filteredCountries.size()) {
                            currentLocation = filteredCountries.get(getAdapterPosition()).getLocation();
                            if (currentLocation != null) {
                                // Pushes the code to the business SDK and push binding, saves the
                                // location, switches the localizer to TIMEZONE and marks a country
                                // as chosen, then redraws so the check mark moves.
                                HWBusinessSDK.setLocationCountryCode(currentLocation.getCountry_code());
                                PushHelper.bindCountry(OneSweet16Activity.this, currentLocation.getCountry_code());
                                LocationUtils.saveLocation(OneSweet16Activity.this, currentLocation);
                                LocationUtils.setLocalizerType(OneSweet16Activity.this, Localizer.Type.TIMEZONE);
                                AppSettings.setCountrySelected(OneSweet16Activity.this, true);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        }
    }
}
