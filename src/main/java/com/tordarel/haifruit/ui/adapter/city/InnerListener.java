/*
 * Callbacks for triggering location or for finishing the pick with a chosen city.
 */
package com.tordarel.haifruit.ui.adapter.city;

import com.tordarel.haifruit.bean.city.City;

public interface InnerListener {
    /**
     * 触发定位
     */
    void locate();

    /**
     * 选择城市后结束选择
     */
    void dismiss(int position, City item);
}
