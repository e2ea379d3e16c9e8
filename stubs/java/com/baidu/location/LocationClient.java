// Stand-in for the Baidu location SDK's LocationClient: the fix comes from this machine's location setting (see MachineLocation); with no setting every answer is TypeServerError.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    /**
     * The option is ignored here, so start() gives one fix and later ones come only from
     * requestLocation(). Baidu's client applies it and sends fixes at each scan span when one is
     * set.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null) mListeners.add(listener);
    }

    public void start() {
        if (mStarted) return;
        mStarted = true;
        deliver();
    }

    public void stop() {
        mStarted = false;
    }

    public void requestLocation() {
        if (mStarted) deliver();
    }

    public BDLocation getLastKnownLocation() {
        BDLocation fix = current();
        return fix.getLocType() == BDLocation.TypeServerError ? null : fix;
    }

    private void deliver() {
        final BDLocation fix = current();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener l : new ArrayList<>(mListeners)) l.onReceiveLocation(fix);
            }
        });
    }

    private static BDLocation current() {
        BDLocation fix = new BDLocation();
        Properties p = MachineLocation.read();
        if (p == null) return fix;
        fix.locType = BDLocation.TypeNetWorkLocation;
        fix.province = p.getProperty("province");
        fix.city = p.getProperty("city");
        fix.district = p.getProperty("district");
        fix.street = p.getProperty("street");
        fix.streetNumber = p.getProperty("streetNumber");
        return fix;
    }
}
