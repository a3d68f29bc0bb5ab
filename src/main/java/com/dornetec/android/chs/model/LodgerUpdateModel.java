/*
 * Keeps a single shared, mutable set of lodger profile values that mirrors the fields of
 * LodgerDetailResponse and adds Avatar and RegistrationID. getInstance creates the object on the
 * first call and returns the same one afterwards, so every caller reads and writes one shared set
 * of fields. There is no reset or copy method: values persist until a setter overwrites them, and
 * filling the object from a response means calling the setters field by field.
 */
package com.dornetec.android.chs.model;

public class LodgerUpdateModel {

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
    /**
     * Avatar and AvatarUrl are stored separately, and setting one does not change the other.
     */
    private String Avatar;

    private int TypeSource;
    private int FlgDelete;
    private String InsertUser;
    private String InsertDate;
    private String UpdateUser;
    private String UpdateDate;
    private String RegistDate;
    private String MessageTime;
    private String RegistrationID;

    /**
     * Stays null until the first getInstance call; after that it holds the shared instance as long
     * as the class remains loaded.
     */
    private static LodgerUpdateModel lodgerUpdateModel;

    /**
     * A private constructor means code outside this class can reach an instance only through
     * getInstance.
     */
    private LodgerUpdateModel(){
    }

    /**
     * The first call creates the instance and later calls return that same object. For example,
     * after getInstance().setLodgerId(5) in one place, getInstance().getLodgerId() elsewhere
     * returns 5.
     */
    public  static LodgerUpdateModel getInstance(){
        if(lodgerUpdateModel==null) {
            lodgerUpdateModel= new LodgerUpdateModel();
        }
        return lodgerUpdateModel;
    }

    public String getAvatar() {
        return Avatar;
    }

    /**
     * The parameter is lowercase, so this bare assignment targets the field. If the parameter were
     * renamed to Avatar, the line would assign the parameter to itself and leave the field
     * unchanged. The same applies to setRegistrationID.
     */
    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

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

    public String getRegistrationID() {
        return RegistrationID;
    }

    public void setRegistrationID(String registrationID) {
        RegistrationID = registrationID;
    }
}
