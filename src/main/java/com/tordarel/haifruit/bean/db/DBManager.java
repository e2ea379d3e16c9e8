package com.tordarel.haifruit.bean.db;

import android.content.Context;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.city.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The city picker's cities (name, province, pinyin, code), read from the bundled R.array.cities
 * ("name|pinyin|province|code") and sorted by pinyin.
 */
public class DBManager {

    private final Context mContext;

    public DBManager(Context context) {
        this.mContext = context;
    }

    /** Every city, sorted by pinyin; the list is the caller's to change. */
    public List<City> getAllCities() {
        List<City> result = new ArrayList<>();
        for (String line : mContext.getResources().getStringArray(R.array.cities)) {
            String[] f = line.split("\\|");
            if (f.length == 4) result.add(new City(f[0], f[2], f[1], f[3]));
        }
        Collections.sort(result, (a, b) -> a.getPinyin().compareTo(b.getPinyin()));
        return result;
    }

    /** Cities whose name contains the keyword or whose pinyin starts with it. */
    public List<City> searchCity(String keyword) {
        List<City> result = new ArrayList<>();
        if (keyword == null) return result;
        String kw = keyword.trim().toLowerCase(Locale.ROOT);
        if (kw.isEmpty()) return result;
        for (City city : getAllCities()) {
            if (city.getName().contains(kw) || city.getPinyin().startsWith(kw)) result.add(city);
        }
        return result;
    }
}
