/*
 * Describes one setting shown as a list item, with an id, a name, a seconds value, a checked flag
 * and a show type. It is Parcelable so it can be passed between Android components, and it is a
 * MultiItemEntity so the adapter reads showType as the row's item type. writeToParcel and the
 * Parcel constructor must keep the same field order. secendLabel is not written to the parcel, so
 * it comes back null after a round trip.
 */
package org.selvivik.gym.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylevel.library.adapter.entity.MultiItemEntity;

public class PushSetting implements Parcelable,MultiItemEntity{

    private int typeId;
    private String name;
    private String secendLabel;

    private int second;
    /**
     * Objects built by the constructors start with this set to true, while an unparcelled object
     * takes the value that was written.
     */
    private boolean isCheck = true;
    private int showType;

    public PushSetting(){}

    public PushSetting(int typeId, String name) {
        this.typeId = typeId;
        this.name = name;
    }

    public PushSetting(int typeId, String name, int showType) {
        this.typeId = typeId;
        this.name = name;
        this.showType = showType;
    }

    /**
     * Reads typeId, name, second, isCheck and showType in exactly the order writeToParcel writes
     * them, and changing one side without the other shifts every later field.
     */
    protected PushSetting(Parcel in) {
        typeId = in.readInt();
        name = in.readString();
        second = in.readInt();
        // Any non-zero byte reads as true, and writeToParcel writes only 1 or 0.
        isCheck = in.readByte() != 0;
        showType = in.readInt();
    }

    public String getSecendLabel() {
        return secendLabel;
    }

    public void setSecendLabel(String secendLabel) {
        this.secendLabel = secendLabel;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public static final Creator<PushSetting> CREATOR = new Creator<PushSetting>() {
        @Override
        public PushSetting createFromParcel(Parcel in) {
            return new PushSetting(in);
        }

        @Override
        public PushSetting[] newArray(int size) {
            return new PushSetting[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(typeId);
        dest.writeString(name);
        dest.writeInt(second);
        // The flag travels as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeInt(showType);
    }

    @Override
    public int getItemType() {
        return showType;
    }
}
