/*
 * One account as held in the records of BankListResponse, which BankAPI.bank returns. type,
 * bankName, accountNumber and accountName carry the same names as the form fields of
 * BankAPI.addBank.
 */
package com.tordarel.haifruit.bean.account;

public class BankBean {
    private int id;
    private int type;
    private String bankName;
    private String accountNumber;
    private String accountName;

    /**
     * Leaves every field at its default: the ints 0 and the Strings null.
     */
    public BankBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
