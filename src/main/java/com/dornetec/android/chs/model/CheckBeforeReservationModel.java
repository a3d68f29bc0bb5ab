/*
 * Holds one house's id and name plus three int flags. Getters return the values and setters store
 * them unchanged.
 */
package com.dornetec.android.chs.model;

public class CheckBeforeReservationModel {
    private int HouseID;
    private String HouseName;
    /**
     * All three flags read 0 if never set, and this class does not define what any value means.
     */
    private int FlgFree;
    private int FlgCheck;
    private int FlgDelete;

    public int getHouseID() {
        return HouseID;
    }

    public void setHouseID(int houseID) {
        HouseID = houseID;
    }

    public String getHouseName() {
        return HouseName;
    }

    public void setHouseName(String houseName) {
        HouseName = houseName;
    }

    public int getFlgFree() {
        return FlgFree;
    }

    public void setFlgFree(int flgFree) {
        FlgFree = flgFree;
    }

    public int getFlgCheck() {
        return FlgCheck;
    }

    public void setFlgCheck(int flgCheck) {
        FlgCheck = flgCheck;
    }

    public int getFlgDelete() {
        return FlgDelete;
    }

    public void setFlgDelete(int flgDelete) {
        FlgDelete = flgDelete;
    }
}
