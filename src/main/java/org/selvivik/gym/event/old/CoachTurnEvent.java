/*
 * Wraps one MemberOfCoach object passed at construction and replaceable through the setter. The
 * reference is kept as given, so receivers see the same instance the sender holds.
 */
package org.selvivik.gym.event.old;

import org.selvivik.gym.entity.MemberOfCoach;

/**
 * 处理会员发送体验卡
 */
public class CoachTurnEvent {

    private MemberOfCoach memberOfCoach;

    public CoachTurnEvent(MemberOfCoach memberOfCoach) {
        this.memberOfCoach = memberOfCoach;
    }

    public MemberOfCoach getMemberOfCoach() {
        return memberOfCoach;
    }

    public void setMemberOfCoach(MemberOfCoach memberOfCoach) {
        this.memberOfCoach = memberOfCoach;
    }
}
