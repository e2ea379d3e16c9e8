package com.tordarel.haifruit.bean.type;

public class EvaluteStatus {

    /**
     * -1 stays outside the 1, 2 and 3 used by the other constants here.
     */
    public static final int EVALUTE_ALL = -1;
    public static final int EVALUTE_GOOD = 1;
    public static final int EVALUTE_MIDDLE = 2;
    public static final int EVALUTE_BAD = 3;

}
