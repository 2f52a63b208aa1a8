/*
 * Shows one week of coach rests and lets the user step between weeks. weekStart holds the Monday.
 * loadRests requests Monday to Sunday and stores the reply in rests, and showRests flattens it
 * into cells that the 8-column grid wraps into rows. A click maps its position back to a row and
 * column, takes the coach from rests and the day from weekStart, and opens RestAddActivity. A
 * RESULT_OK return reloads the shown week.
 */
package org.selvivik.gym.ui.coach.rest;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.entity.MultiItemEntity;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.RestMultiAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.GroupCourse;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.vo.RestHeader;
import org.selvivik.gym.vo.RestVo;

/**
 * 安排休息: one week as a grid of 8 columns, the coach's name and then Monday to Sunday. A cell
 * with a rest opens it for editing, an empty cell adds one for that coach and day.
 */
public class RestActivity extends BaseAdapterActivity<MultiItemEntity> implements OnItemClickListener,
        View.OnClickListener {

    private TextView weekTv;

    /**
     * The Monday of the shown week, at the time of day the screen opened. Only initVariables and
     * the week buttons change it, and the buttons move it by exactly seven days.
     */
    private Calendar weekStart;
    /**
     * One element per coach row, in the order the server sent. Grid row r (r at least 1) is
     * rests.get(r - 1).
     */
    private List<RestVo> rests = new ArrayList<>();
    /**
     * yyyy-MM-dd serves both as the request range format and as the key looked up in each coach's
     * courseList map.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat labelFormat = new SimpleDateFormat("MM-dd");
    /**
     * Index 0 is Monday, the same as dayOf(0).
     */
    private String[] weekDayNames = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_rest;
    }

    @Override
    public void initMenu() {
        setToolbarTitle("安排休息");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // Monday of this week
        weekStart = Calendar.getInstance();
        // Calendar numbers Sunday 1 to Saturday 7, so (d + 5) % 7 is the number of days since
        // Monday. Monday (2) gives 0, Saturday (7) gives 5, and Sunday (1) gives 6, which steps
        // back to the previous Monday.
        weekStart.add(Calendar.DAY_OF_YEAR, -((weekStart.get(Calendar.DAY_OF_WEEK) + 5) % 7));
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new RestMultiAdapter<MultiItemEntity>();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        weekTv = (TextView) findViewById(R.id.weekTv);
        findViewById(R.id.lastWeekBtn).setOnClickListener(this);
        findViewById(R.id.nextWeekBtn).setOnClickListener(this);
        // Eight spans, one name column plus seven days, so each group of eight cells from
        // showRests fills exactly one grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 8));
        addOnItemClickListener(this);
        loadRests();
    }

    private Calendar dayOf(int index) {
        // Clones before adding, so weekStart itself never moves. Index 0 is Monday and index 6 is
        // Sunday.
        Calendar day = (Calendar) weekStart.clone();
        day.add(Calendar.DAY_OF_YEAR, index);
        return day;
    }

    private void loadRests() {
        weekTv.setText(dayFormat.format(dayOf(0).getTime()) + " ~ " + dayFormat.format(dayOf(6).getTime()));
        CoachApi.getRestList(this, dayFormat.format(dayOf(0).getTime()), dayFormat.format(dayOf(6).getTime()), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray data = json.optJSONArray("data");
                try {
                    // A missing data array, or a body that fails to map, gives an empty list
                    // instead of keeping the old week, so only the header row shows.
                    rests = data == null ? new ArrayList<RestVo>() : JsonMapper.getMapper().readValue(data.toString(), new TypeReference<List<RestVo>>() {
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    rests = new ArrayList<>();
                }
                showRests();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Old rows are dropped here too, because the week label was already changed at the
                // top of loadRests and must not sit over the previous week's rests.
                rests = new ArrayList<>();
                showRests();
            }
        });
    }

    private void showRests() {
        List<MultiItemEntity> cells = new ArrayList<>();
        // The blank corner cell gives the header row eight cells, the same as every coach row.
        cells.add(new RestHeader(""));
        for (int i = 0; i < 7; i++) {
            cells.add(new RestHeader(weekDayNames[i] + "\n" + labelFormat.format(dayOf(i).getTime())));
        }
        for (RestVo rest : rests) {
            cells.add(new RestHeader(rest.getUserName()));
            for (int i = 0; i < 7; i++) {
                String day = dayFormat.format(dayOf(i).getTime());
                // A null map, or a day missing from it, becomes a blank filler cell. This keeps
                // every row at exactly eight cells, so position / 8 in onItemClick lands on the
                // right coach.
                if (rest.getCourseList() != null && rest.getCourseList().containsKey(day)) {
                    cells.add(rest.getCourseList().get(day));
                } else {
                    cells.add(new RestHeader(""));
                }
            }
        }
        setData(cells);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With eight cells per row, position 19 gives row 2 and column 3: the second coach (rests
        // index 1) on Wednesday, dayOf(2).
        int row = position / 8, column = position % 8;
        // The header row and the name column open nothing.
        if (row == 0 || column == 0) return;
        Intent intent = new Intent(this, RestAddActivity.class)
                .putExtra("coachId", rests.get(row - 1).getCoachId())
                .putExtra("day", dayFormat.format(dayOf(column - 1).getTime()));
        Object cell = adapter.getItem(position);
        // Only a GroupCourse cell is an existing rest. Blank cells send no data extra, so
        // RestAddActivity opens in add mode.
        if (cell instanceof GroupCourse) {
            intent.putExtra("data", (GroupCourse) cell);
        }
        startActivityForResult(intent, 9001);
    }

    @Override
    public void onClick(View view) {
        // Any click other than lastWeekBtn moves forward; only the two week buttons have this
        // listener.
        weekStart.add(Calendar.DAY_OF_YEAR, view.getId() == R.id.lastWeekBtn ? -7 : 7);
        loadRests();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Reloads the week still in weekStart, so the user stays on the week that was edited.
            loadRests();
        }
    }
}
