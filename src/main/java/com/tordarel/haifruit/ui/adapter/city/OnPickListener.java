package com.tordarel.haifruit.ui.adapter.city;

import com.tordarel.haifruit.bean.city.City;

/**
 * Outside callback: a chosen city with its position, or a locate request.
 */
public interface OnPickListener {

    /**
     * 点击城市后的回调
     *
     * @param position
     * @param city
     */
    void onPick(int position, City city);

    /**
     * 当要求定位城市时，该方法会被回调
     */
    void onLocate();

}
