// Stand-in for the Baidu search SDK's GeoCoder: answers every address with the coordinates of this machine's location setting (see com.baidu.location.MachineLocation), or RESULT_NOT_FOUND without one.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.MachineLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Properties;

public class GeoCoder {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /**
     * Only the address is copied and the city is never used, unlike Baidu's geocoder, which
     * searches within it. An unreadable latitude or longitude leaves RESULT_NOT_FOUND.
     */
    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        result.address = option.address;
        Properties p = MachineLocation.read();
        if (p != null) {
            try {
                result.location = new LatLng(Double.parseDouble(p.getProperty("latitude", "").trim()),
                        Double.parseDouble(p.getProperty("longitude", "").trim()));
                result.error = SearchResult.ERRORNO.NO_ERROR;
            } catch (NumberFormatException ignored) {
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }
}
