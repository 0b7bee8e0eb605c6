package com.telsatec.fotosweet.sweetselfieplus.screenx.prosweet.github;

import com.renvozo.countrylocation.LocationBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A row of the country picker: the country, its name and its index letter ("#" for names that
 * do not start with a letter).
 */
public class CountryItem {
    private final LocationBean location;
    private final String name;
    private final String index;

    public CountryItem(LocationBean location) {
        this.location = location;
        this.name = location.getCountry() == null ? "" : location.getCountry();
        String first = SearchTextUtils.toSearchText(name);
        char c = first.isEmpty() ? '#' : Character.toUpperCase(first.charAt(0));
        this.index = c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /**
     * The countries as rows, ordered by index letter ("#" last), then by name.
     */
    public static List<CountryItem> fromLocations(List<LocationBean> locations) {
        List<CountryItem> items = new ArrayList<>();
        if (locations != null) {
            for (LocationBean location : locations) {
                if (location != null) {
                    items.add(new CountryItem(location));
                }
            }
        }
        Collections.sort(items, new Comparator<CountryItem>() {
            @Override
            public int compare(CountryItem a, CountryItem b) {
                if (!a.index.equals(b.index)) {
                    if ("#".equals(a.index)) {
                        return 1;
                    }
                    if ("#".equals(b.index)) {
                        return -1;
                    }
                    return a.index.compareTo(b.index);
                }
                return SearchTextUtils.toSearchText(a.name).compareTo(SearchTextUtils.toSearchText(b.name));
            }
        });
        return items;
    }

    public String getName() {
        return name;
    }

    public String getIndex() {
        return index;
    }

    public LocationBean getLocation() {
        return location;
    }
}
