/*
 * Holds one wish post, with its author and its counters, and passes it between Android components
 * as a Parcelable. A Parcel stores values by position only, so the Parcel constructor must read
 * the fields in exactly the order that writeToParcel writes them. CREATOR sends the framework to
 * that constructor. The nested User travels as its own Parcelable.
 */
package com.tordarel.haifruit.bean.forum;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordarel.haifruit.bean.user.User;

public class WishBean implements Parcelable {
    private int id;
    private int wishId;
    private String title;
    private String thumbnail;
    private String content;
    private String photo;
    /**
     * Moved with writeLong and readLong, so a change to its type has to be made in writeToParcel
     * and the Parcel constructor together.
     */
    private long publishTime;
    private int countReply;
    private int countLick;
    private int isLick;
    /**
     * May be null: writeParcelable records a null, and readParcelable hands it back as null.
     */
    private User userInfo;

    /**
     * Leaves every field at its Java default of 0 or null, for code that fills the bean through
     * its setters.
     */
    public WishBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWishId() {
        return wishId;
    }

    public void setWishId(int wishId) {
        this.wishId = wishId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getCountReply() {
        return countReply;
    }

    public void setCountReply(int countReply) {
        this.countReply = countReply;
    }

    public int getCountLick() {
        return countLick;
    }

    public void setCountLick(int countLick) {
        this.countLick = countLick;
    }

    public int getIsLick() {
        return isLick;
    }

    public void setIsLick(int isLick) {
        this.isLick = isLick;
    }

    public User getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Rebuilds a bean from a Parcel by reading the values in writeToParcel's order and type. A
     * field added on one side only would shift every later value. The User class loader lets the
     * nested object be created.
     */
    protected WishBean(Parcel in) {
        id = in.readInt();
        wishId = in.readInt();
        title = in.readString();
        thumbnail = in.readString();
        content = in.readString();
        photo = in.readString();
        publishTime = in.readLong();
        countReply = in.readInt();
        countLick = in.readInt();
        isLick = in.readInt();
        userInfo = in.readParcelable(User.class.getClassLoader());
    }

    /**
     * Returns 0 because no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same sequence the Parcel constructor reads them, and passes flags
     * on to the nested User.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(wishId);
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeString(content);
        dest.writeString(photo);
        dest.writeLong(publishTime);
        dest.writeInt(countReply);
        dest.writeInt(countLick);
        dest.writeInt(isLick);
        dest.writeParcelable(userInfo, flags);
    }

    /**
     * The framework uses this to unparcel: createFromParcel calls the protected constructor, and
     * newArray builds typed arrays of the requested size.
     */
    public static final Creator<WishBean> CREATOR = new Creator<WishBean>() {
        @Override
        public WishBean createFromParcel(Parcel in) {
            return new WishBean(in);
        }

        @Override
        public WishBean[] newArray(int size) {
            return new WishBean[size];
        }
    };
}
