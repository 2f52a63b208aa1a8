// Stand-in for the app's backend: member leaves. Family: leaves (leaveId, memberId, shopId, staffId, leaveType, leaveBeginTime,
// leaveEndTime, leaveDays, leaveDesc, proveImages).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class LeaveRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
        // CoachLeaveActivity: the coaches' members on leave in the range
        b.on("coach/new_member_leave.json", c -> Store.page(coachLeaves(s, c, IndexRoutes.coaches(s, c)), c));

        // MemberLeaveActivity, MemberLeaveAddActivity
        b.on("member_leave_record.json", c -> {
            List<ObjectNode> record = new ArrayList<>();
            for (ObjectNode leave : s.find("leaves", "memberId", MemberRoutes.member(s, c).path("memberId").asText())) {
                record.add(leave.deepCopy().put("beginTime", leave.path("leaveBeginTime").asText())
                        .put("endTime", leave.path("leaveEndTime").asText()));
            }
            ObjectNode reply = quota(s, c);
            reply.set("record", GymBackend.JSON.valueToTree(record));
            return reply;
        }, "cusService", "advister", "coach", "operate", "chain");
        b.on("min_once_leave_days.json", c -> quota(s, c), "cusService", "advister", "coach", "operate", "chain");
        b.on("user/upload_leave.json", c -> c.fileKey("file"));
        b.on("add_leave_record.json", c -> {
            ObjectNode m = MemberRoutes.member(s, c);
            int days = c.intParam("leaveDays", 0);
            ObjectNode quota = quota(s, c);
            if (days <= 0 || c.intParam("leaveType", 0) == 0
                    && (days < quota.path("minOnceLeaveDays").asInt() || days > quota.path("surplusDays").asInt())) {
                throw c.refuse("请假天数不符合要求");
            }
            LocalDate begin = LocalDate.parse(c.param("beginTime", "").substring(0, 10));
            ObjectNode leave = GymBackend.JSON.createObjectNode();
            leave.set("memberId", m.get("memberId"));
            leave.put("shopId", c.shopId());
            leave.put("staffId", c.staffId());
            leave.put("leaveType", c.intParam("leaveType", 0));
            leave.put("leaveBeginTime", begin + " 00:00:00");
            leave.put("leaveEndTime", begin.plusDays(days - 1) + " 23:59:59");
            leave.put("leaveDays", days);
            leave.put("leaveDesc", c.param("leaveDesc", ""));
            leave.put("proveImages", c.param("proveImages", ""));
            return s.add("leaves", "leaveId", leave);
        }, "cusService", "advister", "coach");
        // LeaveTipActivity: the leaves of the adviser's members that overlap the range
        b.on("advister/leave_member_list.json", c -> {
            IndexRoutes.todayUnlessSent(c);
            List<ObjectNode> tips = IndexRoutes.tips(s, IndexRoutes.rows(s, c, leaves(s, c), null, null));
            tips.forEach(t -> t.set("createTime", t.get("leaveBeginTime")));
            return Store.page(tips, c);
        });
        // CustomerLeaveActivity / OperateLeaveActivity: leaves overlapping the range
        b.on("new_member_leave_list.json", c -> {
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode leave : leaves(s, c)) {
                list.add(MemberRoutes.about(s, leave).put("beginTime", leave.path("leaveBeginTime").asText()).put("endTime", leave.path("leaveEndTime").asText()));
            }
            return Store.page(list, c);
        }, "cusService", "operate");
        // LeaveInforActivity: the member's leaves, the days left and taken with and without reason, on leave today or not
        b.on("new_member_leave_detail.json", c -> {
            ObjectNode m = MemberRoutes.member(s, c), info = GymBackend.JSON.createObjectNode();
            String now = LocalDate.now() + " 12:00:00";
            info.put("memberName", m.path("memberName").asText()).put("memberAvator", m.path("memberAvator").asText());
            info.put("surplusCount", quota(s, c).path("surplusDays").asInt());
            info.put("noReasonLeaveDays", (int) BillRoutes.sum(s.find("leaves", "memberId", m.path("memberId").asText(), "leaveType", 0), "leaveDays"));
            info.put("reasonLeaveDays", daysTaken(s, m.path("memberId").asText()) - info.path("noReasonLeaveDays").asInt());
            ArrayNode list = info.putArray("list");
            for (ObjectNode leave : s.find("leaves", "memberId", m.path("memberId").asText())) {
                if (leave.path("leaveBeginTime").asText().compareTo(now) <= 0 && leave.path("leaveEndTime").asText().compareTo(now) >= 0) info.put("isLeave", 1);
                list.add(leave.deepCopy().put("beginTime", leave.path("leaveBeginTime").asText()).put("endTime", leave.path("leaveEndTime").asText()));
            }
            return info;
        }, "cusService", "operate");
    }

    /** Days taken on leave by the member (both types). */
    static int daysTaken(Store s, String memberId) {
        int days = 0;
        for (ObjectNode leave : s.find("leaves", "memberId", memberId)) {
            days += leave.path("leaveDays").asInt();
        }
        return days;
    }

    /** {minOnceLeaveDays, surplusDays}: the member's card category rules less the no-reason days taken. */
    private static ObjectNode quota(Store s, Call c) {
        String memberId = MemberRoutes.member(s, c).path("memberId").asText();
        ObjectNode card = CardRoutes.categoryOf(s, memberId);
        int used = 0;
        for (ObjectNode leave : s.find("leaves", "memberId", memberId, "leaveType", 0)) {
            used += leave.path("leaveDays").asInt();
        }
        ObjectNode quota = GymBackend.JSON.createObjectNode();
        quota.put("minOnceLeaveDays", card == null ? 0 : card.path("minOnceLeaveDays").asInt());
        quota.put("surplusDays", Math.max(0, (card == null ? 0 : card.path("maxLeaveDays").asInt()) - used));
        return quota;
    }

    /** The shop's leaves that overlap the days of the range sent. */
    static List<ObjectNode> leaves(Store s, Call c) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode leave : s.find("leaves", "shopId", c.shopId())) {
            String end = c.param("endTime", "");
            if (leave.path("leaveEndTime").asText().compareTo(c.param("beginTime", "").replaceAll(" .*", "")) >= 0
                    && (end.isEmpty() || leave.path("leaveBeginTime").asText().compareTo(end.replaceAll(" .*", " 23:59:59")) <= 0)) {
                found.add(leave);
            }
        }
        return found;
    }

    /** The leaves overlapping the range of the coaches' members, as MemberJoin rows. */
    static List<ObjectNode> coachLeaves(Store s, Call c, Set<String> coaches) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode leave : leaves(s, c)) {
            if (IndexRoutes.ofCoaches(c, coaches, MemberRoutes.member(s, leave))) {
                found.add(MemberRoutes.about(s, leave));
            }
        }
        return found;
    }
}
