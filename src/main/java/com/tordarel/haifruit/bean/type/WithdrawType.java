/*
 * Withdrawal destination codes 0 to 2 and getTitle, which maps a code to its title text through a
 * switch.
 */
package com.tordarel.haifruit.bean.type;

public class WithdrawType {
    public static final int WITHDRAW_BANK = 0;
    public static final int WITHDRAW_ALIPAY = 1;
    public static final int WITHDRAW_WECHAT = 2;

    public static String getTitle(int type){
        // A code outside 0 to 2, e.g. 3, matches no case and is returned as this empty string.
        String name = "";
        switch (type){
            case WITHDRAW_ALIPAY:
                name = "提现至支付宝账户";
                break;
            case WITHDRAW_BANK:
                name = "提现至银行卡账户";
                break;
            case WITHDRAW_WECHAT:
                name = "提现至微信账户";
                break;
        }
        return name;
    }
}
