/*
 * Holds a user count, a money total and a list of further Invite objects, so an instance can nest
 * others of its own type; access is through plain getters and setters only.
 */
package com.tordarel.haifruit.bean.user;

import java.util.List;

public class Invite {
   private int allUserNum;
   private double allUserMoney;
   private List<Invite> allUserList;

    public List<Invite> getAllUserList() {
        return allUserList;
    }

    public void setAllUserList(List<Invite> allUserList) {
        this.allUserList = allUserList;
    }

    public double getAllUserMoney() {
        return allUserMoney;
    }

    public void setAllUserMoney(double allUserMoney) {
        this.allUserMoney = allUserMoney;
    }

    public int getAllUserNum() {
        return allUserNum;
    }

    public void setAllUserNum(int allUserNum) {
        this.allUserNum = allUserNum;
    }
}
