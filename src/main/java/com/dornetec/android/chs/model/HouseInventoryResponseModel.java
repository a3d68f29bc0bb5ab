/*
 * Holds the details of one house: district and address, collection state and count, up to three
 * nearby subway lines with station names and distances, room counts, floors, occupancy
 * requirements, rent terms, area, image URLs and a list of named configurations, each marked
 * present or absent. Each setter gives its parameter the field's name, so every assignment needs
 * this. to reach the field. Lists are kept by reference, so changes made through a getter's list
 * show up in this object.
 */
package com.dornetec.android.chs.model;

import java.util.List;

public class HouseInventoryResponseModel {
    private String DistrinctName;
    private String Address;
    /**
     * IsCollected is an int flag and CollectCount is a count. Both read 0 if never set.
     */
    private int IsCollected;
    private int CollectCount;
    /**
     * The three subway groups, numbered 1 to 3, share one layout: a line index as a String, a
     * station name and an int distance. A group that was never set keeps null Strings and a
     * distance of 0.
     */
    private String SubwayIndex1;
    private String SubStationName1;
    private int SubStationDis1;
    private String SubwayIndex2;
    private String SubStationName2;
    private int SubStationDis2;
    private String SubwayIndex3;
    private String SubStationName3;
    private int SubStationDis3;
    /**
     * Each room count is a single int, and any combination is accepted, including all zeros.
     */
    private int BedRooms;
    private int LivingRooms;
    private int BathRooms;
    private int Kitchens;
    private int HouseAccount;
    private int StayAnyTime;
    /**
     * Direction and the requirement fields below are int codes, and this class gives them no
     * meaning.
     */
    private int Direction;
    /**
     * InFloor and TotalFloor are stored separately, and nothing checks that InFloor is at most
     * TotalFloor.
     */
    private int InFloor;
    private int TotalFloor;
    /**
     * HouseNo is text, so values with letters or leading zeros are kept exactly as given.
     */
    private String HouseNo;
    private int MaleRequirement;
    private int PersonalStatusRequirement;
    private String AddtionalDesc;
    private int HouseId;
    private String HouseName;
    /**
     * These rent fields match HouseCollectDetail's by name and type.
     */
    private int PriceRent;
    private int TypeRent;
    private int TypeDecorating;
    private int TypePay;
    private int TypeDeposit;
    private double AreaNumber;
    /**
     * Configurations and ImageUrls are null until set, so callers must handle null as well as an
     * empty list.
     */
    private List<ConfigurationsBean> Configurations;



    private List<String> ImageUrls;

    public String getDistrinctName() {
        return DistrinctName;
    }

