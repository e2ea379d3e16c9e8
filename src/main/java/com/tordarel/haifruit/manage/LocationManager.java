/*
 * Drives a static Baidu LocationClient created from the App instance. It keeps the latest location
 * both in memory and as JSON in the location shared preferences. start applies the options,
 * registers the listener, starts the client and asks for a fix. Each GPS, network or offline fix
 * is converted, cached with a timestamp, stored in mLocation and posted to RxBus. getLocation
 * prefers the in-memory or cached value and otherwise converts the client's last known location.
 */
package com.tordarel.haifruit.manage;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tordarel.haifruit.App;
import com.tordarel.haifruit.bean.location.Location;
import com.tordarel.haifruit.utils.RxBus;

public class LocationManager {

    /**
     * Built when the class first loads, so App.getInstance() must already return the application
     * by then.
     */
    static LocationClient mLocClient = new LocationClient(App.getInstance());
    static MyLocationListener myLocationListener = new MyLocationListener();

    private static Location mLocation = null;

    public static void start() {
        // Options are set before start so the client begins with high accuracy, address lookup and
        // a 30 s scan span.
        LocationManager.initLocationClientOption(mLocClient);
        mLocClient.registerLocationListener(myLocationListener);    //注册监听函数
        mLocClient.start();
        // Asks for a fix right away instead of waiting for the first scan interval.
        mLocClient.requestLocation();
    }

    public static void stop() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    /**
     * 显示实时位置信息
     */
    public static String getLocationDetails(Context context) {
        // Each getLocation call reads the memory or the cache again. The parts are joined with no
        // separator, so a province "A" and a city "B" give "AB", and null parts add nothing.
        if (LocationManager.getLocation(context) != null) {
            String mProvince = LocationManager.getLocation(context).getProvince();
            String mCity = LocationManager.getLocation(context).getCity();
            String mDistrict = LocationManager.getLocation(context).getDistrict();
            String mStreet = LocationManager.getLocation(context).getStreet();
            String mStreetNumber = LocationManager.getLocation(context).getStreetNumber();

            return (mProvince == null ? "" : mProvince)
                    + (mCity == null ? "" : mCity)
                    + (mDistrict == null ? "" : mDistrict)
                    + (mStreet == null ? "" : mStreet)
                    + (mStreetNumber == null ? "" : mStreetNumber);
        } else {
            return "未获取地址信息";
        }
    }

    /**
     * 获取最新地址位置
     */
    public static Location getLocation(Context context) {
        // Once the in-memory or cached value is null, the result depends only on what
        // Location.getInstance returns for the last known fix.
        return getCacheLocation(context) == null ? Location.getInstance(mLocClient.getLastKnownLocation()) : getCacheLocation(context);
    }

    /**
     * 获取缓存地址中的位置
     */
    protected static Location getCacheLocation(Context context) {
        // The in-memory value wins, so a location set by the listener is returned without reading
        // preferences.
        if (mLocation != null) {
            return mLocation;
        } else {
            String cityStr = null;
            try {
                cityStr = SPManager.getString(context, Keys.locationCache, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Sits in finally, so it runs even after a read exception. A null or empty string
                // leaves mLocation unchanged.
                if (!TextUtils.isEmpty(cityStr)) {
                    Location location = JSONObject.parseObject(cityStr, Location.class);
                    // A cached entry without a city is ignored, leaving mLocation null for the
                    // caller.
                    if (location != null && !TextUtils.isEmpty(location.getCity())) {
                        mLocation = location;
                    }
                }
            }
            return mLocation;
        }
    }

    /**
     * 设置当前内存地址位置
     *
     * @param bdLocation
     */
    private static void setLocationMemory(BDLocation bdLocation) {
        Location location = Location.getInstance(bdLocation);
        // The location is written to preferences before it is published in memory.
        setLocationCache(location);
        mLocation = location;
    }

    private static synchronized void setLocationCache(final Location location) {
        long time = System.currentTimeMillis();
        LocationManager.getCacheLocation(App.getInstance());
        final String address = (location.getProvince() == null ? "" : location.getProvince()) + " "
                + (location.getCity() == null ? "" : location.getCity()) + " "
                + (location.getDistrict() == null ? "" : location.getDistrict()) + " "
                + (location.getStreet() == null ? "" : location.getStreet())
                + (location.getStreetNumber() == null ? "" : location.getStreetNumber());
        // The fix time in milliseconds is saved into the JSON together with the address fields.
        location.setMillTime(time);
        final String json = JSONObject.toJSONString(location);
        // SPManager commits synchronously, so this write completes before the method returns.
        SPManager.putString(App.getInstance(), Keys.locationCache, json);
    }

    public static void initLocationClientOption(LocationClient locationClient) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 可选，设置定位模式，默认高精度
        // LocationMode.Hight_Accuracy：高精度；
        // LocationMode. Battery_Saving：低功耗；
        // LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");
        // 可选，设置返回经纬度坐标类型，默认gcj02
        // gcj02：国测局坐标；
        // bd09ll：百度经纬度坐标；
        // bd09：百度墨卡托坐标；
        // 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(30000);
        // 可选，设置发起定位请求的间隔，int类型，单位ms
        // 如果设置为0，则代表单次定位，即仅定位一次，默认为0
        // 如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);
        // 可选，设置是否需要地址信息
        option.setAddrType("all");
        option.setOpenGps(true);
        // 可选，设置是否使用gps，默认false
        // 使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setLocationNotify(true);
        // 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIgnoreKillProcess(true);
        // 可选，定位SDK内部是一个service，并放到了独立进程。
        // 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setEnableSimulateGps(false);
        // 可选，设置是否需要过滤gps仿真结果，默认需要，即参数为false
        option.setIsNeedLocationDescribe(true);
        // 可选，是否需要位置描述信息，默认为不需要，即参数为false
        // 如果设置为true，需要自行取出，方法为BDLocation.getLocationDescribe
        option.setIsNeedLocationPoiList(true);
        // 可选，是否需要周边POI信息，默认为不需要，即参数为false
        // 如果设置为true，需要自行取出，方法为BDLocation.getPoiList
        locationClient.setLocOption(option);
    }

    /**
     * 实现定位回调监听
     */
    public static class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes of any other type are dropped, so a failed fix never replaces the stored
            // location.
            if (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation) {
                setLocationMemory(location);
                // Posts the object that setLocationMemory has just assigned.
                RxBus.getDefault().post(mLocation);
            }

        }

    }

    /**
     * Key前缀
     */
    public static class Keys {
        /**
         * A mutable static key naming the preferences entry read and written through SPManager.
         */
        public static String locationCache = "locationCache";
    }

}
