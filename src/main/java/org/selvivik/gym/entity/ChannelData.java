/*
 * Carries one row of per-channel figures as mutable fields with a getter and setter each: a
 * channel note and number, a sale amount, a count and a course name, with no checks or derived
 * values.
 */
package org.selvivik.gym.entity;

/**
 * 渠道用户数据
 */
public class ChannelData {
    private String channelNote;
    private int saleChannel;
    /**
     * Held as an int, so a fractional amount cannot be stored here, and an unset amount reads as
     * 0.
     */
    private int saleAmount;
    private int count;
    private String courseName;

    public String getChannelNote() {
        return channelNote;
    }

    public void setChannelNote(String channelNote) {
        this.channelNote = channelNote;
    }

    public int getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(int saleChannel) {
        this.saleChannel = saleChannel;
    }

    public int getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(int saleAmount) {
        this.saleAmount = saleAmount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
