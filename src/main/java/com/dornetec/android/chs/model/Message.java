/*
 * A mutable bean for one message with no logic: an int MessageId, title, MessageSyno, detail and
 * UpdateDate Strings, and an int IsRead.
 */
package com.dornetec.android.chs.model;

public class Message {

    private int MessageId;
    private String MessageTitle;
    private String MessageSyno;
    private String MessageDetail;
    private String UpdateDate;
    /**
     * IsRead is an int, not a boolean, and reads as 0 until set; the setter accepts any value
     * without checking it.
     */
    private int IsRead;

    public int getMessageId() {
        return MessageId;
    }

    public void setMessageId(int MessageId) {
        this.MessageId = MessageId;
    }

    public String getMessageTitle() {
        return MessageTitle;
    }

    public void setMessageTitle(String MessageTitle) {
        this.MessageTitle = MessageTitle;
    }

    public String getMessageSyno() {
        return MessageSyno;
    }

    public void setMessageSyno(String MessageSyno) {
        this.MessageSyno = MessageSyno;
    }

    public String getMessageDetail() {
        return MessageDetail;
    }

    public void setMessageDetail(String MessageDetail) {
        this.MessageDetail = MessageDetail;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public int getIsRead() {
        return IsRead;
    }

    /**
     * The lowercase parameter keeps the bare assignment pointed at the field; naming it IsRead
     * would shadow the field.
     */
    public void setIsRead(int isRead) {
        IsRead = isRead;
    }
}
