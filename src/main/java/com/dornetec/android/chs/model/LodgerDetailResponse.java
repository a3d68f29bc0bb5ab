/*
 * Carries a lodger record of 8 int fields and 12 String fields as an Android Parcelable, so it can
 * be put into an Intent or Bundle and rebuilt on the other side. writeToParcel writes the fields
 * in one fixed order, the Parcel constructor reads them back in that same order, and CREATOR is
 * the hook the framework uses to call that constructor. Outside the parcel path it is a plain bean
 * whose setters change fields freely.
 */
package com.dornetec.android.chs.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LodgerDetailResponse implements Parcelable {

    private int LodgerId;
    private String LodgerName;
    private String OpenId;
    private String MobileNo;
    private String AvatarUrl;
    private int Gender;
    private int AgeRange;
    private int PersonalStatus;
    private int OccupationId;
    private String OccupationName;
    private String Remark;
    private int FlgMessage;
    private int TypeSource;
    private int FlgDelete;
    private String InsertUser;
    private String InsertDate;
    private String UpdateUser;
    private String UpdateDate;
    private String RegistDate;
    private String MessageTime;

    /**
     * Reads must mirror writeToParcel exactly, because a Parcel stores values by position, not by
     * name. Reading Gender before AvatarUrl, for example, would read a String slot as an int and
     * shift every later field. This is the only constructor declared, so Java supplies no default
     * one, and code outside this package that is not a subclass cannot call new on this class; it
     * gets instances through CREATOR.
     */
    protected LodgerDetailResponse(Parcel in) {
        LodgerId = in.readInt();
        LodgerName = in.readString();
        OpenId = in.readString();
        MobileNo = in.readString();
        AvatarUrl = in.readString();
        Gender = in.readInt();
        AgeRange = in.readInt();
        PersonalStatus = in.readInt();
        OccupationId = in.readInt();
        OccupationName = in.readString();
        Remark = in.readString();
        FlgMessage = in.readInt();
        TypeSource = in.readInt();
        FlgDelete = in.readInt();
        InsertUser = in.readString();
        InsertDate = in.readString();
        UpdateUser = in.readString();
        UpdateDate = in.readString();
        RegistDate = in.readString();
        MessageTime = in.readString();
    }

    /**
     * Writes all 20 fields: LodgerId, then four Strings, four ints, two Strings, three ints and
     * six Strings. A field added to the class must be written here and read in the constructor at
     * the same position, or it is silently lost when the object is sent. writeString accepts null
     * and readString returns it as null, so unset Strings come back unchanged. The flags argument
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(LodgerId);
        dest.writeString(LodgerName);
        dest.writeString(OpenId);
        dest.writeString(MobileNo);
        dest.writeString(AvatarUrl);
        dest.writeInt(Gender);
        dest.writeInt(AgeRange);
        dest.writeInt(PersonalStatus);
        dest.writeInt(OccupationId);
        dest.writeString(OccupationName);
        dest.writeString(Remark);
        dest.writeInt(FlgMessage);
        dest.writeInt(TypeSource);
        dest.writeInt(FlgDelete);
        dest.writeString(InsertUser);
        dest.writeString(InsertDate);
        dest.writeString(UpdateUser);
        dest.writeString(UpdateDate);
        dest.writeString(RegistDate);
        dest.writeString(MessageTime);
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable mechanism looks up a public static final field with exactly the name CREATOR.
     * createFromParcel hands the Parcel to the protected constructor, so the rebuilt object is a
     * new instance, separate from the one that was written. newArray only allocates an array of
     * the given size whose slots are null.
     */
    public static final Parcelable.Creator<LodgerDetailResponse> CREATOR = new Parcelable.Creator<LodgerDetailResponse>() {
        @Override
        public LodgerDetailResponse createFromParcel(Parcel source) {
            return new LodgerDetailResponse(source);
        }

        @Override
        public LodgerDetailResponse[] newArray(int size) {
            return new LodgerDetailResponse[size];
        }
    };

    public int getLodgerId() {
        return LodgerId;
    }

    public void setLodgerId(int LodgerId) {
        this.LodgerId = LodgerId;
    }

    public String getLodgerName() {
        return LodgerName;
    }

    public void setLodgerName(String LodgerName) {
        this.LodgerName = LodgerName;
    }

    public String getOpenId() {
        return OpenId;
    }

    public void setOpenId(String OpenId) {
        this.OpenId = OpenId;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public void setAvatarUrl(String AvatarUrl) {
        this.AvatarUrl = AvatarUrl;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int Gender) {
        this.Gender = Gender;
    }

    public int getAgeRange() {
        return AgeRange;
    }

    public void setAgeRange(int AgeRange) {
        this.AgeRange = AgeRange;
    }

    public int getPersonalStatus() {
        return PersonalStatus;
    }

    public void setPersonalStatus(int PersonalStatus) {
        this.PersonalStatus = PersonalStatus;
    }

    public int getOccupationId() {
        return OccupationId;
    }

    public void setOccupationId(int OccupationId) {
        this.OccupationId = OccupationId;
    }

    public String getOccupationName() {
        return OccupationName;
    }

    public void setOccupationName(String OccupationName) {
        this.OccupationName = OccupationName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getFlgMessage() {
        return FlgMessage;
    }

    public void setFlgMessage(int FlgMessage) {
        this.FlgMessage = FlgMessage;
    }

    public int getTypeSource() {
        return TypeSource;
    }

    public void setTypeSource(int TypeSource) {
        this.TypeSource = TypeSource;
    }

    public int getFlgDelete() {
        return FlgDelete;
    }

    public void setFlgDelete(int FlgDelete) {
        this.FlgDelete = FlgDelete;
    }

    public String getInsertUser() {
        return InsertUser;
    }

    public void setInsertUser(String InsertUser) {
        this.InsertUser = InsertUser;
    }

    public String getInsertDate() {
        return InsertDate;
    }

    public void setInsertDate(String InsertDate) {
        this.InsertDate = InsertDate;
    }

    public String getUpdateUser() {
        return UpdateUser;
    }

    public void setUpdateUser(String UpdateUser) {
        this.UpdateUser = UpdateUser;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public String getRegistDate() {
        return RegistDate;
    }

    public void setRegistDate(String RegistDate) {
        this.RegistDate = RegistDate;
    }

    public String getMessageTime() {
        return MessageTime;
    }

    public void setMessageTime(String MessageTime) {
        this.MessageTime = MessageTime;
    }
}
