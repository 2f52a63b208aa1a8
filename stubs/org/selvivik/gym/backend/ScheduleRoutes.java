// Stand-in for the app's backend: coach schedules and the class records held from them. Families: schedules
// (scheduleId, shopId, coachId, scheduleType, courserDay, beginTime, endTime, memberId, memberIds csv,
// courseInfoId, courseInfoName, memberCourseId, scheduleDesc, courseImage; a group timetable class, type 1, has
// week 1 Monday..7, hour, minute (its length), maxNum, address, otherCoach instead of a day), courseRecords (recordId,
// scheduleId, memberId, courseStatus 0 waiting / 1 finished, recordDesc, recordImages, buyCourseLeave,
// confirm flags; the rest is read from the schedule). A member's WeChat booking (seed) is a schedule with
// courseSource 1 and confirm 0, and a messages row of generId 18 with its scheduleId and content.
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

class ScheduleRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
        // ScheduleTimeFragment (a month) and ScheduleListFragment (a day): the coach's schedules, and his group
        // timetable classes on the days of their weekday
        b.on("coach/getCoachList.json", c -> {
            List<ObjectNode> found = new ArrayList<>();
            String begin = c.param("begin_date", ""), end = c.param("end_date", "");
            for (ObjectNode schedule : s.find("schedules", "shopId", c.shopId(), "coachId", c.param("coachId", ""))) {
                String day = schedule.path("courserDay").asText();
                if (schedule.path("scheduleType").asInt() != 1 && day.compareTo(begin) >= 0 && day.compareTo(end) <= 0) {
                    found.add(view(s, schedule));
                }
                for (LocalDate d = LocalDate.parse(begin); schedule.path("scheduleType").asInt() == 1 && !d.isAfter(LocalDate.parse(end)); d = d.plusDays(1)) {
                    if (d.getDayOfWeek().getValue() == schedule.path("week").asInt()) {
                        found.add(view(s, schedule).put("courserDay", d + " 00:00:00").put("memberName", schedule.path("courseInfoName").asText()));
                    }
                }
            }
            return found;
        });
        // The schedule editors, ScheduleMsgDescActivity: with the classes its member's course holds and has left
        b.on("coach/getCoachScheduleInfo.json", c -> counts(s, view(s, schedule(s, c))));
        b.on("coach/saveCoachSchedule.json", c -> {
            ObjectNode schedule = put(GymBackend.JSON.createObjectNode(), c, SCHEDULE);
            s.add("schedules", "scheduleId", schedule.put("shopId", c.shopId()).put("courseStatus", 0).put("courseSource", 0));
            return null;
        });
        // a class changed into a body test or trial comes without its course, and holds none after
        b.on("coach/updateCoachSchedule.json", c -> {
            ObjectNode schedule = schedule(s, c);
            if (!c.has("courseInfoId")) schedule.remove(List.of("courseInfoId", "memberCourseId"));
            put(schedule, c, SCHEDULE);
            return null;
        });
        b.on("coach/delCoachSchedule.json", c -> {
            ObjectNode schedule = schedule(s, c);
            s.remove("schedules", "scheduleId", schedule.path("scheduleId").asText());
            s.remove("courseRecords", "scheduleId", schedule.path("scheduleId").asText(), "courseStatus", 0);
            return null;
        });
        b.on("coach/upload_schedule.json", c -> c.fileKey("file"));
        // CoachPickerDialog: the shop's coaches, isReserve 1 when one has another class at that time
        b.on("coach/get_shop_coach_status.json", c -> {
            List<ObjectNode> coaches = new ArrayList<>();
            for (ObjectNode staff : s.find("staff", "shopId", c.shopId(), "deptId", 3)) {
                String name = StaffRoutes.name(s, staff.path("staffId").asText());
                int busy = 0;
                for (ObjectNode other : s.find("schedules", "coachId", staff.path("staffId").asText(), "courserDay", c.param("courserDay", ""))) {
                    busy += !other.path("scheduleId").asText().equals(c.param("scheduleId"))
                            && other.path("beginTime").asText().compareTo(c.param("endTime", "")) < 0
                            && other.path("endTime").asText().compareTo(c.param("beginTime", "")) > 0 ? 1 : 0;
                }
                coaches.add(GymBackend.JSON.createObjectNode().put("coachId", staff.path("staffId").asLong()).put("adviserName", name)
                        .put("userName", name).put("isReserve", busy > 0 ? 1 : 0).put("reserveCount", busy));
            }
            return coaches;
        });
        // ScheduleMsgActivity and ScheduleMsgDescActivity: the coach's WeChat bookings still waiting, confirming, refusing
        b.on("coach/weixin_schedule.json", c -> {
            List<ObjectNode> found = new ArrayList<>();
            for (ObjectNode message : s.find("messages", "staffId", c.param("coachId", ""), "generId", 18)) {
                ObjectNode schedule = s.one("schedules", "scheduleId", message.path("scheduleId").asText(), "confirm", 0);
                if (schedule != null) {
                    found.add(MemberRoutes.about(s, message.deepCopy().put("memberId", schedule.path("memberId").asLong())));
                }
            }
            return Store.page(found, c);
        });
        // CourseGroupActivity and CourseGroupAddActivity: the group timetable (scheduleType 1, a weekday each), a class
        // added on each weekday picked, or changed
        b.on("coach/new_pulic_course_list.json", c -> {
            List<ObjectNode> found = new ArrayList<>();
            for (ObjectNode group : s.find("schedules", "shopId", c.shopId(), "scheduleType", 1)) {
                String coach = StaffRoutes.name(s, group.path("coachId").asText());
                found.add(group.deepCopy().put("coachName", coach.isEmpty() ? group.path("otherCoach").asText() : coach));
            }
            return found;
        });
        b.on("coach/new_pulic_course.json", c -> {
            for (String week : c.param("week", "").split(",")) {
                ObjectNode group = c.has("scheduleId") ? schedule(s, c) : s.add("schedules", "scheduleId", GymBackend.JSON.createObjectNode());
                put(group.put("shopId", c.shopId()), c, GROUP).put("week", Integer.parseInt(week.trim()));
                LocalTime begin = LocalTime.parse(group.path("beginTime").asText());
                group.put("endTime", begin.plusMinutes(group.path("minute").asLong()).toString()).put("hour", begin.getHour());
            }
            return null;
        });
        // RehearseActivity (waiting), RehearseListActivity and CoachClassReportActivity (held): a record per member of
        // each class (type 0) or body test (type 1) of the coaches on the days of the range
        b.on("coach/course_wait_record.json", c -> Store.page(records(s, c, false), c));
        b.on("course_finish_record.json", c -> {
            ObjectNode page = Store.page(records(s, c, true), c);
            int target = 0;
            for (ObjectNode t : s.find("targets", "shopId", c.shopId(), "typeId", c.intParam("type", 0) == 1 ? 1 : 0)) {
                target += IndexRoutes.coaches(s, c).contains(t.path("staffId").asText()) && IndexRoutes.inDays(c, t, "workDay") ? t.path("workNum").asInt() : 0;
            }
            return page.put("workCount", target).put("avgCount", target == 0 ? 0 : page.path("count").asDouble() / target);
        }, "coach", "operate");
        // RehearseInfoActivity and RehearseDescActivity: a record, its note, pictures and stars, the class end confirmed
        b.on("coach/course_record_info.json", c -> record(s, c));
        b.on("coach/save_course_desc.json", c -> {
            put(stored(s, c), c, "recordDesc", "recordImages", "buyCourseLeave");
            return null;
        });
        b.on("coach/confirm_course_record.json", c -> {
            ObjectNode record = stored(s, c), schedule = s.one("schedules", "scheduleId", record.path("scheduleId").asText());
            ObjectNode bought = s.one("memberCourses", "memberId", record.path("memberId").asText(), "courseId", schedule.path("courseInfoId").asText());
            if (record.path("courseStatus").asInt() == 1) {
                throw c.refuse("该课程已确认");
            }
            record.put("courseStatus", 1).put("coachConf", 1);
            if (bought != null && schedule.path("scheduleType").asInt() != 3) {
                bought.put("surplusCount", bought.path("surplusCount").asInt() - 1);
            }
            return null;
        });
        b.on("coach/confirm_weixin_schedule.json", c -> schedule(s, c).put("confirm", 1));
        b.on("coach/cancel_weixin_schedule.json", c -> {
            s.remove("schedules", "scheduleId", schedule(s, c).path("scheduleId").asText());
            return null;
        });
        // CardDetailActivity: the member's finished classes of one course, one lesson each.
        b.on("get_mm_course_record.json", c -> {
            List<ObjectNode> lessons = new ArrayList<>();
            for (ObjectNode record : s.find("courseRecords", "memberId", c.param("memberId", ""), "courseStatus", 1)) {
                ObjectNode schedule = s.one("schedules", "scheduleId", record.path("scheduleId").asText());
                if (schedule == null || !schedule.path("courseInfoId").asText().equals(c.param("courseId"))) continue;
                ObjectNode lesson = GymBackend.JSON.createObjectNode();
                lesson.put("courseTime", schedule.path("courserDay").asText() + " " + schedule.path("beginTime").asText());
                lesson.put("courseUnit", 1);
                lessons.add(lesson);
            }
            return Store.slice(lessons, c);
        }, "cusService", "advister", "coach", "operate", "chain");
        // TestListActivity: the coaches' booked body tests not yet done, and their members in today (paged)
        b.on("coach/body_check_list.json", c -> {
            Set<String> coaches = IndexRoutes.coaches(s, c);
            List<ObjectNode> booked = new ArrayList<>(), members = new ArrayList<>();
            for (ObjectNode test : s.find("schedules", "shopId", c.shopId(), "scheduleType", 3)) {
                if (coaches.contains(test.path("coachId").asText()) && s.one("courseRecords", "scheduleId", test.path("scheduleId").asText(), "courseStatus", 1) == null) {
                    String day = test.path("courserDay").asText().substring(0, 10) + " ";
                    booked.add(CourseRoutes.classesLeft(s, MemberRoutes.about(s, test)).put("beginTime", day + test.path("beginTime").asText() + ":00")
                            .put("endTime", day + test.path("endTime").asText() + ":00"));
                }
            }
            IndexRoutes.todayUnlessSent(c);
            for (ObjectNode member : SignRoutes.cameIn(s, c, coaches)) {
                members.add(CourseRoutes.classesLeft(s, member).put("signTime", member.path("intoTime").asText()).put("scheduleId", -1));
            }
            ObjectNode reply = GymBackend.JSON.createObjectNode();
            reply.putArray("reserve").addAll(booked);
            reply.putArray("memberList").addAll(Store.slice(members, c));
            return reply;
        });
        // TestInfoActivity: a body test done, the booked one (scheduleId) or one held now for the member
        b.on("coach/finish_body_check.json", c -> {
            ObjectNode test = c.has("scheduleId") ? schedule(s, c) : null;
            if (test == null) {
                String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                test = s.add("schedules", "scheduleId", put(GymBackend.JSON.createObjectNode(), c, "memberId").put("shopId", c.shopId())
                        .put("coachId", c.staffId()).put("scheduleType", 3).put("courserDay", now.substring(0, 10)).put("beginTime", now.substring(11, 16))
                        .put("endTime", now.substring(11, 16)).put("courseStatus", 0).put("courseSource", 0));
            }
            ObjectNode record = put(GymBackend.JSON.createObjectNode(), c, "memberId", "recordDesc", "recordImages", "buyCourseLeave");
            return s.add("courseRecords", "recordId", record.put("scheduleId", test.path("scheduleId").asLong()).put("courseStatus", 1));
        });
        // RestActivity: each coach's rests (scheduleType 4) on the days of the range, by day
        b.on("coach/new_rest_list.json", c -> {
            List<ObjectNode> coaches = StaffRoutes.staffOf(s, c, 3);
            for (ObjectNode coach : coaches) {
                ObjectNode days = coach.putObject("courseList");
                for (ObjectNode rest : s.find("schedules", "shopId", c.shopId(), "coachId", coach.path("coachId").asText(), "scheduleType", 4)) {
                    if (IndexRoutes.inDays(c, rest.path("courserDay").asText())) {
                        days.set(rest.path("courserDay").asText().substring(0, 10), rest);
                    }
                }
            }
            return coaches;
        });
        // RestAddActivity: a coach's rest on a day, the whole day (hour 24) or hours from a time; scheduleId edits one
        b.on("coach/new_rest.json", c -> put(c.has("scheduleId") ? schedule(s, c) : s.add("schedules", "scheduleId",
                GymBackend.JSON.createObjectNode().put("shopId", c.shopId()).put("scheduleType", 4)), c, "coachId", "courserDay", "beginTime", "endTime", "hour"));
    }

    private static final String[] SCHEDULE = {"coachId", "scheduleType", "courserDay", "beginTime", "endTime", "memberId",
            "courseInfoId", "courseInfoName", "scheduleDesc", "courseImage", "memberIds", "memberCourseId"};

    private static final String[] GROUP = {"courseInfoName", "scheduleType", "coachId", "otherCoach", "minute", "maxNum",
            "beginTime", "scheduleDesc", "address", "courseImage"};

    /** Sets each of keys the call sends on the row, numbers as numbers. */
    static ObjectNode put(ObjectNode row, Call c, String... keys) {
        for (String key : keys) {
            String v = c.param(key);
            if (v != null && v.matches("-?\\d{1,15}")) {
                row.put(key, Long.parseLong(v));
            } else if (v != null) {
                row.put(key, v);
            }
        }
        return row;
    }

    /** The schedule of the scheduleId sent; refuses when there is none. */
    static ObjectNode schedule(Store s, Call c) {
        ObjectNode schedule = s.one("schedules", "scheduleId", c.param("scheduleId", ""), "shopId", c.shopId());
        if (schedule == null) {
            throw c.refuse("该排课不存在");
        }
        return schedule;
    }

    /** The records (finished or not) of the coaches' classes or body tests (type 1) on the days of the range, as Rehearse rows. */
    private static List<ObjectNode> records(Store s, Call c, boolean finished) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode schedule : schedules(s, c, IndexRoutes.coaches(s, c))) {
            if ((schedule.path("scheduleType").asInt() == 3) == (c.intParam("type", 0) == 1) && MemberRoutes.equal(c, schedule, "buyCourseLeave")) {
                String ids = schedule.path("scheduleType").asInt() == 2 ? schedule.path("memberIds").asText() : schedule.path("memberId").asText();
                for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
                    ObjectNode record = s.one("courseRecords", "scheduleId", schedule.path("scheduleId").asText(), "memberId", id);
                    if (record == null) {
                        record = s.add("courseRecords", "recordId", GymBackend.JSON.createObjectNode().put("scheduleId", schedule.path("scheduleId").asLong())
                                .put("memberId", Long.parseLong(id)).put("courseStatus", 0).put("coachConf", -1).put("memberConf", -1).put("coachManagerConf", -1));
                    }
                    if ((record.path("courseStatus").asInt() == 1) == finished) {
                        found.add(record(s, schedule, record));
                    }
                }
            }
        }
        return found;
    }

    /** The stored record of the recordId sent; refuses when there is none. */
    private static ObjectNode stored(Store s, Call c) {
        ObjectNode record = s.one("courseRecords", "recordId", c.param("recordId", ""));
        if (record == null || s.one("schedules", "scheduleId", record.path("scheduleId").asText(), "shopId", c.shopId()) == null) {
            throw c.refuse("该记录不存在");
        }
        return record;
    }

    /** The record of the recordId sent; a one-to-many class's with all its members' names and avatars, as its memberIds. */
    private static ObjectNode record(Store s, Call c) {
        ObjectNode record = stored(s, c), schedule = s.one("schedules", "scheduleId", record.path("scheduleId").asText());
        ObjectNode row = record(s, schedule, record);
        return schedule.path("scheduleType").asInt() == 2 ? row.setAll(view(s, schedule).retain("memberName", "memberAvator")) : row;
    }

    /** A record as the screens read it: its class for its member, the status -1 not begun, 0 in class, 1 over and waiting, 2 confirmed. */
    private static ObjectNode record(Store s, ObjectNode schedule, ObjectNode record) {
        ObjectNode member = MemberRoutes.member(s, record), row = rehearse(s, schedule).setAll(record);
        row.put("memberName", member.path("memberName").asText()).put("memberAvator", member.path("memberAvator").asText());
        String now = LocalDateTime.now().toString().replace('T', ' ');
        int status = now.compareTo(row.path("beginTime").asText()) < 0 ? -1 : now.compareTo(row.path("endTime").asText()) < 0 ? 0 : 1;
        row.put("courseStatus", record.path("courseStatus").asInt() == 1 ? 2 : status).put("isConf", record.path("isConf").asInt());
        return row.put("buyCourseLeave", record.path("buyCourseLeave").asInt(schedule.path("buyCourseLeave").asInt()));
    }

    /** A schedule as the record lists read it (Rehearse): its view with full begin and end times, the course (counts, last day) and the member's card. */
    static ObjectNode rehearse(Store s, ObjectNode schedule) {
        ObjectNode row = counts(s, view(s, schedule)), bought = s.one("memberCourses", "memberCourseId", schedule.path("memberCourseId").asText());
        String day = row.path("courserDay").asText().substring(0, 10);
        row.put("beginTime", day + " " + schedule.path("beginTime").asText() + ":00").put("endTime", day + " " + schedule.path("endTime").asText() + ":00");
        row.put("courseName", schedule.path("courseInfoName").asText()).put("cardName", MemberRoutes.member(s, schedule).path("cardName").asText());
        if (bought != null) {
            row.put("courseEndTime", bought.path("endTime").asText(row.path("courserDay").asText()));
        }
        return row;
    }

    /** The schedule's row with the classes its member's course holds (totalCount) and has left (surplusCount), when it has one. */
    private static ObjectNode counts(Store s, ObjectNode row) {
        ObjectNode bought = s.one("memberCourses", "memberCourseId", row.path("memberCourseId").asText());
        return bought == null ? row : row.put("totalCount", bought.path("totalCount").asInt()).put("surplusCount", bought.path("surplusCount").asInt());
    }

    /** A schedule as the screens read it: its day as a time, its coach's and members' names and avatars, whether it was held. */
    static ObjectNode view(Store s, ObjectNode schedule) {
        ObjectNode view = schedule.deepCopy();
        List<String> names = new ArrayList<>(), avatars = new ArrayList<>();
        String ids = schedule.path("scheduleType").asInt() == 2 ? schedule.path("memberIds").asText() : schedule.path("memberId").asText();
        for (String id : ids.split(",")) {
            ObjectNode member = s.one("members", "memberId", id);
            if (member != null) {
                names.add(member.path("memberName").asText());
                avatars.add(member.path("memberAvator").asText());
            }
        }
        view.put("memberName", String.join(",", names)).put("memberAvator", String.join(",", avatars));
        view.put("coachName", StaffRoutes.name(s, schedule.path("coachId").asText()));
        view.put("courserDay", schedule.path("courserDay").asText().replaceAll("^(.{10}).*", "$1 00:00:00"));
        boolean held = s.one("courseRecords", "scheduleId", schedule.path("scheduleId").asText(), "courseStatus", 1) != null;
        return view.put("courseStatus", held ? 1 : schedule.path("courseStatus").asInt());
    }

    /** The coaches' classes and body tests (not group timetable rows nor rest) of the shop (ShopRoutes.shopIds) on the days of the range sent. */
    static List<ObjectNode> schedules(Store s, Call c, Set<String> coaches) {
        List<ObjectNode> found = new ArrayList<>();
        for (String shopId : ShopRoutes.shopIds(s, c)) {
            for (ObjectNode schedule : s.find("schedules", "shopId", shopId)) {
                int type = schedule.path("scheduleType").asInt();
                if (type != 1 && type != 4 && coaches.contains(schedule.path("coachId").asText())
                        && IndexRoutes.inDays(c, schedule.path("courserDay").asText())) {
                    found.add(schedule);
                }
            }
        }
        return found;
    }
}
