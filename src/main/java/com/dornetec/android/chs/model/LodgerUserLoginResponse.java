/*
 * Holds the fields of a lodger login reply as a mutable bean with no logic: an Exists flag,
 * LodgerId, LodgerName, Gender, AvatarUrl, JsonWebToken, RegistrationID and MachineCode.
 */
package com.dornetec.android.chs.model;

public class LodgerUserLoginResponse {

    /**
     * Exists is false until setExists is called, and its getter is named isExists, following the
     * bean convention for booleans.
     */
    private boolean Exists;
    private int LodgerId;
    private String LodgerName;
    private int Gender;
    private String AvatarUrl;
    /**
     * The token is kept as a plain String and returned exactly as set; it is not parsed or checked
     * here.
     */
    private String JsonWebToken;
    private String RegistrationID;
    private String MachineCode;

    public boolean isExists() {
        return Exists;
    }

    public void setExists(boolean Exists) {
        this.Exists = Exists;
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

    /**
     * The parameter name is lowercase, so the unqualified assignment reaches the field; a
     * parameter named LodgerName would shadow it and turn the line into a self-assignment.
     */
    public void setLodgerName(String lodgerName) {
        LodgerName = lodgerName;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public void setAvatarUrl(String AvatarUrl) {
        this.AvatarUrl = AvatarUrl;
    }

    public String getJsonWebToken() {
        return JsonWebToken;
    }

    public String getRegistrationID() {
        return RegistrationID;
    }

    public void setRegistrationID(String registrationID) {
        RegistrationID = registrationID;
    }

    public String getMachineCode() {
        return MachineCode;
    }

    public void setMachineCode(String machineCode) {
        MachineCode = machineCode;
    }

    public void setJsonWebToken(String JsonWebToken) {
        this.JsonWebToken = JsonWebToken;
    }
}
