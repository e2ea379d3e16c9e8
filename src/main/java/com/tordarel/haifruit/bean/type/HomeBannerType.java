package com.tordarel.haifruit.bean.type;

public class HomeBannerType {
    /**
     * 置顶横条广告：1
     * 横条广告2：2
     * 横条广告3：3
     * 拼团专区广告：4
     * 拼团活动广告：5
     */
    public static final  int BA_ONE = 1;
    public static final int BA_TWO = 2;
    public static final  int BA_THREE = 3;
    /**
     * BA_FOUR holds 4, the fourth position in the list above.
     */
    public static final  int BA_FOUR = 4;
    public static final  int BA_FIVE = 5;

}
