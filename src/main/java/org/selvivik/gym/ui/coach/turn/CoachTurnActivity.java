/*
 * Lets the user pick people from tabbed lists and hand them over to a chosen coach. When the
 * intent has no "id" extra (targetId -1), the pager shows two lists of fragment types 3 and 4;
 * otherwise it shows three lists of types 0, 1 and 2. Each list fragment reports its selection and
 * total through CoachTurnCountEvent. The activity stores these per type and uses them to drive the
 * select-all box and the count label, and the select-all box posts TurnAllEvent back. Submitting
 * sends the current page's selection to CoachTurnChoiseActivity, and both an OK result from there
 * and a filter search are broadcast as CoachTurnRefreshEvent.
 */
package org.selvivik.gym.ui.coach.turn;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.TabPagerAdapter;
import org.selvivik.gym.event.CoachTurnCountEvent;
import org.selvivik.gym.event.CoachTurnRefreshEvent;
import org.selvivik.gym.event.MaintainFilterFinishEvent;
import org.selvivik.gym.event.old.TurnAllEvent;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.vo.BaseCoachTurnSearchVo;
import org.selvivik.gym.vo.CoachTurnVo;
import com.sylevel.library.utils.JsonMapper;

/**
 * Serves as the filter dialog's SearchListener, so a confirmed filter comes back through onSearch.
 */
