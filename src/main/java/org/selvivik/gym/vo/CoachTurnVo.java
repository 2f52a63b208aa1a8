/*
 * Carries one member's move away from a coach: the member id, the id and name of the coach the
 * member comes from, and the member type. The single constructor sets all four together.
 */
package org.selvivik.gym.vo;

public class CoachTurnVo {
    private int memberId;
    private int fromCoachId;
    private String fromCoachName;
    private int memberType;// 会员类型  1 正式  2 潜在
    /**
     * There is no no-argument constructor, and unlike the search objects in this package the class
     * is not Serializable.
     */
    public CoachTurnVo(int memberId, int fromCoachId, String fromCoachName, int memberType) {
        this.memberId = memberId;
        this.fromCoachId = fromCoachId;
        this.fromCoachName = fromCoachName;
        this.memberType = memberType;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getFromCoachName() {
        return fromCoachName;
    }

    public void setFromCoachName(String fromCoachName) {
        this.fromCoachName = fromCoachName;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getFromCoachId() {
        return fromCoachId;
    }

    public void setFromCoachId(int fromCoachId) {
        this.fromCoachId = fromCoachId;
    }
}
