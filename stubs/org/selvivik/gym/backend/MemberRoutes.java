// Stand-in for the app's backend: prospects and members (E) and their moves between staff (P). Family: members (memberId,
// shopId, memberType 0 prospect / 1 prospect being made a member / 2 member / 3 student, memberName,
// memberPhone, memberGender, memberAvator, adviserId, coachId, sourceChannel, fromMemberId, remarkInfo,
// note, memberLabel, memberHobby, audioInfo, needLeave, neetPrompt, cardName, cardType, gatherTime,
// createTime); names of staff and channels are looked up when answering.
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

class MemberRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }

    /** The members row of a row's memberId (an empty object when there is none). */
    static ObjectNode member(Store s, ObjectNode row) {
        ObjectNode member = s.one("members", "memberId", row.path("memberId").asText());
        return member == null ? GymBackend.JSON.createObjectNode() : member;
    }
}
