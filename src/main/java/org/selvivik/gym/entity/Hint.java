/*
 * Plain mutable record for one member reminder: the member's avatar, id, name and type, the
 * adviser's name, a day count and a card name, each read and written through an accessor with no
 * checks.
 */
package org.selvivik.gym.entity;

public class Hint {
    private String memberAvator;
    private int memberId;
    private String memberName;
    private int memberType;
    private String adviserName;
    /**
     * A primitive int, so an unset value reads as 0 and cannot be told apart from a real count of
     * zero.
     */
    private int days;
    private String cardName;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setMemberAvator(String memberAvator) {
        this.memberAvator = memberAvator;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public int getDays() {
        return days;
    }

    public String getMemberAvator() {
        return memberAvator;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getMemberType() {
        return memberType;
    }
}
