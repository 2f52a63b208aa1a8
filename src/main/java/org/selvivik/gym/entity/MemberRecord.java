/*
 * Holds one sign-in record: the member, the shop, and the entry and exit times as untyped strings.
 * Fields start as null or zero and change only through their setters; nothing relates intoTime to
 * outTime.
 */
package org.selvivik.gym.entity;

/**
 * 记录
 */
public class MemberRecord {
    private int memberId;
    private int signId;//(int): 记录ID,
    private String intoTime;//(String): 进馆时间,
    private String outTime;//(String): 离馆时间,
    private int shopId;//(int): 所在门店,

    public void setIntoTime(String intoTime) {
        this.intoTime = intoTime;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    /**
     * Stays null until this setter is called; no check compares it with intoTime.
     */
    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSignId(int signId) {
        this.signId = signId;
    }

    public String getIntoTime() {
        return intoTime;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getOutTime() {
        return outTime;
    }

    public int getShopId() {
        return shopId;
    }

    public int getSignId() {
        return signId;
    }

}
