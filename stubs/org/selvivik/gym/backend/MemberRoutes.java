// Stand-in for the app's backend: prospects and members and their moves between staff. Family: members (memberId,
// shopId, memberType 0 prospect / 1 prospect being made a member / 2 member / 3 student, memberName,
// memberPhone, memberGender, memberAvator, adviserId, coachId, sourceChannel, fromMemberId, remarkInfo,
// note, memberLabel, memberHobby, audioInfo, needLeave, neetPrompt, cardName, cardType, gatherTime,
// createTime, memberBirthday, card held: categoryId, cardSerial, globalUseOn, overTime (its last day), surplusTimes; what
// its stored-value card holds, cardBalance, is answered from the bills);
// memberTurns (turnId, shopId, memberId, deptId 2 adviser / 3 coach, fromStaffId, toStaffId (0: the public pool),
// createTime); exceptions (exceptionId, shopId, operatorId, memberId, type 0..7, modifyNote, modifyJson,
// createTime): the log of changes to members, bills and staff, from the seed; names of staff and channels are
// looked up when answering.
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class MemberRoutes {

    private static final String[] ROLES = {"cusService", "advister", "coach", "operate", "chain"};
    private static final String[] PATIENT_TEXTS = {"memberName", "memberPhone", "memberAvator", "memberLabel", "memberHobby",
            "remarkInfo", "audioInfo"};
    private static final String[] PATIENT_NUMBERS = {"memberGender", "needLeave", "sourceChannel", "fromMemberId"};
    private static final String[] GIVE_KEYS = {"giveTimes", "giveDays", "goodsCount", "givePrice"};

    static void register(GymBackend b) {
        Store s = b.store();
        // ChainSearchMainActivity: the people of each shop of the chain
        b.on("chain/search_member_index.json", c -> {
            ObjectNode reply = GymBackend.JSON.createObjectNode();
            int total = 0;
            for (ObjectNode shop : ShopRoutes.chainShops(s, c)) {
                int count = s.find("members", "shopId", shop.path("shopId").asText()).size();
                reply.withArray("list").addObject().put("shopId", shop.path("shopId").asInt()).put("shopName", shop.path("shopName").asText()).put("count", count);
                total += count;
            }
            return reply.put("totalCount", total);
        });
        // AdviserSearchActivity, AdviserMemberActivity, MaintainSearchActivity, MemberVenueSearchActivity
        b.on("member_new_search.json", c -> Store.page(search(s, c), c), "advister");
        // Coach tips: CoachNewMemberActivity (cards sold in the range to the coaches' members), CoachTurnTipActivity and
        // CoachTurnCourseActivity (members and students moved away from the coach)
        b.on("coach/new_member_list.json", c -> Store.page(newMembers(s, c, IndexRoutes.coaches(s, c)), c));
        b.on("coach/turn_member.json", c -> Store.page(turnedOut(s, c, 2), c));
        b.on("coach/turn_member_course.json", c -> Store.page(turnedOut(s, c, 3), c));

        // MemberInfoActivity, MemberBasicActivity, ClientInfoActivity
        b.on("member_info.json", c -> profile(s, member(s, c)), ROLES);
        b.on("member_basic.json", c -> profile(s, member(s, c)), ROLES);
        b.on("get_patient_info.json", c -> profile(s, member(s, c)), "advister", "chain");
        b.on("change_neet_prompt.json", c -> member(s, c).put("neetPrompt", c.intParam("type", 0)), ROLES);
        b.on("update_member_note.json", c -> member(s, c).put("remarkInfo", c.param("note", "")), "cusService", "advister", "coach");

        // MemberHistoryActivity, TurnChoiseActivity and CoachTurnChoiseActivity: a member's advisers and coaches, and moving it
        b.on("user/member_history_record.json", c -> {
            int type = c.intParam("type", 0);
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode turn : s.find("memberTurns", "memberId", member(s, c).path("memberId").asText(), "deptId", type == 0 ? 2 : 3)) {
                String from = StaffRoutes.name(s, turn.path("fromStaffId").asText()), to = StaffRoutes.name(s, turn.path("toStaffId").asText());
                ObjectNode row = GymBackend.JSON.createObjectNode().put(type == 0 ? "advisterName" : "coachName", to.isEmpty() ? "公共池" : to);
                row.put("content", (from.isEmpty() ? "公共池" : from) + "转给" + row.path(type == 0 ? "advisterName" : "coachName").asText());
                rows.add(row.put("createTime", turn.path("createTime").asText()));
            }
            return rows;
        });
        // TurnIndexActivity: per adviser, the pool and the shop, the members, prospects and expired members held
        b.on("advister/transfer_member_list.json", c -> {
            ObjectNode reply = GymBackend.JSON.createObjectNode();
            ArrayNode list = reply.putArray("list");
            for (ObjectNode staff : s.find("staff", "shopId", c.shopId(), "deptId", 2)) {
                ObjectNode user = s.one("users", "uid", staff.path("uid").asText());
                list.add(held(s, c, staff.path("staffId").asText()).put("staffId", staff.path("staffId").asInt())
                        .put("userName", user.path("userName").asText()).put("userAvator", user.path("userAvator").asText()));
            }
            reply.set("public", held(s, c, "0"));
            reply.set("total", held(s, c, null));
            return reply;
        });
        // TurnListFragment: the adviser's (or the pool's) members of the tab's kind (typeId) matching the filters
        b.on("advister/transfer_member_advister.json", c -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode m : s.find("members", "shopId", c.shopId(), "adviserId", c.param("advisterId", "0"))) {
                ObjectNode row = facts(s, c, m);
                int kind = row.path("kind").asInt();
                row.put("days", kind == 1 || kind == 3 ? row.path("gatherDay").asLong() : kind == 0 ? VisitRoutes.days(row.path("joinTime").asText(), LocalDate.now()) : row.path("overTime").asLong());
                // the filter sends a birthday as MM-dd
                row.put("birthday", row.path("birthday").asText().replaceFirst("^2017-", ""));
                if (kind == c.intParam("typeId", 0) && matches(c, row, "birthday", "gatherDay", "joinTime", "overTime", "intoAllday")
                        && equal(c, row, "needLeave", "sourceChannel", "memberGender", "categoryId")) {
                    rows.add(row);
                }
            }
            return Store.page(rows, c);
        });
        // TurnSearchActivity: type 0 the pool, 1 the adviser's, none all
        b.on("advister/gk_member_new_search.json", c -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode m : s.find("members", "shopId", c.shopId())) {
                ObjectNode row = facts(s, c, m);
                boolean pool = m.path("adviserId").asInt() == 0;
                if (row.path("kind").asInt() >= 0 && (!c.has("type") || (c.intParam("type", 0) == 0) == pool)
                        && (!c.has("adviserId") || pool || m.path("adviserId").asText().equals(c.param("adviserId")))) {
                    rows.add(row);
                }
            }
            return Store.page(rows, c);
        });
        b.on("advister/turnOff_adviser.json", c -> {
            List<ObjectNode> advisers = new ArrayList<>();
            for (ObjectNode staff : s.find("staff", "shopId", c.shopId(), "deptId", 2)) {
                String id = staff.path("staffId").asText();
                int members = 0, prospects = 0;
                for (ObjectNode m : s.find("members", "adviserId", id)) {
                    if (m.path("memberType").asInt() >= 2) members++; else prospects++;
                }
                ObjectNode adviser = GymBackend.JSON.createObjectNode().put("adviserId", staff.path("staffId").asInt());
                advisers.add(adviser.put("adviserName", StaffRoutes.name(s, id)).put("memberCount", members).put("patientCount", prospects));
            }
            return advisers;
        });
        // new_do_TurnOff logs the moves (its memberList holds each member's old owner), do_TurnOff and allot_to_member make them.
        b.on("advister/new_do_TurnOff.json", c -> logTurns(s, c, 2, c.param("toAdviserId", "0")));
        b.on("coach/new_do_TurnOff.json", c -> logTurns(s, c, 3, c.param("toCoachId", "0")));
        b.on("advister/do_TurnOff.json", c -> move(s, c.param("memberIds", ""), "adviserId", c.intParam("toAdviserId", 0)));
        b.on("coach/allot_to_member.json", c -> move(s, c.param("ids", ""), "coachId", c.intParam("coachId", 0)));
        // CoachTurnIndexActivity, CoachTurnChoiseActivity: each coach's students, members and expired ones, the pool's and the total
        b.on("coach/transfer_member_list.json", c -> {
            ObjectNode reply = GymBackend.JSON.createObjectNode(), total = reply.putObject("total");
            reply.set("public", coachCounts(s, c, "0", total));
            for (ObjectNode staff : s.find("staff", "shopId", c.shopId(), "deptId", 3)) {
                ObjectNode coach = StaffRoutes.staffView(s, staff);
                reply.withArray("list").add(coach.setAll(coachCounts(s, c, staff.path("staffId").asText(), total)));
            }
            return reply;
        });

        // ClientInfoActivity and UpdateClientActivity: a prospect's fields, its upgrade and its removal
        b.on("advister/update_patient.json", c -> {
            ObjectNode m = member(s, c);
            for (String key : PATIENT_TEXTS) {
                if (c.param(key) != null) m.put(key, c.param(key));
            }
            for (String key : PATIENT_NUMBERS) {
                if (c.has(key)) m.put(key, c.intParam(key, 0));
            }
            return null;
        });
        b.on("advister/up_to_member.json", c -> member(s, c).put("memberType", 1));
        b.on("advister/cancel_to_member.json", c -> member(s, c).put("memberType", 0));
        b.on("advister/del_customer_member.json", c -> s.remove("members", "memberId", member(s, c).path("memberId").asText()));
        b.on("advister/upload_member_avatar.json", c -> c.fileKey("file"));
        // OperateSearchActivity, ChainSearchActivity and AllReportMemberActivity's prospects: 会员 (type 0), 学员 (1:
        // members with courses, which are joined into the row) or 资源 (2: prospects), by keyword and the search
        // dialog's filters; the chain's over its shops, or those sent.
        b.on("member_new_search.json", c -> {
            int type = c.intParam("type", 0);
            c.params.remove("type");
            // a student's isExpire is its courses' (inRanges), not its card's
            String expire = type == 1 ? c.params.remove("isExpire") : null;
            List<ObjectNode> rows = search(s, c);
            if (expire != null) c.params.put("isExpire", expire);
            rows.removeIf(r -> (r.path("memberType").asInt() < 2) != (type == 2) || (type == 1 && !(courses(s, c, r) && tagged(s, c, r) && inRanges(s, c, member(s, r), true))));
            return Store.page(rows, c);
        }, "operate", "cusService", "chain");
        // CoachSearchActivity, CoachMemberActivity: the coaches' students (type 0), members (1) or both (4), and members with
        // no coach (3), matching the keyword, with their courses and whether they are on leave today
        b.on("coach/member_new_search.json", c -> Store.page(coachSearch(s, c), c));
        // TurnTipActivity: the moves to (type 0 members, 1 prospects) or from (2 members, 3 prospects) the adviser, all for an admin
        b.on("advister/turn_member.json", c -> {
            int type = c.intParam("type", 0);
            List<ObjectNode> turns = new ArrayList<>();
            for (ObjectNode turn : s.find("memberTurns", "shopId", c.shopId(), "deptId", 2)) {
                if ((member(s, turn).path("memberType").asInt() > 1) == (type % 2 == 0) && (!c.has("adviserId")
                        || turn.path(type < 2 ? "toStaffId" : "fromStaffId").asText().equals(c.param("adviserId")))) {
                    turns.add(turn);
                }
            }
            return Store.page(IndexRoutes.tips(s, turns), c);
        });
        // CoachTurnActivity's tabs (typeId 0 students, 1 members, 2 expired; 3, 4 the pool's members and expired) and search
        b.on("coach/transfer_member_coach.json", c -> {
            int type = c.intParam("typeId", 0);
            List<ObjectNode> rows = held(s, c, type > 2 ? "0" : c.param("coachId", "0"), type > 2 ? type - 2 : type);
            rows.removeIf(r -> !r.path("memberName").asText().contains(c.param("searchVal", "")) || !equal(c, r, "memberGender") || !tagged(s, c, r)
                    || !inRanges(s, c, member(s, r), false));
            return Store.page(rows, c);
        });
        b.on("coach/gk_member_new_search.json", c -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (int type = 0; type < 3; type++) {
                rows.addAll(held(s, c, c.has("coachId") ? c.param("coachId") : "0", type));
            }
            String word = c.param("searchVal", "");
            rows.removeIf(r -> !r.path("memberName").asText().contains(word) && !r.path("memberPhone").asText().contains(word));
            return Store.page(rows, c);
        });
        // AddClientActivity: a new prospect of the caller, with its reservation when one was picked
        b.on("advister/save_patient.json", c -> {
            if (c.param("memberName", "").isEmpty() || c.param("memberPhone", "").isEmpty()) {
                throw c.refuse("请填写全部参数");
            }
            ObjectNode m = GymBackend.JSON.createObjectNode().put("shopId", c.shopId()).put("memberType", 0).put("adviserId", c.staffId());
            for (String key : PATIENT_TEXTS) m.put(key, c.param(key, ""));
            for (String key : PATIENT_NUMBERS) m.put(key, c.intParam(key, 0));
            s.add("members", "memberId", m.put("reserveTime", c.param("reserveTime", ""))).set("gatherTime", m.get("createTime"));
            if (c.has("reserveTime")) {
                s.add("reserves", "reserveId", GymBackend.JSON.createObjectNode().put("shopId", c.shopId()).put("staffId", c.staffId())
                        .put("reserveTime", c.param("reserveTime")).put("content", c.param("content", "")).set("memberId", m.get("memberId")));
            }
            return null;
        });
        b.on("advister/upload_gk_audio.json", c -> c.fileKey("file"));
        // NewClientAcvitiy, ChainNewClientAcvitiy: the prospects gathered in the range (isTocard once made members), the gathering target and its rate
        GymBackend.Handler gathered = c -> {
            List<ObjectNode> rows = IndexRoutes.tips(s, IndexRoutes.rows(s, c, s.find("members"), "gatherTime", "adviserId"));
            rows.forEach(r -> r.put("isTocard", r.path("memberType").asInt() > 1 ? 1 : 0));
            int work = TargetRoutes.workCount(s, c, 0, IndexRoutes.staff(s, c, 2, "advisterId"));
            return Store.page(rows, c).put("workCount", work).put("avgCount", work == 0 ? 0 : (double) rows.size() / work);
        };
        b.on("advister/get_new_member_list.json", gathered);
        b.on("operate/get_new_source_list.json", gathered);
        b.on("chain/get_customer_member_list.json", gathered);
        // Customer/OperateWarnActivity: the day's logged changes, of one operator and kind when sent
        b.on("exception_operation.json", c -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode e : s.find("exceptions", "shopId", c.shopId())) {
                if (c.inRange(e, "createTime") && (!c.has("operatorId") || e.path("operatorId").asText().equals(c.param("operatorId")))
                        && (!c.has("exceptionType") || e.path("type").asText().equals(c.param("exceptionType")))) {
                    ObjectNode m = s.one("members", "memberId", e.path("memberId").asText());
                    rows.add(e.deepCopy().put("operation", StaffRoutes.name(s, e.path("operatorId").asText()))
                            .put("memberName", m == null ? "" : m.path("memberName").asText()));
                }
            }
            return Store.page(rows, c);
        }, "cusService", "operate");
    }

    /** The members of the caller's shop; on a chain/ path, of the chain's shops, or of the shopIds sent. */
    static List<ObjectNode> members(Store s, Call c) {
        List<ObjectNode> members = new ArrayList<>();
        for (String shopId : ShopRoutes.shopIds(s, c)) {
            members.addAll(s.find("members", "shopId", shopId));
        }
        return members;
    }

    /**
     * The member as the lists show it: its row with its card's last day (endTime), what its stored-value card holds (as
     * the profile), its adviser's name and its channel's name.
     */
    static ObjectNode view(Store s, ObjectNode m) {
        ObjectNode row = m.deepCopy();
        if (m.has("overTime")) row.set("endTime", m.get("overTime"));
        row.put("cardBalance", BillRoutes.balance(s.find("bills", "memberId", m.path("memberId").asText())));
        row.put("adviserName", StaffRoutes.name(s, m.path("adviserId").asText()));
        ObjectNode channel = s.one("channels", "sourceValue", m.path("sourceChannel").asText());
        return row.put("channel", channel == null ? "" : channel.path("sourceNote").asText());
    }

    private static final String[] RANGES = {"birthday", "cardBalance", "gatherTime", "intoAllday", "intoAlldayx", "notComeDay",
            "notVisitTime", "overDay", "overTime", "signCount", "signTime", "surplusTimes"};

    /**
     * Members of type 0 (members), 1 (prospects with an adviser), 2 (expired members) or 3 (the pool) matching the
     * keyword (name or phone) and each filter sent; a range X_bg..X_end is held against the member's value of X.
     */
    static List<ObjectNode> search(Store s, Call c) {
        Set<String> staff = c.has("adviserId") || c.has("groupId") ? IndexRoutes.staff(s, c, 2, "adviserId") : null;
        int asked = c.intParam("type", -1);
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode m : members(s, c)) {
            ObjectNode row = facts(s, c, m);
            int kind = row.path("kind").asInt();
            if (kind >= 0 && (asked == -1 || asked == kind || (asked == 0 && kind % 2 == 0) || (asked == 2 && kind == 4))
                    && (staff == null || staff.contains(m.path("adviserId").asText())) && matches(c, row, RANGES)
                    && equal(c, row, "sourceChannel", "needLeave", "categoryId", "globalUseOn", "isOverdue", "isExpire")) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The member as the search and transfer lists answer it, when it matches the keyword (name or phone) and the
     * hobby sent, else null: its view, the values the filters hold against, and its kind: 0 member, 1 prospect
     * with an adviser, 2 expired member, 3 prospect in the pool, 4 expired member in the pool.
     */
    static ObjectNode facts(Store s, Call c, ObjectNode m) {
        String over = m.path("overTime").asText(""), word = c.param("searchVal", "");
        if (!(m.path("memberName").asText().contains(word) || m.path("memberPhone").asText().contains(word))
                || !m.path("memberHobby").asText().contains(c.param("memberHobby", ""))) {
            return GymBackend.JSON.createObjectNode().put("kind", -1);
        }
        LocalDate today = LocalDate.now();
        boolean expired = !over.isEmpty() && over.compareTo(today.toString()) < 0, pool = m.path("adviserId").asInt() == 0;
        ObjectNode row = view(s, m);
        row.put("kind", m.path("memberType").asInt() < 2 ? (pool ? 3 : 1) : !expired ? 0 : pool ? 4 : 2);
        ObjectNode sign = s.one("signs", "memberId", m.path("memberId").asText());
        long notVisited = VisitRoutes.notVisited(s, m);
        row.put("notVisitTime", notVisited);
        row.put("intoAllday", pool ? notVisited : 0);
        row.put("intoAlldayx", MessageRoutes.setting(s, c, 7) - notVisited);
        row.put("signCount", s.find("signs", "memberId", m.path("memberId").asText()).size());
        row.put("signTime", sign == null ? "" : sign.path("intoTime").asText());
        row.put("notComeDay", VisitRoutes.days(sign == null ? m.path("createTime").asText() : sign.path("intoTime").asText(), today));
        row.put("overDay", over.isEmpty() ? 0 : -VisitRoutes.days(over, today));
        row.put("overTime", expired ? VisitRoutes.days(over, today) : 0);
        row.put("gatherDay", VisitRoutes.days(m.path("gatherTime").asText(m.path("createTime").asText()), today));
        row.put("joinTime", m.path("createTime").asText());
        row.put("birthday", m.path("memberBirthday").asText("").replaceFirst("^\\d{4}", "2017"));
        row.put("isOverdue", expired ? 1 : 0);
        row.put("isExpire", !expired && !over.isEmpty() && row.path("overDay").asInt() <= MessageRoutes.setting(s, c, 1) ? 1 : 0);
        return row;
    }

    /** {memberCount, cusomerCount, overdueCount} of the adviser's members ("0": the pool's, null: the shop's). */
    private static ObjectNode held(Store s, Call c, String adviserId) {
        int[] kinds = new int[5];
        for (ObjectNode m : adviserId == null ? s.find("members", "shopId", c.shopId()) : s.find("members", "shopId", c.shopId(), "adviserId", adviserId)) {
            kinds[facts(s, c, m).path("kind").asInt()]++;
        }
        return GymBackend.JSON.createObjectNode().put("memberCount", kinds[0]).put("cusomerCount", kinds[1] + kinds[3])
                .put("overdueCount", kinds[2] + kinds[4]);
    }

    /** True when the row's value of each X lies in the X_bg..X_end sent (numbers as numbers, dates and days as text). */
    static boolean matches(Call c, ObjectNode row, String... ranges) {
        for (String key : ranges) {
            String v = row.path(key).asText(), bg = c.param(key + "_bg", ""), end = c.param(key + "_end", "");
            boolean early = !bg.isEmpty() && compare(v, bg) < 0, late = !end.isEmpty() && compare(v, end.length() == 10 ? end + " 23:59:59" : end) > 0;
            // a birthday range may run over the year's end (12-20 to 01-25): it keeps the days from the begin on and up to the end
            if (key.equals("birthday") && !end.isEmpty() && bg.compareTo(end) > 0 ? v.isEmpty() || early && late : early || late) {
                return false;
            }
        }
        return true;
    }

    /** True when the row's value of each key the call sends (Call.has) is the one sent; needLeave 0 (no star) asks for no level. */
    static boolean equal(Call c, ObjectNode row, String... keys) {
        for (String key : keys) {
            if (c.has(key) && !(key.equals("needLeave") && c.param(key).equals("0")) && !row.path(key).asText().equals(c.param(key))) return false;
        }
        return true;
    }

    private static int compare(String v, String bound) {
        try {
            return Double.compare(Double.parseDouble(v), Double.parseDouble(bound));
        } catch (NumberFormatException e) {
            return v.compareTo(bound);
        }
    }

    /** The members row of a row's memberId (an empty object when there is none). */
    static ObjectNode member(Store s, ObjectNode row) {
        ObjectNode member = s.one("members", "memberId", row.path("memberId").asText());
        return member == null ? GymBackend.JSON.createObjectNode() : member;
    }

    /** A list row about the row's member: the member as the lists show it with its coach's name, then the row's own fields. */
    static ObjectNode about(Store s, ObjectNode row) {
        ObjectNode about = view(s, member(s, row));
        about.put("coachName", StaffRoutes.name(s, about.path("coachId").asText()));
        about.put("sourceNote", about.path("channel").asText()).put("channelNote", about.path("channel").asText());
        return about.setAll(row);
    }

    /** Cards sold (bills of type 0..2) in the range to the coaches' members, as MemberJoin rows. */
    static List<ObjectNode> newMembers(Store s, Call c, Set<String> coaches) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode bill : BillRoutes.ofType(s.find("bills", "shopId", c.shopId()), 0, 1, 2)) {
            if (IndexRoutes.inDays(c, bill, "saleTime") && IndexRoutes.ofCoaches(c, coaches, member(s, bill))) {
                ObjectNode row = about(s, bill).put("amount", bill.path("saleAmount").asDouble());
                found.add(row.put("createTime", bill.path("saleTime").asText()).put("operatorName", StaffRoutes.name(s, bill.path("operatorId").asText())));
            }
        }
        return found;
    }

    /** Members (memberType 2) or students (3) moved away from the coach sent, as MemberTip rows. */
    private static List<ObjectNode> turnedOut(Store s, Call c, int memberType) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode turn : s.find("memberTurns", "shopId", c.shopId(), "deptId", 3)) {
            ObjectNode row = about(s, turn);
            if (row.path("memberType").asInt() == memberType && (!c.has("coachId") || turn.path("fromStaffId").asText().equals(c.param("coachId")))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The member or prospect of the memberId sent; refuses an unknown one. */
    static ObjectNode member(Store s, Call c) {
        ObjectNode m = s.one("members", "memberId", c.param("memberId", ""));
        if (m == null) {
            throw c.refuse("会员不存在");
        }
        return m;
    }

    /** A copy of the member row with the names and counters its profile shows, from the other families. */
    static ObjectNode profile(Store s, ObjectNode m) {
        ObjectNode v = m.deepCopy();
        String id = m.path("memberId").asText();
        // No owner reads as -1 on the screens.
        for (String key : new String[]{"adviserId", "coachId"}) {
            if (m.path(key).asLong() <= 0) v.put(key, -1);
        }
        v.put("adviserName", StaffRoutes.name(s, m.path("adviserId").asText()));
        v.put("coachName", StaffRoutes.name(s, m.path("coachId").asText()));
        v.put("fromCoachId", v.path("coachId").asInt()).put("fromCoachName", v.path("coachName").asText());
        ObjectNode channel = s.one("channels", "sourceId", m.path("sourceChannel").asText());
        v.put("channelNote", channel == null ? "" : channel.path("sourceNote").asText());
        ObjectNode from = s.one("members", "memberId", m.path("fromMemberId").asText());
        v.put("fromMemberName", from == null ? "" : from.path("memberName").asText());
        List<ObjectNode> signs = s.find("signs", "memberId", id);
        v.put("comeCount", signs.size());
        String signTime = "";
        for (ObjectNode sign : signs) {
            if (sign.path("intoTime").asText().compareTo(signTime) > 0) signTime = sign.path("intoTime").asText();
        }
        v.put("signTime", signTime);
        v.put("leaveDays", LeaveRoutes.daysTaken(s, id));
        v.put("cardBalance", BillRoutes.balance(s.find("bills", "memberId", id)));
        // The newest gift's way (0 times, 1 days, 2 goods) and the member's total of that way.
        List<ObjectNode> gifts = s.find("gifts", "memberId", id);
        int giveType = gifts.isEmpty() ? 0 : gifts.get(0).path("recordType").asInt(), giveCount = 0;
        for (ObjectNode gift : s.find("gifts", "memberId", id, "recordType", giveType)) {
            giveCount += gift.path(GIVE_KEYS[giveType]).asInt();
        }
        v.put("giveType", giveType).put("giveCount", giveCount);
        v.put("advisterVisitTime", VisitRoutes.lastVisit(s, id, 2)).put("coachVisitTime", VisitRoutes.lastVisit(s, id, 3));
        List<ObjectNode> reserves = ReserveRoutes.reserves(s, id, 0);
        reserves.addAll(ReserveRoutes.reserves(s, id, 1));
        v.put("reserveType", reserves.isEmpty() || reserves.get(0).has("reserveId") ? 0 : 1);
        v.put("reserveTime", reserves.isEmpty() ? "" : reserves.get(0).path("reserveTime").asText());
        List<ObjectNode> courses = s.find("memberCourses", "memberId", id);
        v.put("courseName", courses.isEmpty() ? "" : CourseRoutes.view(s, courses.get(0)).path("courseName").asText());
        return v;
    }

    /** Stores a memberTurns row per entry of the memberList JSON sent ([{memberId, fromAdviserId or fromCoachId}]). */
    private static Object logTurns(Store s, Call c, int deptId, String toStaffId) throws Exception {
        for (JsonNode vo : GymBackend.JSON.readTree(c.param("memberList", "[]"))) {
            ObjectNode turn = GymBackend.JSON.createObjectNode().put("shopId", c.shopId()).put("memberId", vo.path("memberId").asInt());
            turn.put("deptId", deptId).put("fromStaffId", Math.max(0, vo.path(vo.has("fromCoachId") ? "fromCoachId" : "fromAdviserId").asInt()));
            s.add("memberTurns", "turnId", turn.put("toStaffId", Math.max(0, Integer.parseInt(toStaffId))));
        }
        return null;
    }

    /** Gives each member of the comma-separated ids to the staff member (0 or less: the public pool) under key. */
    private static Object move(Store s, String ids, String key, int staffId) {
        for (String id : ids.split(",")) {
            ObjectNode m = s.one("members", "memberId", id.trim());
            if (m != null) m.put(key, Math.max(0, staffId));
        }
        return null;
    }

    /** Joins the member's courses (of the coachId and courseId sent) into the row as csv lists; false when it has none. */
    private static boolean courses(Store s, Call c, ObjectNode row) {
        List<String> names = new ArrayList<>(), surplus = new ArrayList<>(), total = new ArrayList<>(), ends = new ArrayList<>();
        for (ObjectNode bought : s.find("memberCourses", "memberId", row.path("memberId").asText())) {
            if (equal(c, bought, "coachId", "courseId")) {
                names.add(CourseRoutes.view(s, bought).path("courseName").asText());
                surplus.add(bought.path("surplusCount").asText());
                total.add(bought.path("totalCount").asText());
                ends.add(bought.path("endTime").asText());
            }
        }
        row.put("courseName", String.join(",", names)).put("surplusCountx", String.join(",", surplus));
        row.put("totalCountx", String.join(",", total)).put("endTimex", String.join(",", ends));
        return !names.isEmpty();
    }

    /** courseCount (students), memberCount and overdueCount (card over) of the coach's members in the shop, added to total. */
    private static ObjectNode coachCounts(Store s, Call c, String coachId, ObjectNode total) {
        ObjectNode counts = GymBackend.JSON.createObjectNode().put("courseCount", 0).put("memberCount", 0).put("overdueCount", 0);
        String[] keys = {"courseCount", "memberCount", "overdueCount"};
        for (ObjectNode m : s.find("members", "shopId", c.shopId(), "coachId", coachId)) {
            int kind = kind(m);
            if (kind >= 0) {
                counts.put(keys[kind], counts.path(keys[kind]).asInt() + 1);
                total.put(keys[kind], total.path(keys[kind]).asInt() + 1);
            }
        }
        return counts;
    }

    /** What a coach (0: the pool) holds a member as: 0 a student, 1 a member, 2 expired (its card's overTime past), -1 neither. */
    private static int kind(ObjectNode m) {
        String over = m.path("overTime").asText("");
        int type = m.path("memberType").asInt();
        return !over.isEmpty() && over.compareTo(LocalDate.now().toString()) < 0 ? 2 : type == 3 ? 0 : type == 2 ? 1 : -1;
    }

    /** The members the coach (0: the pool) holds of a kind (as kind), as CoachTurn rows with their days since joining and classes bought and left. */
    private static List<ObjectNode> held(Store s, Call c, String coachId, int kind) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode m : s.find("members", "shopId", c.shopId(), "coachId", coachId)) {
            if (kind(m) == kind) {
                ObjectNode row = about(s, m);
                List<ObjectNode> bought = s.find("memberCourses", "memberId", m.path("memberId").asText());
                row.put("days", VisitRoutes.days(m.path("createTime").asText(), LocalDate.now()));
                found.add(row.put("totalCount", (int) BillRoutes.sum(bought, "totalCount")).put("surplusCount", (int) BillRoutes.sum(bought, "surplusCount")));
            }
        }
        return found;
    }

    /** Whether the member's row holds the tags the coach's filters send: channel (sourceChannel_ too), card, hobby, course bought. */
    private static boolean tagged(Store s, Call c, ObjectNode row) {
        return equal(c, row, "sourceChannel", "categoryId") && c.param("sourceChannel_", row.path("sourceChannel").asText()).equals(row.path("sourceChannel").asText())
                && row.path("memberHobby").asText().contains(c.param("memberHobby", ""))
                && (!c.has("courseId") || s.one("memberCourses", "memberId", row.path("memberId").asText(), "courseId", c.param("courseId")) != null);
    }

    /**
     * Whether the member lies in each range and holds each flag the coach's and the students' filters send, from stored
     * rows: classes left and courses bought (surplusCount, bugTimes) and the last one's day (buyCourseTime); days to
     * (overDay) and past (overTime) the card's last day and whether it is past (isOverdue); days past the last day of a
     * student's courses, else of the card (endDay), and whether those courses are past (isExpire); days since its last
     * class held, or since joining (notComeClass); the last day and count of body tests (schedules of type 3) and trials
     * (type 5) held and whether it never had one (bodyCheckTime(s), experienceTime(s), notBodyCheck, notExperience); the
     * stars of its newest rated class (buyCourseLeave); its joining day (joinTime) and days since it went to the coaches'
     * pool, or since joining (intoAllday).
     */
    private static boolean inRanges(Store s, Call c, ObjectNode m, boolean student) {
        String id = m.path("memberId").asText(), over = m.path("overTime").asText(""), joined = m.path("createTime").asText();
        LocalDate today = LocalDate.now();
        List<ObjectNode> courses = s.find("memberCourses", "memberId", id);
        String courseEnd = latest(courses, "endTime", ""), bought = latest(courses, "saleTime", "");
        long left = over.isEmpty() ? 0 : -VisitRoutes.days(over, today), courseLeft = courseEnd.isEmpty() ? 0 : -VisitRoutes.days(courseEnd, today);
        ObjectNode v = GymBackend.JSON.createObjectNode().put("surplusCount", BillRoutes.sum(courses, "surplusCount")).put("bugTimes", courses.size())
                .put("buyCourseTime", bought).put("overDay", left).put("overTime", Math.max(0, -left)).put("isOverdue", left < 0 ? 1 : 0)
                .put("endDay", Math.max(0, -(student ? courseLeft : left))).put("isExpire", courseLeft < 0 ? 1 : 0).put("joinTime", joined);
        String[] last = {"", "", ""};
        int[] held = new int[3];
        String rated = "";
        for (ObjectNode t : s.find("schedules", "memberId", id)) {
            ObjectNode record = s.one("courseRecords", "scheduleId", t.path("scheduleId").asText());
            String day = t.path("courserDay").asText();
            int kind = t.path("scheduleType").asInt() == 3 ? 0 : t.path("scheduleType").asInt() == 5 ? 1 : 2;
            int stars = (record != null && record.has("buyCourseLeave") ? record : t).path("buyCourseLeave").asInt(-1);
            if (stars >= 0 && day.compareTo(rated) >= 0) {
                rated = day;
                v.put("buyCourseLeave", stars);
            }
            if (record != null && record.path("courseStatus").asInt() == 1) {
                held[kind]++;
                last[kind] = day.compareTo(last[kind]) > 0 ? day : last[kind];
            }
        }
        v.put("bodyCheckTime", last[0]).put("bodyCheckTimes", held[0]).put("notBodyCheck", held[0] == 0 ? 1 : 0);
        v.put("experienceTime", last[1]).put("experienceTimes", held[1]).put("notExperience", held[1] == 0 ? 1 : 0);
        v.put("notComeClass", VisitRoutes.days(last[2].isEmpty() ? joined : last[2], today));
        v.put("intoAllday", VisitRoutes.days(latest(s.find("memberTurns", "memberId", id, "deptId", 3, "toStaffId", 0), "createTime", joined), today));
        return matches(c, v, "surplusCount", "bugTimes", "buyCourseTime", "overDay", "overTime", "endDay", "notComeClass", "bodyCheckTime",
                "bodyCheckTimes", "experienceTime", "experienceTimes", "joinTime", "intoAllday")
                && equal(c, v, "notBodyCheck", "notExperience", "isOverdue", "isExpire", "buyCourseLeave");
    }

    /** The latest (in text order) of the rows' values of key, or from when none is later. */
    private static String latest(List<ObjectNode> rows, String key, String from) {
        for (ObjectNode r : rows) {
            from = r.path(key).asText().compareTo(from) > 0 ? r.path(key).asText() : from;
        }
        return from;
    }

    /** Members (memberType 2 and up) for the coach search: type 0 with courses bought, 1 without, 4 either, 3 with no coach. */
    static List<ObjectNode> coachSearch(Store s, Call c) {
        Set<String> coaches = c.has("coachId") || c.has("groupId") ? IndexRoutes.coaches(s, c) : null;
        String word = c.param("searchVal", ""), now = LocalDate.now().toString();
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode m : s.find("members", "shopId", c.shopId())) {
            ObjectNode row = view(s, m);
            boolean bought = courses(s, c, row);
            int type = m.path("coachId").asInt() == 0 ? 3 : bought ? 0 : 1;
            if (m.path("memberType").asInt() < 2 || (c.has("type") && c.intParam("type", -1) != type && !(c.intParam("type", -1) == 4 && type < 3))
                    || (c.has("courseId") && !bought)
                    || (coaches != null && !coaches.contains(m.path("coachId").asText()))
                    || !(m.path("memberName").asText().contains(word) || m.path("memberPhone").asText().contains(word))) {
                continue;
            }
            int onLeave = 0;
            for (ObjectNode leave : s.find("leaves", "memberId", m.path("memberId").asText())) {
                onLeave |= leave.path("leaveBeginTime").asText().compareTo(now + " 23:59:59") <= 0 && leave.path("leaveEndTime").asText().compareTo(now) >= 0 ? 1 : 0;
            }
            if (tagged(s, c, row.put("isLeave", onLeave)) && inRanges(s, c, m, bought)) {
                rows.add(row);
            }
        }
        return rows;
    }
}
