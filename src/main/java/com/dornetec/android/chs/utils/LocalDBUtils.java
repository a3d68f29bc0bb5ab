/*
 * Stores and reads user login records in the local ActiveAndroid table. insertUser adds a row,
 * updateUser rewrites the logout flag of the row with the same phone, and the select methods
 * return the first matching row.
 */
package com.dornetec.android.chs.utils;

import com.activeandroid.query.Select;
import com.dornetec.android.chs.model.UserModel;
import com.dornetec.android.chs.model.db.UserDBModel;

public class LocalDBUtils {
    public LocalDBUtils(){
    }

    public void insertUser(UserModel user){
        UserDBModel userDBModel = new UserDBModel();
        userDBModel.phone = user.getPhone();
        userDBModel.isLogout = user.isLogout();
        userDBModel.save();
    }

    public void updateUser(UserModel user){
        // executeSingle gives null when no row has this phone, so insertUser must already have run
        // for it.
        UserDBModel userDBModel = new Select().from(UserDBModel.class).where("phone =?", user.getPhone()).executeSingle();
        userDBModel.isLogout = user.isLogout();
        userDBModel.save();
    }

    public UserDBModel selectUserNoLogout(){
        return new Select().from(UserDBModel.class).where("isLogout =?", false).executeSingle();
    }

    public UserDBModel selectUser(String phone){
        return new Select().from(UserDBModel.class).where("phone =?", phone).executeSingle();
    }
}
