/*
 * ActiveAndroid entity mapped to the table "MessagesDBModel": each row stores a phone number, a
 * message text, and two boolean flags, isAgree and isRead, under the column names given.
 */
package com.dornetec.android.chs.model.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 消息通知
 */
@Table(name = "MessagesDBModel")
public class MessagesDBModel extends Model {
    @Column(name = "phone")
    public String phone;

    @Column(name = "message")
    public String message;

    @Column(name = "isAgree")
    public boolean isAgree;

    @Column(name = "isRead")
    public boolean isRead;
}
