/*
 * Shows a drop-down list of accounts under an anchor view and switches the session to the picked
 * account's shop. getInstance keeps one shared popup and reuses it while its activity stays the
 * same and is not finishing. The constructor inflates the list, wraps it in a full-width,
 * focusable, outside-touchable PopupWindow and sizes the list to at most five rows. showPopup dims
 * the whole activity window from alpha 1 to 0.5 over 300 ms, and hidePopup animates it back while
 * dismissing. Picking an item calls ChainApi.checkOtherShop. On success it saves the session
 * values in AppPreferences and posts JumpEvent(-2) on the default EventBus.
 */
package org.selvivik.gym.ui.chain.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.nineoldandroids.animation.ValueAnimator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.CoachAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.ChainApi;
import org.selvivik.gym.entity.AvatorItem;
import org.selvivik.gym.event.JumpEvent;
import org.selvivik.gym.utils.AppPreferences;

/**
 * 头像弹出框
 */

public class AccountSwitchPopup implements AdapterView.OnItemClickListener,PopupWindow.OnDismissListener {
    /**
     * Used to inflate the layout, to dim and restore its window, and as the context for the
     * request and the saved preferences.
     */
    private Activity activity;
    ListView listView;
    private PopupWindow popupWindow;
    private CoachAdapter adapter;
    /**
     * The static reference holds the last popup, and with it its activity, until getInstance
     * replaces it.
     */
    private static AccountSwitchPopup instance;

    /**
     * One shared instance is reused. A new one is built only when none exists, its activity is
     * another one, or its activity is gone or finishing. A later call on the same live activity therefore keeps the old items and
     * ignores the new list.
     */
    public static AccountSwitchPopup getInstance(
            Activity activity,
            List<AvatorItem> avatorItems) {
        if (instance == null || instance.getActivity() != activity || instance.getActivity().isFinishing()) {
            instance = new AccountSwitchPopup(activity, avatorItems);
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public AccountSwitchPopup(Activity activity, List<AvatorItem> avatorItems) {
        super();
        this.activity = activity;
        View popupView = LayoutInflater.from(activity).inflate(R.layout.dialog_list_top, null, false);
        listView = ButterKnife.findById(popupView, R.id.rvList);
        // Full width, with the height taken from the content, which adjustListHeight limits to
        // five rows.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable plus outside-touchable, together with the background drawable set below, lets
        // a touch outside the popup dismiss it.
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        adapter = new CoachAdapter(activity, avatorItems);

        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.popuwindow_top);
        // Any dismissal, including an outside touch, goes through onDismiss so the window's
        // dimming is undone.
        popupWindow.setOnDismissListener(this);


        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Must run after setAdapter, because it measures the adapter's rows.
        adjustListHeight();

    }

    /**
     * Measures up to the first five rows with unspecified size and adds one divider between each
     * pair of rows. For example, 7 items of 40 px with 1 px dividers give rowCount 5 and a height
     * of 200 + 4 = 204 px.
     */
    private void adjustListHeight() {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // 最多按 5 项的高度计算
        int rowCount = listAdapter.getCount() > 5 ? 5 : listAdapter.getCount();
        for (int i = 0; i < rowCount; i++) {
            // Passing a null convertView makes the adapter build a new row, used only for
            // measuring.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (rowCount - 1));
        listView.setLayoutParams(params);
    }

    public void hidePopup(final Activity activity) {
        // Runs from 0.5 back to 1. The popup is dismissed right away, so the window brightens
        // after the popup is already gone.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.5f, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Sets the alpha of the whole activity window, not just the popup.
                lp.alpha = (Float) valueAnimator.getAnimatedValue();
                activity.getWindow().setAttributes(lp);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
        popupWindow.dismiss();
    }

    public void showPopup(View source) {
        popupWindow.update();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.5f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = (Float) animation.getAnimatedValue();
                activity.getWindow().setAttributes(lp);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
        // Anchored below the source view. The dimming animation starts at the same time as the
        // popup is shown.
        popupWindow.showAsDropDown(source);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item's id is sent as the shop id to switch to.
        AvatorItem entity = (AvatorItem) adapter.getItem(position);
        ChainApi.checkOtherShop(getActivity(), entity.getId(), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    AppPreferences.saveToken(getActivity(), data.optString("token"));
                    AppPreferences.saveUserId(getActivity(), data.optString("uid"));
                    AppPreferences.saveDeptType(getActivity(), data.optInt("deptType"));
                    AppPreferences.saveShopId(getActivity(), data.optInt("shopId"));
                    AppPreferences.saveUserStaff(getActivity(), data.optInt("staffId"));
                    AppPreferences.saveStaffLevel(getActivity(), data.optInt("staffLevel"));
                    AppPreferences.saveUserName(getActivity(), data.optString("userName"));
                    AppPreferences.saveShopName(getActivity(), data.optString("shopName"));

                    // The event is posted only after every value has been saved, and only when the
                    // response has a "data" object.
                    EventBus.getDefault().post(new JumpEvent(-2));
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
        // The popup closes immediately rather than waiting for the response, so the callback runs
        // after it is hidden.
        hidePopup(activity);
    }

    @Override
    public void onDismiss() {
        // Restores the window alpha whatever caused the dismissal.
        hidePopup(activity);
    }
}
