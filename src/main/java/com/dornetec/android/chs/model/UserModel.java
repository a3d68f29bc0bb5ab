package com.dornetec.android.chs.model;

/**
 * A tenant's local login state: the phone and whether it has logged out.
 */
public class UserModel {

    private String Phone;
    private boolean Logout;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public boolean isLogout() {
        return Logout;
    }

    public void setLogout(boolean Logout) {
        this.Logout = Logout;
    }
}
