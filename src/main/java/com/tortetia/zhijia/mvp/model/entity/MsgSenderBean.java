/*
 * A plain data holder for one message sender's summary: the sender, that sender's latest message
 * text, its time and a read flag. It is Parcelable, so it can travel between Android components,
 * and MsgSenderBeanDao maps it to and from a database table. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them: id, senderId, senderName, latestMsg,
 * msgTime, isRead.
 */
package com.tortetia.zhijia.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgSenderBean implements Parcelable{
    /**
     * id : 本地自增主键
     * senderId : 消息发送者id
     * senderName : 发送者名称
     * latestMsg : 最近一条消息
     * msgTime : 消息的时间
     */
    private Long id;
    /**
     * Stored in a UNIQUE column by MsgSenderBeanDao, so the table can hold at most one row per
     * sender id.
     */
    private Long senderId;
    private String senderName;
    private String latestMsg;
    private Long msgTime;
    /**
     * Primitive, so it defaults to false and can never be null, which fits the NOT NULL IS_READ
     * column.
     */
    private boolean isRead;

    public MsgSenderBean() {
    }

    /**
     * The argument order matches the column order that MsgSenderBeanDao.readEntity reads, which is
     * id, senderId, senderName, latestMsg, msgTime, isRead.
     */
    public MsgSenderBean(Long id, Long senderId, String senderName, String latestMsg, Long msgTime, boolean isRead) {
        this.id = id;
        this.senderId = senderId;
        this.senderName = senderName;
        this.latestMsg = latestMsg;
        this.msgTime = msgTime;
        this.isRead = isRead;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSenderId() {
        return senderId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getLatestMsg() {
        return latestMsg;
    }

    public void setLatestMsg(String latestMsg) {
        this.latestMsg = latestMsg;
    }

    public Long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean getIsRead() {
        return this.isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public String toString() {
        return "MsgSenderBean{" +
                "id=" + id +
                ", senderId=" + senderId +
                ", senderName='" + senderName + '\'' +
                ", latestMsg='" + latestMsg + '\'' +
                ", msgTime=" + msgTime +
                ", isRead=" + isRead +
                '}';
    }


    /**
     * Long fields use readValue because writeValue records a type tag, so a null Long comes back
     * as null rather than 0.
     */
    protected MsgSenderBean(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        senderId = (Long) in.readValue(Long.class.getClassLoader());
        senderName = in.readString();
        latestMsg = in.readString();
        msgTime = (Long) in.readValue(Long.class.getClassLoader());
        // The flag comes back from a single byte, where 1 means true and 0 means false.
        isRead = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(senderId);
        dest.writeString(senderName);
        dest.writeString(latestMsg);
        dest.writeValue(msgTime);
        dest.writeByte((byte) (isRead ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android Parcelable mechanism looks up this static field by name to rebuild instances and
     * typed arrays.
     */
    public static final Creator<MsgSenderBean> CREATOR = new Creator<MsgSenderBean>() {
        @Override
        public MsgSenderBean createFromParcel(Parcel in) {
            return new MsgSenderBean(in);
        }

        @Override
        public MsgSenderBean[] newArray(int size) {
            return new MsgSenderBean[size];
        }
    };
}
