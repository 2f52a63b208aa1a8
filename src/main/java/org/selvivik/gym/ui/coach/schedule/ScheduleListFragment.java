/*
 * Draws one day's schedule for a coach as a vertical timeline. It puts 24 hourly rows, each 60dp
 * high, in bgList, so one minute equals one dp. It fetches that day's schedules and overlays each
 * as a block in contentList, placed by start time and sized by duration. Tapping a free hour or
 * half hour opens the add screen, and tapping a block opens a detail or edit screen chosen by the
 * schedule's fields. An OK result from those screens, or the fragment being shown again, clears
 * the blocks and reloads them.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.ui.BaseFragment;
import com.sylevel.library.utils.DensityUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.Schedule;

public class ScheduleListFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.dayText)
    TextView dayText;
    @BindView(R.id.weekText)
    TextView weekText;
    @BindView(R.id.bgList)
    LinearLayout bgList;
    @BindView(R.id.contentList)
    RelativeLayout contentList;

    private int memberType;
    private int coachId;
    /**
     * A yyyy-MM-dd string, used for the header and as both bounds of the fetch.
     */
    private String date;
    /**
     * Reassigned several times. It ends as "HH:mm", and addScheduleViews relies on that pattern to
     * parse begin and end times.
     */
    private SimpleDateFormat dateFormat;
    private LayoutInflater inflater;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_schedule_list;
    }

    @Override
    public void initData() {
        date = getArguments().getString("time");
        memberType = getArguments().getInt("hasMemberType", 0);
        coachId = getArguments().getInt("coachId");
    }

    @Override
    public void initView(View view) {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = dateFormat.parse(date);
            dateFormat = new SimpleDateFormat("MM月dd日");
            dayText.setText(dateFormat.format(d));
            dateFormat = new SimpleDateFormat("EE");
            // Any "周" in the short weekday name is replaced with "星期".
            weekText.setText(dateFormat.format(d).replace("周", "星期"));
        } catch (ParseException e) {
            // An unparseable date leaves both header texts unset but still builds the grid and
            // loads.
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        // Only the hour and minute are reset; the day and the seconds stay as
        // Calendar.getInstance() set them.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);

        dateFormat = new SimpleDateFormat("HH:mm");
        inflater = LayoutInflater.from(getContext());

        for (int i = 0; i < 24; i++) {
            View v = inflater.inflate(R.layout.list_item_schedule_list_bg, null);
            View timeBtn = v.findViewById(R.id.timeBtn);
            // Each button keeps its own clone, since c advances one hour per loop pass.
            timeBtn.setTag(c.clone());
            timeBtn.setOnClickListener(this);
            View timeMinuteBtn = v.findViewById(R.id.timeMinuteBtn);
            Calendar d = (Calendar) c.clone();
            // 31 rather than 30 so that the add screen's rounding (minute > 30 becomes :30) gives
            // the half hour, e.g. 09:00 becomes 09:31 and then 09:30.
            d.add(Calendar.MINUTE, 31);
            timeMinuteBtn.setTag(d);
            timeMinuteBtn.setOnClickListener(this);

            TextView timeText = (TextView) v.findViewById(R.id.time);
            timeText.setText(dateFormat.format(c.getTime()));

            // 60dp per hour is the 1dp-per-minute scale the block offsets and heights rely on.
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 60)));
            bgList.addView(v);
            c.add(Calendar.HOUR_OF_DAY, 1);
        }

        loadSchedules();
    }

    private void loadSchedules() {

        // The same date as start and end limits the request to that one day.
        CoachApi.getCoachList(getContext(), coachId, date, date, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                try {
                    // A missing "data" array becomes an empty list, so no blocks are added.
                    List<Schedule> s = JsonMapper.getMapper().readValue(array == null ? "[]" : array.toString(), new TypeReference<List<Schedule>>() {
                    });
                    addScheduleViews(s);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    private void addScheduleViews(List<Schedule> sList) {

        for (Schedule s : sList) {
            Calendar c1 = Calendar.getInstance();
            try {
                c1.setTime(dateFormat.parse(s.getBeginTime()));
                // Top offset in dp: minutes since midnight plus a fixed 15, e.g. 09:30 gives
                // 9*60+15+30 = 585.
                float x = c1.get(Calendar.HOUR_OF_DAY) * 60f + 15 + c1.get(Calendar.MINUTE);

                View v = inflater.inflate(R.layout.list_item_schedule_list_time, null);
                TextView userTv = (TextView) v.findViewById(R.id.userTv);
                TextView courseTv = (TextView) v.findViewById(R.id.courseTv);
                TextView userRightTv = (TextView) v.findViewById(R.id.userRightTv);
                // An unlisted type leaves the layout's own texts in place.
                switch (s.getScheduleType()) {
                    case 0:
                        userTv.setText(s.getMemberName());
                        userRightTv.setText(s.getMemberName());
                        courseTv.setText(s.getCourseInfoName());
                        break;
                    case 1:
                        userTv.setText("团操课");
                        userRightTv.setText("团操课");
                        courseTv.setText(s.getMemberName());
                        break;
                    case 2:
                        // Shows the number of comma-separated member ids, e.g. "4,7,9" gives "3人";
                        // empty or null gives "0人".
                        userTv.setText(StringUtils.isEmpty(s.getMemberIds()) ? "0人" : s.getMemberIds().split(",").length + "人");
                        if (StringUtils.isEmpty(s.getMemberName())) {
                            userRightTv.setVisibility(View.INVISIBLE);
                        } else {
                            userRightTv.setText(s.getMemberName());
                        }
                        courseTv.setText(s.getCourseInfoName());
                        break;
                    case 3:
                        userTv.setText(s.getMemberName());
                        userRightTv.setText(s.getMemberName());
                        courseTv.setText("体测");
                        break;
                    case 4:
                        userTv.setText(s.getMemberName());
                        userRightTv.setText(s.getMemberName());
                        courseTv.setText("其他");
                        break;
                    case 5:
                        userTv.setText(s.getMemberName());
                        userRightTv.setText(s.getMemberName());
                        courseTv.setText("体验课");
                        break;
                    default:
                        break;
                }

                Calendar c2 = Calendar.getInstance();
                c2.setTime(dateFormat.parse(s.getEndTime()));
                // Duration in minutes, which is also the block height in dp, e.g. 09:30 to 10:45
                // gives 75.
                long minute = (c2.getTimeInMillis() - c1.getTimeInMillis()) / 1000 / 60;
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), minute));
                p.setMargins(0, DensityUtils.dp2px(getContext(), x), 0, 0);
                v.setLayoutParams(p);

                // onClick reads this tag back to choose the screen to open.
                v.setTag(s);
                v.setOnClickListener(this);

                contentList.addView(v);
            } catch (ParseException e) {
                // A begin or end time that does not match HH:mm skips only that schedule.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the grid buttons carry a Calendar tag; every other clickable view here carries a
        // Schedule.
        if (view.getId() == R.id.timeBtn || view.getId() == R.id.timeMinuteBtn) {
            Intent intent = new Intent(getContext(), ScheduleAddIndexActivity.class);
            intent.putExtra("time", (Calendar) view.getTag());
            // No memberId is sent, so the add screen reads -1 and offers its one-to-many switch.
            intent.putExtra("type", 0);
            intent.putExtra("coachId", coachId);
            intent.putExtra("hasMemberType", memberType);
            startActivityForResult(intent, 9001);
            return;
        }

        final Schedule s = (Schedule) view.getTag();
        // Entries with source 1 and confirm 0 open the message detail with type 1, before any
        // check on schedule type.
        if (s.getCourseSource() == 1 && s.getConfirm() == 0) {
            startActivityForResult(new Intent(getContext(), ScheduleMsgDescActivity.class).putExtra("id", (int) s.getScheduleId()).putExtra("type", 1), 9001);
        } else {
            // Types 1 and 4 open nothing when tapped.
            if (s.getScheduleType() == 1 || s.getScheduleType() == 4)
                return;
            // Type 2 opens the multi-member editor; every other remaining type opens the
            // single-member editor.
            if (s.getScheduleType() == 2)
                startActivityForResult(new Intent(getContext(), ScheduleMoreUpdateActivity.class).putExtra("id", s.getScheduleId()), 9001);
            else
                startActivityForResult(new Intent(getContext(), ScheduleOneUpdateActivity.class).putExtra("id", s.getScheduleId()), 9001);
        }
    }

    /** Shown again after the week view: its changes show up as a screen's do. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Calls onActivityResult with RESULT_OK to take the same clear-and-reload path.
        if (!hidden) onActivityResult(9001, Activity.RESULT_OK, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only the schedule blocks are removed; the hourly rows live in bgList and stay.
            contentList.removeAllViews();
            loadSchedules();
        }
    }
}
