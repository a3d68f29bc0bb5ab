/*
 * Holds a customer id, a customer type and a remark.
 */
package com.dornetec.android.chs.model;

public class GuestBook {
    /**
     * These are Integer rather than int, so an id or type that was never set reads as null.
     * Unboxing such a null into an int throws NullPointerException.
     */
    private Integer CustomerID;
    private String CustomerRemark;
    private Integer CustomerType;

    public Integer getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(Integer customerType) {
        CustomerType = customerType;
    }

    public Integer getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(Integer customerID) {
        CustomerID = customerID;
    }

    public String getCustomerRemark() {
        return CustomerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        CustomerRemark = customerRemark;
    }
}
