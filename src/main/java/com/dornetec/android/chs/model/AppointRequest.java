/*
 * Holds the values of one appointment request: the lodger, the houses, the lodger's name, an
 * interview date and time, a check-in day, a remark and an installment flag. Every setter stores
 * its argument as given, with no checks.
 */
package com.dornetec.android.chs.model;

public class AppointRequest {
    /**
     * int fields start at 0 and String fields at null until their setters run, so an unset field
     * looks the same as an explicit 0.
     */
    private int LodgerId;
    /**
     * All houses are held in a single String, and this class sets no format for it.
     */
    private String HouseList;
    private String LodgerName;
    private String InterViewDate;
    private int InterViewTime;
    private int CheckInDay;
    private String Remark;

    private int IsNeedRentalStage;//1需要分期，0不需要分期

    public int getLodgerId() {
        return LodgerId;
    }

    public void setLodgerId(int lodgerId) {
        LodgerId = lodgerId;
    }

    public String getHouseList() {
        return HouseList;
    }

    public void setHouseList(String houseList) {
        HouseList = houseList;
    }

    public String getLodgerName() {
        return LodgerName;
    }

    public void setLodgerName(String lodgerName) {
        LodgerName = lodgerName;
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

    public int getCheckInDay() {
        return CheckInDay;
    }

    public void setCheckInDay(int checkInDay) {
        CheckInDay = checkInDay;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getIsNeedRentalStage() {
        return IsNeedRentalStage;
    }

    public void setIsNeedRentalStage(int isNeedRentalStage) {
        IsNeedRentalStage = isNeedRentalStage;
    }
}