    public void setDistrinctName(String DistrinctName) {
        // Without this. the parameter would be assigned to itself and the field would stay
        // unchanged. The same holds for every setter in this class.
        this.DistrinctName = DistrinctName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public int getIsCollected() {
        return IsCollected;
    }

    public void setIsCollected(int IsCollected) {
        this.IsCollected = IsCollected;
    }

    public int getCollectCount() {
        return CollectCount;
    }

    public void setCollectCount(int CollectCount) {
        this.CollectCount = CollectCount;
    }

    public String getSubwayIndex1() {
        return SubwayIndex1;
    }

    public void setSubwayIndex1(String SubwayIndex1) {
        this.SubwayIndex1 = SubwayIndex1;
    }

    public String getSubStationName1() {
        return SubStationName1;
    }

    public void setSubStationName1(String SubStationName1) {
        this.SubStationName1 = SubStationName1;
    }

    public int getSubStationDis1() {
        return SubStationDis1;
    }

    public void setSubStationDis1(int SubStationDis1) {
        this.SubStationDis1 = SubStationDis1;
    }

    public String getSubwayIndex2() {
        return SubwayIndex2;
    }

    public void setSubwayIndex2(String SubwayIndex2) {
        this.SubwayIndex2 = SubwayIndex2;
    }

    public String getSubStationName2() {
        return SubStationName2;
    }

    public void setSubStationName2(String SubStationName2) {
        this.SubStationName2 = SubStationName2;
    }

    public int getSubStationDis2() {
        return SubStationDis2;
    }

    public void setSubStationDis2(int SubStationDis2) {
        this.SubStationDis2 = SubStationDis2;
    }

    public String getSubwayIndex3() {
        return SubwayIndex3;
    }

    public void setSubwayIndex3(String SubwayIndex3) {
        this.SubwayIndex3 = SubwayIndex3;
    }

    public String getSubStationName3() {
        return SubStationName3;
    }

    public void setSubStationName3(String SubStationName3) {
        this.SubStationName3 = SubStationName3;
    }

    public int getSubStationDis3() {
        return SubStationDis3;
    }

    public void setSubStationDis3(int SubStationDis3) {
        this.SubStationDis3 = SubStationDis3;
    }

    public int getBedRooms() {
        return BedRooms;
    }

    public void setBedRooms(int BedRooms) {
        this.BedRooms = BedRooms;
    }

    public int getLivingRooms() {
        return LivingRooms;
    }

    public void setLivingRooms(int LivingRooms) {
        this.LivingRooms = LivingRooms;
    }

    public int getBathRooms() {
        return BathRooms;
    }

    public void setBathRooms(int BathRooms) {
        this.BathRooms = BathRooms;
    }

    public int getKitchens() {
        return Kitchens;
    }

    public void setKitchens(int Kitchens) {
        this.Kitchens = Kitchens;
    }

    /**
     * HouseAccount is an int, and no unit or range is set for it here.
     */
    public int getHouseAccount() {
        return HouseAccount;
    }

    public void setHouseAccount(int HouseAccount) {
        this.HouseAccount = HouseAccount;
    }

    /**
     * StayAnyTime is stored as an int rather than a boolean, so any integer can be set.
     */
    public int getStayAnyTime() {
        return StayAnyTime;
    }

    public void setStayAnyTime(int StayAnyTime) {
        this.StayAnyTime = StayAnyTime;
    }

    public int getDirection() {
        return Direction;
    }

    public void setDirection(int Direction) {
        this.Direction = Direction;
    }

    public int getInFloor() {
        return InFloor;
    }

    public void setInFloor(int InFloor) {
        this.InFloor = InFloor;
    }

    public int getTotalFloor() {
        return TotalFloor;
    }

    public void setTotalFloor(int TotalFloor) {
        this.TotalFloor = TotalFloor;
    }

    public String getHouseNo() {
        return HouseNo;
    }

    public void setHouseNo(String HouseNo) {
        this.HouseNo = HouseNo;
    }

    public int getMaleRequirement() {
        return MaleRequirement;
    }

    public void setMaleRequirement(int MaleRequirement) {
        this.MaleRequirement = MaleRequirement;
    }

    public int getPersonalStatusRequirement() {
        return PersonalStatusRequirement;
    }

    public void setPersonalStatusRequirement(int PersonalStatusRequirement) {
        this.PersonalStatusRequirement = PersonalStatusRequirement;
    }

    public String getAddtionalDesc() {
        return AddtionalDesc;
    }

    public void setAddtionalDesc(String AddtionalDesc) {
        this.AddtionalDesc = AddtionalDesc;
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

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getImageUrls() {
        return ImageUrls;
    }

    /**
     * Stores the reference it is given, so later changes the caller makes to that list appear
     * here.
     */
    public void setImageUrls(List<String> ImageUrls) {
        this.ImageUrls = ImageUrls;
    }

    public List<ConfigurationsBean> getConfigurations() {
        return Configurations;
    }

    public void setConfigurations(List<ConfigurationsBean> Configurations) {
        this.Configurations = Configurations;
    }

    /**
     * This nested class is static, so its instances can be created without a
     * HouseInventoryResponseModel. Each one holds a configuration name and whether that
     * configuration is present.
     */
    public static class ConfigurationsBean {
        private String Name;
        private boolean Exists;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        /**
         * A boolean getter named isExists. Exists is false if it was never set.
         */
        public boolean isExists() {
            return Exists;
        }

        /**
         * Uses this. for the same shadowing reason as the outer class's setters.
         */
        public void setExists(boolean Exists) {
            this.Exists = Exists;
        }
    }
}
