/*
 * Lists the customers in the public pool page by page, with the total shown in a header label.
 * Pull-to-refresh and load-more both call refresh, which requests the page in the inherited
 * pageIndex. The "list" array is parsed with Jackson into MaintainDetail objects and passed to
 * setData. Tapping a row opens the phone dialer for that customer and then shows a VenueDialog
 * about the same person. Tapping a row's child view opens that person's client or member profile,
 * chosen by member type.
 */
package org.selvivik.gym.ui.adviser.maintain;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class MaintainPublicActivity extends BaseAdapterActivity<MaintainDetail> implements
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemClickListener,
    OnItemChildClickListener {

    private MaintainDetailAdapter detailAdapter;
    /**
     * The dialog is created on the first row tap and then reused. Its content is replaced on every
     * tap.
     */
    private VenueDialog venueDialog;
    @BindView(R.id.label)
    TextView label;

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        setToolbarTitle("公共池维护");
    }

    @Override
    public void initViews() {
        // label is bound before the base setup runs.
        ButterKnife.bind(this);
        super.initViews();
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        addOnItemClickListener(this);
        ((ImageView) getEmptyView().findViewById(R.id.view)).setImageResource(R.drawable.empty_1);
        startRefreshing();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        detailAdapter = new MaintainDetailAdapter(2);
        return detailAdapter;
    }


    private void refresh() {
        AdviserApi.getCustomerToAllList(this, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    int count = data.optInt("count");
                    // The label shows the server's total count, not the size of the page. A
                    // missing count shows 0.
                    label.setText("资源:" + count + "人");
                    JSONArray list = data.optJSONArray("list");
                    // When there is no "list" array, the result counts as empty rather than as a
                    // failure: rows are cleared and the refresh stops.
                    if (list != null) {
                        try {
                            // If parsing throws, the error is logged, setData is not called for
                            // this page and the load is reported as failed.
                            List<MaintainDetail> item = JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<MaintainDetail>>() {
                            });
                            setData(item);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    // A response with no "data" object is reported as a failed load.
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Load-more and refresh send the same request, and only the inherited pageIndex tells the
        // pages apart.
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // A memberType below 2 opens the client profile, and 2 or above opens the member profile.
        // For example, type 1 goes to ClientInfoActivity and type 3 goes to MemberInfoActivity.
        // Both screens receive memberId under "id".
        if(this.adapter.getItem(i).getMemberType() < 2) {
            startActivity(new Intent(this, ClientInfoActivity.class).putExtra("id", this.adapter.getItem(i).getMemberId()));
        } else {
            startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", this.adapter.getItem(i).getMemberId()));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        MaintainDetail data = this.adapter.getItem(i);
        // ACTION_DIAL only fills in the number in the dialer. It does not place the call, so no
        // call permission is used.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getMemberPhone()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The dialog is shown on this activity right after the dialer is launched.
        if (venueDialog == null) {

            venueDialog = new VenueDialog(MaintainPublicActivity.this, 0, 3);
        }
        venueDialog.setData(data.getMemberAvator(), data.getMemberName(), data.getChannel(), data.getMemberId());
        venueDialog.show();
    }

    @Override
    public int getLayoutId() {
        // Whatever layout is used must contain a view with id label, because the binding requires
        // it.
        return R.layout.activity_recycle_label;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
