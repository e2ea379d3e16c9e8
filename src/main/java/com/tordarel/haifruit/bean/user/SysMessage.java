/*
 * Data holder for one system message record, with getters and setters, that can pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the fields
 * in one shared order: three ints, two strings, then the nested SysMessageBean. CREATOR calls that
 * constructor to rebuild instances and allocates arrays of the requested size.
 */
package com.tordarel.haifruit.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class SysMessage implements Parcelable {

    /**
     * id : 1
     * userId : 5
     * msgType : 2
     * relationId : 0
     * publishTime : 0
     * sysMessage : {}
     */

    private int id;
    private int userId;
    private int msgType;
    private String relationId;
    private String publishTime;
    private SysMessageBean sysMessage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public SysMessageBean getSysMessage() {
        return sysMessage;
    }

    public void setSysMessage(SysMessageBean sysMessage) {
        this.sysMessage = sysMessage;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in SysMessage(Parcel); a new field has to be
        // written and read at the same position in both, or every later field is read from the
        // wrong bytes.
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeInt(this.msgType);
        dest.writeString(this.relationId);
        dest.writeString(this.publishTime);
        // writeParcelable stores the bean's class name before its data, and a null bean is written
        // as a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.sysMessage, flags);
    }

    /**
     * No-argument constructor for code that fills fields through the setters.
     */
    public SysMessage() {
    }

    protected SysMessage(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.msgType = in.readInt();
        this.relationId = in.readString();
        this.publishTime = in.readString();
        // The class loader lets readParcelable find the SysMessageBean class named in the parcel
        // when rebuilding the nested bean.
        this.sysMessage = in.readParcelable(SysMessageBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SysMessage> CREATOR = new Parcelable.Creator<SysMessage>() {
        @Override
        public SysMessage createFromParcel(Parcel source) {
            return new SysMessage(source);
        }

        @Override
        public SysMessage[] newArray(int size) {
            return new SysMessage[size];
        }
    };
}
