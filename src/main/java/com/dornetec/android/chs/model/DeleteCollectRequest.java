/*
 * Holds a collect id and a house reservation id, both int and 0 until set. HouseCollectDetail has
 * fields with the same names.
 */
package com.dornetec.android.chs.model;

public class DeleteCollectRequest {
    private int CollectID;
    private int HouseReservID;

    public int getCollectID() {
        return CollectID;
    }

    public void setCollectID(int collectID) {
        CollectID = collectID;
    }

    public int getHouseReservID() {
        return HouseReservID;
    }

    public void setHouseReservID(int houseReservID) {
        HouseReservID = houseReservID;
    }
}
