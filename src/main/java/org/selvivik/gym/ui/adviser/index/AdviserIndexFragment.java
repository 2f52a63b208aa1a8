/*
 * Hosts the adviser home screen: a top bar with toggle, search and function buttons above a
 * container that shows either an AdviserNormalFragment or an AdviserAdminFragment. initView moves
 * the bar below the status bar and picks the starting mode from the stored dept type, staff level
 * and last shown page; switchFragment then shows the matching child. Tapping the toggle flips
 * isAdminMode and calls switchFragment again, except for dept type 6, where it opens a JumpPopup
 * instead. onResume and each toggle refresh the toggle icon from stored push counts.
 */
package org.selvivik.gym.ui.adviser.index;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import org.selvivik.gym.ui.adviser.search.AdviserSearchActivity;
import org.selvivik.gym.ui.common.WebDetailsActivity;
import org.selvivik.gym.ui.index.FunctionActivity;
import org.selvivik.gym.ui.operate.jump.JumpPopup;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.StatusBarUtils;

public class AdviserIndexFragment extends BaseFragment {

    @BindView(R.id.turnBtn)
    ImageView turnBtn;

    @BindView(R.id.homeContent)
    LinearLayout homeContent;
    @BindView(R.id.homeSearch)
    TextView homeSearch;
    @BindView(R.id.funcBtn)
    ImageView funcBtn;
    @BindView(R.id.homeBar)
    LinearLayout homeBar;

    public static AdviserIndexFragment newInstance() {
        return new AdviserIndexFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_adviser_index;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View v) {
        // The top margin equals the status bar height, so homeBar is not drawn under the status
        // bar. The cast requires homeBar's parent to be a LinearLayout.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getBaseActivity());

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) homeBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        homeBar.setLayoutParams(layoutParams);


        // Dept type 6 always starts in admin mode. A staff level above 0 starts in admin mode
        // unless the saved last page is 0. Everyone else gets normal mode and an INVISIBLE toggle,
        // which keeps its space but cannot be tapped.
        if (AppPreferences.getDeptType(getContext()) == 6) {
            turnBtn.setVisibility(View.VISIBLE);
            homeSearch.setText("俱乐部会员/资源");
            isAdminMode = true;
        } else {
            if (AppPreferences.getStaffLevel(getContext()) > 0) {
                turnBtn.setVisibility(View.VISIBLE);
                homeSearch.setText("俱乐部会员/资源");
                isAdminMode = true;
                if (AppPreferences.getLastShowPage(getContext()) == 0)
                    isAdminMode = false;
            } else {
                isAdminMode = false;
                turnBtn.setVisibility(View.INVISIBLE);
                homeSearch.setText("我的会员/资源");
            }
        }
        switchFragment();
    }

    /**
     * Each child is created at most once and is afterwards only hidden or shown, so its state
     * survives a toggle.
     */
    private Fragment normalFragment, adminFragment;
    /**
     * Set in initView before the first switchFragment, and also read by updateTurnIcon.
     */
    private boolean isAdminMode = false;

    @Override
    public void onResume() {
        super.onResume();
        updateTurnIcon();
    }

    private void updateTurnIcon() {
        // Sums the stored push counts for keys 4 through 11. The tip icon appears only in admin
        // mode and only when this sum is above 0.
        int count = AppPreferences.getPushCount(getContext(), 4) + AppPreferences.getPushCount(getContext(), 5) + AppPreferences.getPushCount(getContext(), 6) + AppPreferences.getPushCount(getContext(), 7)
                + AppPreferences.getPushCount(getContext(), 8) + AppPreferences.getPushCount(getContext(), 9) + AppPreferences.getPushCount(getContext(), 10) + AppPreferences.getPushCount(getContext(), 11);
        if (isAdminMode && count > 0)
            turnBtn.setImageResource(R.drawable.turn_icon_tip);
        else turnBtn.setImageResource(R.drawable.turn_icon);
    }

    /**
     * Hides both children, then shows or adds the one for the current mode and saves 1 for admin
     * or 0 for normal as the last shown page, which initView reads next time.
     */
    private void switchFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);

        Fragment fragment = null;

        if (isAdminMode) {
            homeContent.setBackgroundResource(R.drawable.green_bg);

            fragment = adminFragment;
            AppPreferences.saveLastShowPage(getContext(), 1);
        } else {
            homeContent.setBackgroundResource(R.drawable.blue_bg);
            fragment = normalFragment;
            AppPreferences.saveLastShowPage(getContext(), 0);
        }

        // The first visit to a mode adds a new instance to R.id.container; later visits only show
        // the existing one.
        if (fragment == null) {
            if (isAdminMode) {
                adminFragment = AdviserAdminFragment.newInstance();
                fragment = adminFragment;
            } else {
                normalFragment = AdviserNormalFragment.newInstance();
                fragment = normalFragment;
            }
            transaction.add(R.id.container, fragment);
        } else transaction.show(fragment);

        transaction.commit();
    }


    /**
     * 初始化hide所有Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {

        // The null checks let this run before either child exists.
        if (normalFragment != null) transaction.hide(normalFragment);
        if (adminFragment != null) transaction.hide(adminFragment);

    }

    /**
     * When the child FragmentManager restores and re-attaches children, this picks them up again,
     * so switchFragment shows them instead of adding a second instance. The null checks keep the
     * first instance of each type.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (normalFragment == null && childFragment instanceof AdviserNormalFragment)
            normalFragment = childFragment;

        if (adminFragment == null && childFragment instanceof AdviserAdminFragment)
            adminFragment = childFragment;
    }


    @OnClick({R.id.icDiamonds, R.id.turnBtn, R.id.homeSearch, R.id.funcBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.turnBtn:


                // Dept type 6 gets a popup anchored to homeBar instead of a mode toggle, so its
                // isAdminMode never changes after initView.
                if (AppPreferences.getDeptType(getContext()) == 6)
                    JumpPopup.getInstance(getBaseActivity()).showWithDim(homeBar);
                else {
                    isAdminMode = !isAdminMode;
                    switchFragment();
                    updateTurnIcon();
                }
                break;

            case R.id.homeSearch:
                startActivity(new Intent(getBaseActivity(), AdviserSearchActivity.class));
                break;

            case R.id.funcBtn:
                startActivity(new Intent(getContext(), FunctionActivity.class));
                break;

            case R.id.icDiamonds:
                // Opens the web details screen with WebUrls.PRODUCT_URL under the extra key "URL".
                startActivity(new Intent(getContext(), WebDetailsActivity.class).putExtra("URL", WebUrls.PRODUCT_URL));
                break;
        }
    }
}
