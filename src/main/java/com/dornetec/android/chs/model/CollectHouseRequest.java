/*
 * Pairs a house id with a lodger id. Both go to the constructor, which stores them through the
 * setters.
 */
package com.dornetec.android.chs.model;

public class CollectHouseRequest {
	public CollectHouseRequest(int HouseId, int LodgerID) {
		this.setHouseId(HouseId);
		this.setLodgerId(LodgerID);
	}

	private int HouseId;
	private int LodgerId;

	public int getHouseId() {
		return HouseId;
	}

	public void setHouseId(int houseId) {
		HouseId = houseId;
	}

	public int getLodgerId() {
		return LodgerId;
	}

	public void setLodgerId(int lodgerId) {
		LodgerId = lodgerId;
	}

}
