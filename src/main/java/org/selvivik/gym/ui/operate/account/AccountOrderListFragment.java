/*
 * Shows a paged, refreshable list of the user's payment orders of one type, taken from the
 * fragment's "type" argument, and lets the user pay or cancel each order. initView reads the type,
 * runs the base setup, wires the listeners and starts the first refresh. Pull-to-refresh and
 * load-more both go through loadOrders, which parses the response's data array into PayOrder
 * objects for the base fragment. Cancelling calls the server and then reloads. The fragment stays
 * registered on EventBus from onCreate to onDestroy, so a successful PayEvent from the pay screen
 * also reloads the list.
 */
package org.selvivik.gym.ui.operate.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.ui.BaseRecycleFragment;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.PayOrderAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.MealOrderApi;
import org.selvivik.gym.entity.PayOrder;
import org.selvivik.gym.event.old.PayEvent;

public class AccountOrderListFragment extends BaseRecycleFragment<PayOrder> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener, OnItemClickListener {

    /**
     * Order category from the "type" argument; it is passed both to the adapter and to every list
     * request, so it has to be set before either runs.
     */
    private int orderType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so a PayEvent posted while the pay screen is
        // open still reaches this list.
        EventBus.getDefault().register(this);
    }

    @Override
    public BaseQuickAdapter<PayOrder> createAdapter() {
        // The int is copied into the adapter when it is built, so later changes to orderType would
        // not reach it.
        return new PayOrderAdapter(orderType);
    }

    @Override
    public void initView(View view) {
        // Read before super.initView so the type is already set while the base setup runs;
        // Bundle.getInt yields 0 when the key is absent.
        orderType = getArguments().getInt("type");
        super.initView(view);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        setOnItemClickListener(this);
        // Starts the first load as soon as the view is ready instead of waiting for a pull
        // gesture.
        startRefresh();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return super.getItemDecoration();
    }

    @Override
    public void onRefresh() {
        loadOrders();
    }

    private void loadOrders() {
        // Refresh and load-more share this loader. page, kept by the base fragment, decides
        // which page comes back.
        MealOrderApi.getMealOrderList(getContext(), page, orderType, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A response without a data array counts as a failed load, the same as a network
                // error or a parse failure.
                JSONArray array = response.optJSONArray("data");
                if (array == null) {
                    showLoadError();
                    return;
                }
                try {
                    // Jackson reads the array's JSON text, and the anonymous TypeReference keeps
                    // the List<PayOrder> element type that erasure would otherwise drop.
                    List<PayOrder> data = JsonMapper.getMapper().readValue(array.toString(),
                            new TypeReference<List<PayOrder>>() {
                            });
                    setData(data);
                } catch (IOException e) {
                    e.printStackTrace();
                    showLoadError();
                }
            }

            @Override
            public void onError(Throwable error) {
                showLoadError();
            }
        });
    }

    @Override
    public void onLoadMore() {
        loadOrders();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The order is looked up by position in the fragment's own adapter, and the click is
        // routed by the id of the tapped child view, so taps on any other view do nothing.
        PayOrder order = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.btnOrderPay:
                // The order travels as the "data" extra, which AccountPayActivity reads back with
                // getSerializableExtra.
                startActivity(new Intent(getContext(), AccountPayActivity.class).putExtra("data", order));
                break;
            case R.id.btnOrderDel:
                // The list is not changed here; the cancelled order only disappears after the
                // server confirms and the list reloads.
                deleteOrder(order.getOrderId());
                break;
        }
    }

    private void deleteOrder(int orderId) {
        MealOrderApi.cancelOrder(getContext(), orderId, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((OldBaseActivity) getActivity()).loadingDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish can run after the fragment has left its activity, so the dialog is
                // dismissed only while an activity is still attached.
                if (getActivity() == null) return;
                ((OldBaseActivity) getActivity()).loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (getActivity() == null) return;
                ((OldBaseActivity) getActivity()).showToast("删除成功");
                // Reloads from the server so the list matches the server after the cancellation.
                startRefresh();
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(PayEvent event) {
        // Only successful payments reload the list; a failed payment leaves it as it is.
        if (event.isSuccess()) startRefresh();
    }
}
