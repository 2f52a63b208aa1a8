/*
 * Holds one shop-wide summary report of String totals and notes, filled by Jackson and passed
 * between Android components as a Parcelable. writeToParcel writes the ten fields in a fixed
 * order, and the Parcel constructor reads them back in that same order. CREATOR is the entry point
 * Android uses to call that constructor. Adding or moving a field means changing both sequences
 * identically, or every value after the change lands in the wrong field.
 */
package org.selvivik.gym.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopAllReport implements Parcelable {
    private String bailAmount; /*保证金入账*/
    private String balance; /*充值入账*/
    /**
     * All ten fields are Strings, including counts and amounts, so numeric values arrive unparsed
     * and a missing key leaves null.
     */
    private String balanceNote;
    private String courseNote;
    private String customerCount; /*招生*/
    private String dayNote;
    private String depositNote;
    private String memberCount;
    private String timesNote;
    private String xyCount; /*续约*/

    public String getBailAmount() {
        return bailAmount;
    }

    public void setBailAmount(String bailAmount) {
        this.bailAmount = bailAmount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalanceNote() {
        return balanceNote;
    }

    public void setBalanceNote(String balanceNote) {
        this.balanceNote = balanceNote;
    }

    public String getCourseNote() {
        return courseNote;
    }

    public void setCourseNote(String courseNote) {
        this.courseNote = courseNote;
    }

    public String getCustomerCount() {
        return customerCount;
    }

    public void setCustomerCount(String customerCount) {
        this.customerCount = customerCount;
    }

    public String getDayNote() {
        return dayNote;
    }

    public void setDayNote(String dayNote) {
        this.dayNote = dayNote;
    }

    public String getDepositNote() {
        return depositNote;
    }

    public void setDepositNote(String depositNote) {
        this.depositNote = depositNote;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getTimesNote() {
        return timesNote;
    }

    public void setTimesNote(String timesNote) {
        this.timesNote = timesNote;
    }

    public String getXyCount() {
        return xyCount;
    }

    public void setXyCount(String xyCount) {
        this.xyCount = xyCount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire layout, and the constructor below must read in exactly this
        // sequence. writeString accepts null, which is read back as null.
        dest.writeString(this.bailAmount);
        dest.writeString(this.balance);
        dest.writeString(this.balanceNote);
        dest.writeString(this.courseNote);
        dest.writeString(this.customerCount);
        dest.writeString(this.dayNote);
        dest.writeString(this.depositNote);
        dest.writeString(this.memberCount);
        dest.writeString(this.timesNote);
        dest.writeString(this.xyCount);
    }

    /**
     * Explicit no-arg constructor so Jackson can create an instance before calling the setters;
     * the Parcel constructor alone would remove the implicit one.
     */
    public ShopAllReport() {
    }

    protected ShopAllReport(Parcel in) {
        this.bailAmount = in.readString();
        this.balance = in.readString();
        this.balanceNote = in.readString();
        this.courseNote = in.readString();
        this.customerCount = in.readString();
        this.dayNote = in.readString();
        this.depositNote = in.readString();
        this.memberCount = in.readString();
        this.timesNote = in.readString();
        this.xyCount = in.readString();
    }

    public static final Parcelable.Creator<ShopAllReport> CREATOR = new Parcelable.Creator<ShopAllReport>() {
        @Override
        public ShopAllReport createFromParcel(Parcel source) {
            return new ShopAllReport(source);
        }

        @Override
        public ShopAllReport[] newArray(int size) {
            // newArray only allocates an array of nulls of the requested size; Android fills it
            // when unparcelling arrays.
            return new ShopAllReport[size];
        }
    };
}
