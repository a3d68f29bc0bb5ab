/*
 * Holds two String identifiers, HouseId and LandlordId, as a mutable Serializable bean; no
 * serialVersionUID is declared, so adding, removing or renaming fields changes the one Java
 * computes.
 */
package com.dornetec.android.chs.model;

import java.io.Serializable;

public class HouseParamModel implements Serializable{

    private String HouseId;
    private String LandlordId;

    public String getHouseId() {
        return HouseId;
    }

    public void setHouseId(String HouseId) {
        this.HouseId = HouseId;
    }

    public String getLandlordId() {
        return LandlordId;
    }

    public void setLandlordId(String LandlordId) {
        this.LandlordId = LandlordId;
    }
}