public class CoachTurnActivity extends BaseActivity implements CoachTurnFilterDialog.SearchListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.turnPager)
    ViewPager turnPager;
    @BindView(R.id.turnCheck)
    CheckBox turnCheck;
    @BindView(R.id.turnLabel)
    TextView turnLabel;
    @BindView(R.id.turnSumbit)
    Button turnSumbit;

    private CoachTurnFilterDialog filterDialog;
    /**
     * Holds -1 when the starting intent has no "id". This value chooses the tab set, the fragment
     * types and the search type used throughout.
     */
    private int targetId;
    private String title;
    /**
     * Total row counts per fragment type, as last reported by CoachTurnCountEvent. They are
     * compared with the selection sizes to decide whether the select-all box is checked.
     */
    private int learnerCount = 0, memberCount = 0, expiredCount = 0, newMemberCount = 0, newExpiredCount = 0;

    // 选中的会员ID集合
    private Map<Integer, CoachTurnVo> learnerSelectionMap;
    /**
     * Each selection map belongs to one fragment type (learner 0, member 1, expired 2, newMember
     * 3, newExpired 4). Each count event for that type replaces the map wholesale, and the map
     * stays null until that type first reports.
     */
    private Map<Integer, CoachTurnVo> memberSelectionMap;
    private Map<Integer, CoachTurnVo> expiredSelectionMap;
    private Map<Integer, CoachTurnVo> newMemberSelectionMap;
    private Map<Integer, CoachTurnVo> newExpiredSelectionMap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adviser_turn;
    }

    @Override
    public void initVariables() {
        // Registered here and unregistered in onDestroy, so count events from the fragments reach
        // this activity for as long as it lives.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        targetId = intent.getIntExtra("id", -1);
        title = intent.getStringExtra("title");
    }

    @Override
    public void initMenu() {
        setToolbarTitle(title);
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // The dialog is built only once, with the page that is current at that moment. Later opens
        // just switch it to the current page through selectType.
        if (filterDialog == null) {
            filterDialog = new CoachTurnFilterDialog(this, targetId == -1, turnPager.getCurrentItem(), this);
        }
        filterDialog.selectType(turnPager.getCurrentItem());
        filterDialog.show();
    }

    @Override
    public void initViews() {
        turnSumbit.setText("选择教练");
        List<Fragment> list = new ArrayList<>();
        ArrayList<String> titleList = new ArrayList<>();
        CoachTurnListFragment coachTurnListFragment;
        Bundle bundle;
        // Types 3 and 4 are used only when there is no target id, so in that layout the fragment
        // type is the page index plus 3.
        if (targetId == -1) {
            coachTurnListFragment = new CoachTurnListFragment();
            bundle = new Bundle();
            bundle.putInt("type", 3);
            bundle.putInt("id", targetId);
            coachTurnListFragment.setArguments(bundle);
            titleList.add("会员");
            list.add(coachTurnListFragment);

            coachTurnListFragment = new CoachTurnListFragment();
            bundle = new Bundle();
            bundle.putInt("type", 4);
            bundle.putInt("id", targetId);
            coachTurnListFragment.setArguments(bundle);
            titleList.add("过期学员");
            list.add(coachTurnListFragment);
        } else {
            coachTurnListFragment = new CoachTurnListFragment();
            bundle = new Bundle();
            bundle.putInt("type", 0);
            bundle.putInt("id", targetId);
            coachTurnListFragment.setArguments(bundle);
            titleList.add("学员");
            list.add(coachTurnListFragment);

            coachTurnListFragment = new CoachTurnListFragment();
            bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("id", targetId);
            coachTurnListFragment.setArguments(bundle);
            titleList.add("会员");
            list.add(coachTurnListFragment);

            coachTurnListFragment = new CoachTurnListFragment();
            bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putInt("id", targetId);
            coachTurnListFragment.setArguments(bundle);
            titleList.add("过期学员");
            list.add(coachTurnListFragment);
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), list, titleList);
        turnPager.setAdapter(adapter);
        // With at most three pages, a limit of 3 keeps every list fragment alive, so their
        // selections and their event reporting survive tab switches.
        turnPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(turnPager);
        turnPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs re-reads the stored selection for the newly visible type, because
                // the label and check box show only one page at a time.
                updateSelectionLabel();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.turnCheck, R.id.turnSumbit, R.id.turnSearchBtn})
    public void onClick(View view) {
        int currentPager;
        int type;
        switch (view.getId()) {
            case R.id.turnCheck:
                currentPager = turnPager.getCurrentItem();
                // Maps the page to its fragment type the same way the tabs were built. With
                // targetId -1, page 1 becomes type 4; otherwise page 1 stays type 1.
                type = (targetId == -1) ? currentPager + 3 : currentPager;
                EventBus.getDefault().post(new TurnAllEvent(type, turnCheck.isChecked()));
                break;
            case R.id.turnSumbit:
                Map<Integer, CoachTurnVo> list = new HashMap<>();
                // Pages 0 and 1 pick their map by targetId, matching the type mapping. Page 2
                // exists only in the three-tab layout.
                switch (turnPager.getCurrentItem()) {
                    case 0:
                        if (targetId == -1)
                            list = newMemberSelectionMap;
                        else
                            list = learnerSelectionMap;
                        break;
                    case 1:
                        if (targetId == -1)
                            list = newExpiredSelectionMap;
                        else
                            list = memberSelectionMap;
                        break;
                    case 2:
                        list = expiredSelectionMap;
                        break;
                }
                // A type that has never reported leaves its map null, so a null selection and an
                // empty one both stop here with a toast.
                if (list == null || list.size() == 0) {
                    showShortToast("请先选择");
                    return;
                }

                List<CoachTurnVo> memberList = new ArrayList<>();
                memberList.addAll(list.values());

                // Builds the ids as a comma list. Ids 7 and 12 give "7,12,", and the last comma is
                // then removed to leave "7,12". The order follows the HashMap's values.
                StringBuilder idsBuilder = new StringBuilder("");
                for (CoachTurnVo vo : memberList) {
                    idsBuilder.append(vo.getMemberId()).append(",");
                }
                if (idsBuilder.length() > 0)
                    idsBuilder.deleteCharAt(idsBuilder.length() - 1);
                // If Jackson serialization fails, the stack trace is printed and memberStr stays
                // null, and that null is still passed in the intent.
                String memberStr = null;
                try {
                    memberStr = JsonMapper.getMapper().writeValueAsString(memberList);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
                // The chosen people are sent both as the id list and in JSON form. The outcome
                // comes back through onActivityResult, which checks only the result code.
                startActivityForResult(new Intent(this, CoachTurnChoiseActivity.class)
                        .putExtra("ids.xml", idsBuilder.toString())
                        .putExtra("memberStr", memberStr), 9001);
                break;
            case R.id.turnSearchBtn:
                // The search type is 0 without a target id and 1 with one, and it is sent together
                // with the raw id.
                startActivity(new Intent(this, CoachTurnSearchActivity.class)
                        .putExtra("type", targetId == -1 ? 0 : 1)
                        .putExtra("id", targetId));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed hand-over tells the index and posts a refresh with no search and type -1,
        // unlike onSearch, which sends the search's own type.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            EventBus.getDefault().post(new CoachTurnRefreshEvent(null, -1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because unregistering comes first, the MaintainFilterFinishEvent posted next is not
        // delivered to this activity.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new MaintainFilterFinishEvent());
    }

    @Subscribe
    public void onEventMainThread(CoachTurnCountEvent event) {
        // Stores the reported selection and total for the event's type. Types outside 0 to 4
        // change nothing and leave count at 0.
        int count = 0;
        int type = event.getType();
        switch (type) {
            case 0:
                learnerSelectionMap = event.getIdSets();
                learnerCount = event.getCount();
                count = learnerSelectionMap.size();
                break;
            case 1:
                memberSelectionMap = event.getIdSets();
                memberCount = event.getCount();
                count = memberSelectionMap.size();
                break;
            case 2:
                expiredSelectionMap = event.getIdSets();
                expiredCount = event.getCount();
                count = expiredSelectionMap.size();
                break;
            case 3:
                newMemberSelectionMap = event.getIdSets();
                newMemberCount = event.getCount();
                count = newMemberSelectionMap.size();
                break;
            case 4:
                newExpiredSelectionMap = event.getIdSets();
                newExpiredCount = event.getCount();
                count = newExpiredSelectionMap.size();
                break;
        }

        // updateSelectionLabel overwrites this text straight away, replacing it with the count for
        // the visible page rather than for the event's type.
        turnLabel.setText("已经选择" + count + "人转给");
        updateSelectionLabel();
    }

    /**
     * 更新选择项
     */
    private void updateSelectionLabel() {

        // The box starts unchecked so it reflects only the current page. It is checked again below
        // only when that page's selection covers all of its rows.
        turnCheck.setChecked(false);

        int count = 0;
        switch (turnPager.getCurrentItem()) {
            case 0:
                if (targetId == -1) {
                    if (newMemberSelectionMap != null) {
                        // With 5 rows and 5 selected, the box is checked and 5 is shown. With 3 of
                        // 5, it stays unchecked and 3 is shown. A null map leaves count at 0.
                        if (newMemberSelectionMap.size() == newMemberCount) {
                            turnCheck.setChecked(true);
                            count = newMemberCount;
                        } else {
                            count = newMemberSelectionMap.size();
                        }
                    }
                } else {
                    if (learnerSelectionMap != null) {
                        if (learnerSelectionMap.size() == learnerCount) {
                            turnCheck.setChecked(true);
                            count = learnerCount;
                        } else {
                            count = learnerSelectionMap.size();
                        }
                    }
                }
                break;
            case 1:
                if (targetId == -1) {
                    if (newExpiredSelectionMap != null) {
                        if (newExpiredSelectionMap.size() == newExpiredCount) {
                            turnCheck.setChecked(true);
                            count = newExpiredCount;
                        } else {
                            count = newExpiredSelectionMap.size();
                        }
                    }
                } else {

                    if (memberSelectionMap != null) {
                        if (memberSelectionMap.size() == memberCount) {
                            turnCheck.setChecked(true);
                            count = memberCount;
                        } else {
                            count = memberSelectionMap.size();
                        }
                    }
                }
                break;
            case 2:
                if (expiredSelectionMap != null) {
                    if (expiredSelectionMap.size() == expiredCount) {
                        turnCheck.setChecked(true);
                        count = expiredCount;
                    } else {
                        count = expiredSelectionMap.size();
                    }
                }
                break;
        }
        turnLabel.setText("已经选择" + count + "人转给");
    }

    @Override
    public void onSearch(BaseCoachTurnSearchVo baseCoachTurnSearchVo) {
        // Passes the filter on, tagged with the type taken from the search object itself rather
        // than from the current page.
        EventBus.getDefault().post(new CoachTurnRefreshEvent(baseCoachTurnSearchVo, baseCoachTurnSearchVo.getType()));
    }

}
