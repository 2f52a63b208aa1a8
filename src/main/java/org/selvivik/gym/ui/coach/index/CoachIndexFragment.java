/*
 * Hosts the coach home screen and swaps between a normal and an admin child fragment inside
 * R.id.container. initView picks the starting mode from the stored dept type, staff level and last
 * shown page, then calls switchFragment, which saves the choice so staff reopen the same page. The
 * turn button either toggles the mode or, for dept type 6, opens a popup. updateTurnIcon marks
 * that button when push counts are pending. onAttachFragment refills the child references when the
 * child manager reattaches them, so restored children are shown rather than added again.
 */
package org.selvivik.gym.ui.coach.index;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.library.ui.BaseFragment;

import org.selvivik.gym.R;
import org.selvivik.gym.api.WebUrls;
import org.selvivik.gym.ui.coach.search.CoachSearchActivity;
import org.selvivik.gym.ui.common.WebDetailsActivity;
import org.selvivik.gym.ui.index.FunctionActivity;
import org.selvivik.gym.ui.operate.jump.JumpPopup;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.StatusBarUtils;

/**
 * 教练模式
 */
public class CoachIndexFragment extends BaseFragment {
    @BindView(R.id.turnBtn)
    ImageView turnBtn;
    @BindView(R.id.homeSearch)
    TextView homeSearch;
    @BindView(R.id.funcBtn)
    ImageView funcBtn;
    @BindView(R.id.homeBar)
    LinearLayout homeBar;
    private boolean adminMode = false;

    /**
     * Created lazily by switchFragment and then reused, so toggling hides and shows the same
     * instances and keeps their state.
     */
    private Fragment normalFragment, adminFragment;

    public static CoachIndexFragment newInstance() {
        return new CoachIndexFragment();
    }

    @BindView(R.id.homeContent)
    LinearLayout homeContent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coach_index;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTurnIcon();
    }

    private void updateTurnIcon() {
        // Sums the stored push counts under seven keys. The tip icon needs both admin mode and a
        // non-zero total: counts of 2 and 0 give the tip, while an all-zero total or normal mode
        // gives the plain icon.
        int count = AppPreferences.getPushCount(getContext(), 15);
        count += AppPreferences.getPushCount(getContext(), 16);
        count += AppPreferences.getPushCount(getContext(), 17);
        count += AppPreferences.getPushCount(getContext(), 13);
        count += AppPreferences.getPushCount(getContext(), 14);
        count += AppPreferences.getPushCount(getContext(), 101);
        count += AppPreferences.getPushCount(getContext(), 102);

        if (adminMode && count > 0) {
            turnBtn.setImageResource(R.drawable.turn_icon_tip);
        } else {
            turnBtn.setImageResource(R.drawable.turn_icon);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Moves homeBar down by the status bar height so the bar sits below the status bar.
        int mBarHeight = StatusBarUtils.getStatusBarHeight(getBaseActivity());
        LinearLayout.LayoutParams mToolBarLayoutParams = (LinearLayout.LayoutParams) homeBar.getLayoutParams();
        mToolBarLayoutParams.setMargins(0, mBarHeight, 0, 0);
        homeBar.setLayoutParams(mToolBarLayoutParams);

        // Dept type 6 always starts in admin mode, and funcBtn keeps its layout visibility.
        if (AppPreferences.getDeptType(getContext()) == 6) {
            turnBtn.setVisibility(View.VISIBLE);
            homeSearch.setText("俱乐部会员/资源");
            adminMode = true;
        } else {
            // Staff above level 0 get both buttons and start in admin mode unless the saved last
            // page is 0. Everyone else stays in normal mode, with the turn button invisible but
            // still taking space and the function button removed.
            if (AppPreferences.getStaffLevel(getContext()) > 0) {
                turnBtn.setVisibility(View.VISIBLE);
                funcBtn.setVisibility(View.VISIBLE);

                homeSearch.setText("俱乐部会员/资源");
                adminMode = true;
                if (AppPreferences.getLastShowPage(getContext()) == 0) {
                    adminMode = false;
                }
            } else {
                adminMode = false;
                turnBtn.setVisibility(View.INVISIBLE);
                funcBtn.setVisibility(View.GONE);

                homeSearch.setText("我的会员/资源");
            }
        }
        switchFragment();
    }

    /**
     * 切换Fragment
     */
    private void switchFragment() {
        FragmentTransaction mFt = getChildFragmentManager().beginTransaction();
        hideFragments(mFt);

        Fragment fragment;
        if (adminMode) {
            fragment = adminFragment;
            // Saves 1 for admin and 0 for normal; initView reads this value back for staff.
            AppPreferences.saveLastShowPage(getContext(), 1);
        } else {
            fragment = normalFragment;
            AppPreferences.saveLastShowPage(getContext(), 0);
        }
        // Only the first use of a mode adds a child, so repeated toggles do not stack copies in
        // the container.
        if (fragment == null) {
            if (adminMode) {
                adminFragment = CoachAdminFragment.newInstance();
                fragment = adminFragment;
            } else {
                normalFragment = CoachNormalFragment.newInstance();
                fragment = normalFragment;
            }
            mFt.add(R.id.container, fragment);
        } else {
            mFt.show(fragment);
        }
        mFt.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (normalFragment != null)
            transaction.hide(normalFragment);
        if (adminFragment != null)
            transaction.hide(adminFragment);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Children restored by the child manager arrive while these fields are still null.
        // Matching them by type lets switchFragment show them instead of adding second copies.
        if (normalFragment == null && fragment instanceof CoachNormalFragment) {
            normalFragment = fragment;
        }
        if (adminFragment == null && fragment instanceof CoachAdminFragment) {
            adminFragment = fragment;
        }
    }

    @OnClick({R.id.turnBtn, R.id.homeSearch, R.id.funcBtn,R.id.icDiamonds})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.turnBtn:
                // Dept type 6 gets the jump popup anchored at homeBar and keeps its mode. Others
                // flip the mode, swap the child and refresh the icon, since the tip depends on
                // adminMode.
                if (AppPreferences.getDeptType(getContext()) == 6) {
                    JumpPopup.getInstance(getBaseActivity())
                            .showWithDim(homeBar);
                } else {
                    adminMode = !adminMode;
                    switchFragment();
                    updateTurnIcon();
                }
                break;
            case R.id.homeSearch:
                startActivity(new Intent(getBaseActivity(), CoachSearchActivity.class));
                break;
            case R.id.funcBtn:
                startActivity(new Intent(getContext(), FunctionActivity.class));
                break;
            case R.id.icDiamonds:
                startActivity(new Intent(getContext(), WebDetailsActivity.class).putExtra("URL", WebUrls.PRODUCT_URL));
                break;
            default:
                break;
        }
    }
}
