/*
 * Holds one collected house: the collect record, the house and its landlord, photo and address,
 * rent terms, and the state of any reservation made from it, including interview date, time and
 * failure reason. It only stores and returns values. getCollectID and getHouseReservID give the
 * two ids that DeleteCollectRequest holds.
 */
package com.dornetec.android.chs.model;

public class HouseCollectDetail {
    private int CollectID; //房源收藏id
    /**
     * This is the landlord id of the house. Like every int field here, it reads 0 if never set.
     */
    private int LandlordID;
    private String HouseUrl; // 图片url
    private String DistrictName; // 区县名字
    /**
     * ReservationState, FlgCheck, IsFree and FailureReason are plain ints, and this class does not
     * define their codes.
     */
    private int ReservationState; // 是否生成预约
    private int FlgCheck; //是否清洗
    private int IsFree; // 是否空闲
    private int FailureReason; //预约失败的原因
    /**
     * The date is kept as a String while the time beside it is an int, and no format is enforced
     * for either.
     */
    private String InterViewDate; //预约的日期
    private int InterViewTime;  //预约的时间
    private int HouseReservID;  //预约的id
    /**
     * House id and name use the same field names and types as HouseInventoryResponseModel.
     */
    private int HouseId;
    private String HouseName;


    /**
     * The five rent fields match those in HouseInventoryResponseModel by name and type, so values
     * can be copied from one to the other directly.
     */
    private int PriceRent; // 租金
    private int TypeRent; // 租约类型
    private int TypeDecorating; // 装修类型
    private int TypePay; // 付款方式
    private int TypeDeposit; // 押金类型
    /**
     * Area is a double, the only non-integer number in this class, so a fractional area such as
     * 45.5 is kept.
     */
    private double AreaNumber;

    /**
     * Here the address and the subway station name are single strings, where
     * HouseInventoryResponseModel has three numbered station fields.
     */
    private String AddressName;
    private String SubStationName;

    /**
     * Each getter returns its stored field as it is, and each setter overwrites the field without
     * checks.
     */
    public int getCollectID() {
        return CollectID;
    }

    public void setCollectID(int collectID) {
        CollectID = collectID;
    }

    public int getLandlordID() {
        return LandlordID;
    }

    public void setLandlordID(int landlordID) {
        LandlordID = landlordID;
    }

    public String getHouseUrl() {
        return HouseUrl;
    }

    public void setHouseUrl(String houseUrl) {
        HouseUrl = houseUrl;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public int getReservationState() {
        return ReservationState;
    }

    public void setReservationState(int reservationState) {
        ReservationState = reservationState;
    }

    public int getFlgCheck() {
        return FlgCheck;
    }

    public void setFlgCheck(int flgCheck) {
        FlgCheck = flgCheck;
    }

    public int getIsFree() {
        return IsFree;
    }

    public void setIsFree(int isFree) {
        IsFree = isFree;
    }

    public int getFailureReason() {
        return FailureReason;
    }

    public void setFailureReason(int failureReason) {
        FailureReason = failureReason;
    }

    public String getInterViewDate() {
        return InterViewDate;
    }

    public void setInterViewDate(String interViewDate) {
        InterViewDate = interViewDate;
    }

    public int getInterViewTime() {
        return InterViewTime;
    }

    public void setInterViewTime(int interViewTime) {
        InterViewTime = interViewTime;
    }

    public int getHouseReservID() {
        return HouseReservID;
    }

    public void setHouseReservID(int houseReservID) {
        HouseReservID = houseReservID;
    }

    public int getHouseId() {
        return HouseId;
    }

    public void setHouseId(int houseId) {
        HouseId = houseId;
    }

    public String getHouseName() {
        return HouseName;
    }

    public void setHouseName(String houseName) {
        HouseName = houseName;
    }

    public int getPriceRent() {
        return PriceRent;
    }

    public void setPriceRent(int priceRent) {
        PriceRent = priceRent;
    }

    public int getTypeRent() {
        return TypeRent;
    }

    public void setTypeRent(int typeRent) {
        TypeRent = typeRent;
    }

    public int getTypeDecorating() {
        return TypeDecorating;
    }

    public void setTypeDecorating(int typeDecorating) {
        TypeDecorating = typeDecorating;
    }

    public int getTypePay() {
        return TypePay;
    }

    public void setTypePay(int typePay) {
        TypePay = typePay;
    }

    public int getTypeDeposit() {
        return TypeDeposit;
    }

    public void setTypeDeposit(int typeDeposit) {
        TypeDeposit = typeDeposit;
    }

    public double getAreaNumber() {
        return AreaNumber;
    }

    public void setAreaNumber(double areaNumber) {
        AreaNumber = areaNumber;
    }

    public String getAddressName() {
        return AddressName;
    }

    public void setAddressName(String addressName) {
        AddressName = addressName;
    }

    public String getSubStationName() {
        return SubStationName;
    }

    public void setSubStationName(String subStationName) {
        SubStationName = subStationName;
    }
}
