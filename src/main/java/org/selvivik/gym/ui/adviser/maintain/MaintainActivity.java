/*
 * Lists the current staff member's customers who are waiting for a regular maintenance visit, with
 * pull-to-refresh and load-more paging through AdviserApi.getWaitCustomerVisitList. Each
 * successful response writes the total count into the label and passes the parsed rows to setData.
 * A missing "data" object or a parse failure ends in onLoadFailed, while a missing "list" clears
 * the rows instead. Tapping a row opens the dialer for that member and shows a VenueDialog with
 * the member's details. Tapping an item child opens the client or member profile.
 */
package org.selvivik.gym.ui.adviser.maintain;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MaintainDetailAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.MaintainDetail;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;

/**
 * 定期维护
 */

public class MaintainActivity extends BaseAdapterActivity<MaintainDetail> implements SwipeRefreshLayout
        .OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemClickListener,
        OnItemChildClickListener {

    private MaintainDetailAdapter maintainAdapter;
    @BindView(R.id.label)
    TextView label;
    /**
     * Created lazily on the first row tap, then reused and refilled on each later tap.
     */
    private VenueDialog dialDialog;

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        setToolbarTitle("定期维护");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_label;
    }

    @Override
    public void initViews() {
        // Binds label before any load starts, because every successful response writes the count
        // into it.
        ButterKnife.bind(this);
        super.initViews();
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        addOnItemClickListener(this);
        // The empty layout must contain an ImageView with id view; its picture is replaced for
        // this screen.
        ImageView view = (ImageView) getEmptyView().findViewById(R.id.view);
        view.setImageResource(R.drawable.empty_5);
        startRefreshing();
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        maintainAdapter = new MaintainDetailAdapter(0);
        return maintainAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    private void refresh() {
        // There is no admin path here: the staff id always comes from preferences.
        AdviserApi.getWaitCustomerVisitList(this, AppPreferences.getUserStaff(this), pageIndex, new
                ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        JSONObject jsonObject = json.optJSONObject("data");
                        if (jsonObject != null) {
                            // optInt yields 0 when "count" is absent, so the label then reads zero
                            // people.
                            int count = jsonObject.optInt("count");
                            label.setText("资源:" + count + "人");
                            JSONArray jsonArray = jsonObject.optJSONArray("list");
                            if (jsonArray != null) {
                                try {
                                    List<MaintainDetail> details = JsonMapper.getMapper()
                                            .readValue(jsonArray.toString(),
                                                    new TypeReference<List<MaintainDetail>>() {
                                                    });
                                    setData(details);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // Unlike TurnTipActivity, a parse error counts as a failed
                                    // load rather than only being logged.
                                    onLoadFailed();
                                }
                            } else {
                                // An absent list is treated as an empty result: rows are cleared
                                // and the spinner stops, with no failure reported.
                                clearData();
                                stopRefreshing();
                            }
                        } else {
                            // A response without a "data" object is reported as a failure.
                            onLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadFailed();

                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Refresh and load-more share one request; the base class's pageIndex decides which page
        // is fetched.
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Member types 0 and 1 open the client profile and higher types open the member profile,
        // each keyed by the member id.
        if (this.adapter.getItem(position).getMemberType() < 2) {
            startActivity(new Intent(MaintainActivity.this, ClientInfoActivity.class).putExtra
                    ("id", this.adapter.getItem(position).getMemberId()));
        } else {
            startActivity(new Intent(MaintainActivity.this, MemberInfoActivity.class).putExtra
                    ("id", this.adapter.getItem(position).getMemberId()));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MaintainDetail item = this.adapter.getItem(position);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + item.getMemberPhone()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        if (dialDialog == null) {
            // The constructor arguments 0 and 3 are fixed for this screen; only the member details
            // change between taps.
            dialDialog = new VenueDialog(this, 0, 3);
        }
        dialDialog.setData(item.getMemberAvator(), item.getMemberName(), item.getChannel(),
                item.getMemberId());
        dialDialog.show();
    }
}
