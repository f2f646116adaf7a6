/*
 * A bank account for offline payment. All four values are fixed at construction and can only be
 * read afterwards.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A bank account shown for offline payment.
 */
public class BankAccountBean extends BaseBean {
    private String companyName;
    private String bank;
    private String account;
    private String taxNumber;

    /**
     * No value is checked here, so null text passes straight through to the getters.
     */
    public BankAccountBean(String companyName, String bank, String account, String taxNumber) {
        this.companyName = companyName;
        this.bank = bank;
        this.account = account;
        this.taxNumber = taxNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getBank() {
        return bank;
    }

    public String getAccount() {
        return account;
    }

    public String getTaxNumber() {
        return taxNumber;
    }
}
