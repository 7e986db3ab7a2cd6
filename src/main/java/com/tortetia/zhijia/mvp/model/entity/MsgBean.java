/*
 * Stores one message as nine nullable fields, Long or String, with getters and setters that
 * MsgBeanDao uses to copy it to and from rows. A Parcel constructor paired with writeToParcel lets
 * it pass between components, and the full constructor or the no-arg one builds it directly. A
 * bean built with a null id keeps it until the DAO writes back the rowid after insert.
 */
package com.tortetia.zhijia.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送消息，由 MsgBeanDao 存入表 "MSG_BEAN"
 */
public class MsgBean implements Parcelable {
    /**
     * id : 本地自增主键
     * msgId : 推送的通知id（_ALIYUN_NOTIFICATION_ID_），本地生成的消息为空
     * title : 标题
     * summary : 摘要
     * type : 消息类型（ALARM、VHIECLEBIND、VEHICLEDEAL、SERVICEENDSOON）
     * senderId : 消息发送者id（车辆ID）
     * senderName : 发送者名称
     * msgTime : 消息的时间（毫秒）
     * data : 推送的 data JSON 原文
     */
    private Long id;
    /**
     * Boxed Long rather than long so a missing value can be stored as NULL and read back as null.
     */
    private Long msgId;
    private String title;
    private String summary;
    private String type;
    private Long senderId;
    private String senderName;
    private Long msgTime;
    private String data;

    public MsgBean() {
    }

    /**
     * Takes values in the same order as the columns in MsgBeanDao.Properties; passing a null id
     * lets the database assign one on insert.
     */
    public MsgBean(Long id, Long msgId, String title, String summary, String type, Long senderId, String senderName, Long msgTime, String data) {
        this.id = id;
        this.msgId = msgId;
        this.title = title;
        this.summary = summary;
        this.type = type;
        this.senderId = senderId;
        this.senderName = senderName;
        this.msgTime = msgTime;
        this.data = data;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Called by MsgBeanDao after an insert to store the rowid the database assigned.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public Long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, quoted for the String fields.
        return "MsgBean{" +
                "id=" + id +
                ", msgId=" + msgId +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", type='" + type + '\'' +
                ", senderId=" + senderId +
                ", senderName='" + senderName + '\'' +
                ", msgTime=" + msgTime +
                ", data='" + data + '\'' +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Long fields go through
     * readValue/writeValue, so null values survive.
     */
    protected MsgBean(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        msgId = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        summary = in.readString();
        type = in.readString();
        senderId = (Long) in.readValue(Long.class.getClassLoader());
        senderName = in.readString();
        msgTime = (Long) in.readValue(Long.class.getClassLoader());
        data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, which readValue uses to rebuild either a
        // Long or null.
        dest.writeValue(id);
        dest.writeValue(msgId);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(type);
        dest.writeValue(senderId);
        dest.writeString(senderName);
        dest.writeValue(msgTime);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; the framework uses it to rebuild MsgBean objects
     * through the protected Parcel constructor.
     */
    public static final Creator<MsgBean> CREATOR = new Creator<MsgBean>() {
        @Override
        public MsgBean createFromParcel(Parcel in) {
            return new MsgBean(in);
        }

        @Override
        public MsgBean[] newArray(int size) {
            return new MsgBean[size];
        }
    };
}
