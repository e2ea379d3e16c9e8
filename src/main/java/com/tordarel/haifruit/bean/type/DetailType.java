/*
 * Detail list type codes 1 to 3 and getTitle; SCORE and any unmatched code, e.g. 0, return the
 * same default title.
 */
package com.tordarel.haifruit.bean.type;

public class DetailType {

    public static final int BILL = 1;
    public static final int SCORE = 2;
    public static final int PRIZE = 3;

    public static String getTitle(int type){
        String name = "明细";
        if (type == BILL){
            name = "账单";
        }else if (type == SCORE){
            name = "明细";
        }else if(type == PRIZE){
            name = "奖励明细";
        }
        return name;
    }

}
