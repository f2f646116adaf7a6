/*
 * Read-only record of one order: identifiers, names, amounts, a creation time and several int
 * status fields, all set by deserialization. It has no behaviour; screens read the getters
 * directly.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * An order of the user's order list.
 */
public class Order extends BaseBean {
    private String orderid;
    private String orderName;
    /**
     * status is the numeric code and statusName its text; both come from the reply, and this class
     * never maps one to the other.
     */
    private int status;
    private String statusName;
    /**
     * actualAmount and amount are kept separately; nothing here derives one from the other.
     */
    private double actualAmount;
    private long createAt;
    private String name;
    private String applier;
    private String extendColumn1;
    private String extendColumn2;
    private String ordertype;
    private double amount;
    /**
     * contractStatus, invoice and redPacket are int codes that read as 0 when the reply omits
     * them.
     */
    private int contractStatus;
    private int invoice;
    private int redPacket;

    public String getOrderid() {
        return orderid;
    }

    public String getOrderName() {
        return orderName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getName() {
        return name;
    }

    public String getApplier() {
        return applier;
    }

    public String getExtendColumn1() {
        return extendColumn1;
    }

    public String getExtendColumn2() {
        return extendColumn2;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public double getAmount() {
        return amount;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public int getInvoice() {
        return invoice;
    }

    public int getRedPacket() {
        return redPacket;
    }
}
