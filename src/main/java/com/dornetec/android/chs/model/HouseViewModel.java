/*
 * A mutable bean for one house list entry, with only getters and setters and no logic or
 * validation: an int HouseId, int price and type codes, a double area, and Strings for name,
 * HouseUrl, district, substation and update date.
 */
package com.dornetec.android.chs.model;

/**
 * 房源列表model
 */

public class HouseViewModel {

    /**
     * HouseId is an int here but a String in HouseParamModel, so moving an id between the two
     * classes needs a conversion such as String.valueOf or Integer.parseInt.
     */
    private int HouseId;
    private String HouseName;
    /**
     * Unset int fields read as 0 and unset Strings as null, so an entry that was never filled
     * reports a PriceRent of 0 and a null HouseName.
     */
    private int PriceRent;
    /**
     * TypeRent, TypeDecorating, TypePay and TypeDeposit are bare int codes; this class defines no
     * meaning for them, so callers must map them to text themselves.
     */
    private int TypeRent;
    private int TypeDecorating;
    private int TypePay;
    private int TypeDeposit;
    private double AreaNumber;
    private String HouseUrl;
    private String DistrictName;
    private String SubStationName;
    /**
     * UpdateDate is held as a String and never parsed here, so its format is whatever the setter
     * was given.
     */
    private String UpdateDate;

    public String getHouseUrl() {
        return HouseUrl;
    }

    public void setHouseUrl(String HouseUrl) {
        this.HouseUrl = HouseUrl;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }

    public String getSubStationName() {
        return SubStationName;
    }

    public void setSubStationName(String SubStationName) {
        this.SubStationName = SubStationName;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public int getHouseId() {
        return HouseId;
    }

    public void setHouseId(int HouseId) {
        this.HouseId = HouseId;
    }

    public String getHouseName() {
        return HouseName;
    }

    public void setHouseName(String HouseName) {
        this.HouseName = HouseName;
    }

    public int getPriceRent() {
        return PriceRent;
    }

    public void setPriceRent(int PriceRent) {
        this.PriceRent = PriceRent;
    }

    public int getTypeRent() {
        return TypeRent;
    }

    public void setTypeRent(int TypeRent) {
        this.TypeRent = TypeRent;
    }

    public int getTypeDecorating() {
        return TypeDecorating;
    }

    public void setTypeDecorating(int TypeDecorating) {
        this.TypeDecorating = TypeDecorating;
    }

    public int getTypePay() {
        return TypePay;
    }

    public void setTypePay(int TypePay) {
        this.TypePay = TypePay;
    }

    public int getTypeDeposit() {
        return TypeDeposit;
    }

    public void setTypeDeposit(int TypeDeposit) {
        this.TypeDeposit = TypeDeposit;
    }

    public double getAreaNumber() {
        return AreaNumber;
    }

    public void setAreaNumber(double AreaNumber) {
        this.AreaNumber = AreaNumber;
    }

}
