/*
 * Screen for choosing people to transfer, either from one target's lists or from the public pool,
 * and then sending the selection on. The "id" extra picks the mode: -1 builds the two public-pool
 * tabs (fragment types 3 and 4), and any other id builds the three tabs member, resource and
 * expired (types 0 to 2). Each list fragment reports its current selection and total through
 * TurnCountEvent. The activity stores these per type and uses them to update the select-all
 * checkbox and the count label for the visible tab. Select-all, filter results and refresh
 * requests go back to the fragments as EventBus events, and submit opens the choice screen with
 * the chosen ids and JSON.
 */
package org.selvivik.gym.ui.adviser.turn;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.sylevel.library.utils.JsonMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.TabPagerAdapter;
import org.selvivik.gym.event.MaintainFilterFinishEvent;
import org.selvivik.gym.event.TurnCountEvent;
import org.selvivik.gym.event.TurnRefreshEvent;
import org.selvivik.gym.event.old.TurnAllEvent;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.vo.BaseTurnSearchVo;
import org.selvivik.gym.vo.TurnVo;

/**
 * Implements the filter dialog's callback, so a chosen filter comes back through onFilter and is
 * broadcast to the lists.
 */
public class TurnActivity extends BaseActivity implements TurnFilterDialog.FilterListener {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.turnPager)
    ViewPager turnPager;
    @BindView(R.id.turnCheck)
    CheckBox turnCheck;
    @BindView(R.id.turnLabel)
    TextView turnLabel;

    /**
     * -1 selects public-pool mode; every tab-to-type mapping below depends on it.
     */
    private int targetId;
    private String title;
    private TurnFilterDialog filterDialog;

    /**
     * Each map is null until its tab first posts a TurnCountEvent; each null check below relies on
     * that.
     */
    private Map<Integer, TurnVo> memberSelections;
    private Map<Integer, TurnVo> resourceSelections;
    private Map<Integer, TurnVo> expiredSelections;

    /**
     * 公共池资源选择
     */
    private Map<Integer, TurnVo> publicResourceSelections;

    /**
     * 公共池过期会员
     */
    private Map<Integer, TurnVo> publicExpiredSelections;

    /**
     * 全部人员个数
     */
    private int memberTotal = 0;
    /**
     * Totals come from the same events and are compared with the selection size to decide whether
     * select-all shows as checked.
     */
    private int resourceTotal = 0;
    private int expiredTotal = 0;
    private int publicResourceTotal = 0;
    private int publicExpiredTotal = 0;

    @Override
    public void initVariables() {
        // Registered here and unregistered in onDestroy, so TurnCountEvent reaches this activity
        // only while it is alive.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // A missing "id" extra defaults to -1 and therefore opens public-pool mode.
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
        // The dialog is created only once, with the page current at that time; later opens rely on
        // selectType to switch it to the page now visible.
        if (filterDialog == null) {
            filterDialog = new TurnFilterDialog(this, targetId == -1, turnPager.getCurrentItem(), this);
        }
        filterDialog.selectType(turnPager.getCurrentItem());
        filterDialog.show();
    }

    @Override
    public void initViews() {
        // The fragments and tab names are added in the same order, so the tab at each index
        // matches its fragment and the type in its arguments.
        List<Fragment> fragments = new ArrayList<>();
        TurnListFragment fragment;
        Bundle bundle;
        ArrayList<String> names = new ArrayList<>();
        // Public mode gives tabs 0 and 1 the types 3 and 4, and target mode gives tabs 0, 1 and 2
        // the types 0, 1 and 2; onClick and refreshCheckState map the current page back to these
        // types.
        if (targetId == -1) {
            fragment = new TurnListFragment();
            bundle = new Bundle();
            bundle.putInt("type", 3);
            bundle.putInt("id", targetId);
            fragment.setArguments(bundle);
            names.add("公共池资源");
            fragments.add(fragment);

            fragment = new TurnListFragment();
            bundle = new Bundle();
            bundle.putInt("type", 4);
            bundle.putInt("id", targetId);
            fragment.setArguments(bundle);
            names.add("公共池过期会员");
            fragments.add(fragment);
        } else {
            fragment = new TurnListFragment();
            bundle = new Bundle();
            bundle.putInt("type", 0);
            bundle.putInt("id", targetId);
            fragment.setArguments(bundle);
            names.add("会员");
            fragments.add(fragment);

            fragment = new TurnListFragment();
            bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("id", targetId);
            fragment.setArguments(bundle);
            names.add("资源");
            fragments.add(fragment);

            fragment = new TurnListFragment();
            bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putInt("id", targetId);
            fragment.setArguments(bundle);
            names.add("过期会员");
            fragments.add(fragment);
        }

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, names);
        turnPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps every tab's fragment alive (there are at most three), so lists keep
        // their selections and keep receiving events when they are off screen.
        turnPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(turnPager);
        turnPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After a tab switch the checkbox and label must show that tab's stored selection,
                // not the previous tab's.
                refreshCheckState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.turnSearchBtn, R.id.turnSumbit, R.id.turnCheck})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.turnSearchBtn:
                // The search screen receives type 0 in public mode and 1 otherwise, which is the
                // reverse of the check on targetId.
                startActivity(new Intent(TurnActivity.this, TurnSearchActivity.class)
                        .putExtra("type", targetId == -1 ? 0 : 1).putExtra("id", targetId));
                break;
            case R.id.turnSumbit:
                // The empty map is only a default; each case replaces it with a stored map, and
                // that map may still be null.
                Map<Integer, TurnVo> selections = new HashMap<>();
                switch (turnPager.getCurrentItem()) {
                    case 0:
                        // Page 0 means the public resource list in public mode and the member list
                        // otherwise; page 1 maps in the same way below.
                        selections = targetId == -1 ? publicResourceSelections : memberSelections;
                        break;
                    case 1:
                        selections = targetId == -1 ? publicExpiredSelections : resourceSelections;
                        break;
                    case 2:
                        // Page 2 exists only in target mode, so it always means the expired-member
                        // list.
                        selections = expiredSelections;
                        break;
                }
                // With nothing selected (or the tab not loaded yet), only a toast is shown and no
                // screen opens.
                if (selections == null || selections.size() == 0) {
                    showToast("请先选择");
                } else {
                    List<TurnVo> turnSelections = new ArrayList<>();
                    turnSelections.addAll(selections.values());

                    // Builds a comma-separated list of member ids, for example 12,15,31, by
                    // appending a comma after each id and deleting the final one.
                    StringBuilder builder = new StringBuilder("");
                    for (TurnVo selection : turnSelections) {
                        builder.append(selection.getMemberId());
                        builder.append(",");
                    }
                    // The map is non-empty on this branch, so a trailing comma is always present
                    // to remove.
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }

                    // If serialization fails, the exception is only printed and the choice screen
                    // still opens with a null memberStr.
                    String json = null;
                    try {
                        json = JsonMapper.getMapper().writeValueAsString(turnSelections);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }

                    // Request code 9001 is sent here, but onActivityResult does not check the
                    // request code.
                    startActivityForResult(new Intent(TurnActivity.this, TurnChoiseActivity.class)
                            .putExtra("ids.xml", builder.toString()).putExtra("memberStr", json), 9001);
                }
                break;
            case R.id.turnCheck:
                // In public mode the page index is moved up by 3 to match fragment types 3 and 4,
                // so only the list on screen acts on the select-all event.
                int type = turnPager.getCurrentItem();
                if (targetId == -1) {
                    type += 3;
                }
                EventBus.getDefault().post(new TurnAllEvent(type, turnCheck.isChecked()));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result posts a refresh with no filter and type -1.
        if (resultCode == RESULT_OK) {
            EventBus.getDefault().post(new TurnRefreshEvent(null, -1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Posted after unregistering, so this activity does not receive its own finish event.
        EventBus.getDefault().post(new MaintainFilterFinishEvent());
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread; since it sets view
     * text, events must be posted from the UI thread.
     */
    @Subscribe
    public void onEventMainThread(TurnCountEvent event) {
        int count = 0;
        switch (event.getType()) {
            case 0:
                memberSelections = event.getIdSets();
                memberTotal = event.getCount();
                count = memberSelections.size();
                break;
            case 1:
                resourceSelections = event.getIdSets();
                resourceTotal = event.getCount();
                count = resourceSelections.size();
                break;
            case 2:
                expiredSelections = event.getIdSets();
                expiredTotal = event.getCount();
                count = expiredSelections.size();
                break;
            case 3:
                publicResourceSelections = event.getIdSets();
                publicResourceTotal = event.getCount();
                count = publicResourceSelections.size();
                break;
            case 4:
                publicExpiredSelections = event.getIdSets();
                publicExpiredTotal = event.getCount();
                count = publicExpiredSelections.size();
                break;
        }
        // The label first shows the count of the list that posted the event, even when that list
        // is off screen; refreshCheckState then resets it to the visible tab's count.
        turnLabel.setText("已经选择" + count + "人转给");
        refreshCheckState();
    }

    /**
     * Recomputes the checkbox and label from the visible tab's stored selection, using the same
     * page-to-type mapping as onClick.
     */
    private void refreshCheckState() {
        // Starts unchecked with a count of 0, which is what shows while the visible tab has not
        // posted a selection yet.
        turnCheck.setChecked(false);
        int count = 0;
        switch (turnPager.getCurrentItem()) {
            case 0:
                if (targetId == -1) {
                    if (publicResourceSelections != null) {
                        // Checked only when every item is selected, for example 20 of 20; 19 of 20
                        // stays unchecked. With 0 selected out of a total of 0, it shows checked.
                        if (publicResourceSelections.size() == publicResourceTotal) {
                            turnCheck.setChecked(true);
                        }
                        count = publicResourceSelections.size();
                    }
                } else {
                    if (memberSelections != null) {
                        if (memberSelections.size() == memberTotal) {
                            turnCheck.setChecked(true);
                        }
                        count = memberSelections.size();
                    }
                }
                break;
            case 1:
                if (targetId == -1) {
                    if (publicExpiredSelections != null) {
                        if (publicExpiredSelections.size() == publicExpiredTotal) {
                            turnCheck.setChecked(true);
                        }
                        count = publicExpiredSelections.size();
                    }
                } else {
                    if (resourceSelections != null) {
                        if (resourceSelections.size() == resourceTotal) {
                            turnCheck.setChecked(true);
                        }
                        count = resourceSelections.size();
                    }
                }

                break;
            case 2:
                if (expiredSelections != null) {
                    if (expiredSelections.size() == expiredTotal) {
                        turnCheck.setChecked(true);
                    }
                    count = expiredSelections.size();
                }
                break;
        }
        turnLabel.setText("已经选择" + count + "人转给");
    }

    @Override
    public void onFilter(BaseTurnSearchVo vo) {
        // Sends the filter with its own type, so only the list of that type should reload with it.
        EventBus.getDefault().post(new TurnRefreshEvent(vo, vo.getType()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adviser_turn;
    }
}
