/*
 * ActiveAndroid entity mapped to the table "userLodger": each row pairs a phone number with an
 * isLogout flag.
 */
package com.dornetec.android.chs.model.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 用户
 */
@Table(name = "userLodger")
public class UserDBModel extends Model {
    @Column(name = "phone")
    public String phone;

    @Column(name = "isLogout")
    public boolean isLogout;
}
