/*
 * Shows one coaching agreement of a member: a header built once in initViews from the MemberCoach
 * passed in the intent, and below it a paged list of CardDetail records. refresh loads these
 * records from MemberApi2.getMmCourseRecord for that member and course. Pull-to-refresh and
 * load-more both call refresh, and a first-page result clears the old rows before setting the new
 * ones. Later refreshes reload only the list, never the header.
 */
package org.selvivik.gym.ui.common.member.card;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.CardDetailAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.MemberApi2;
import org.selvivik.gym.entity.CardDetail;
import org.selvivik.gym.entity.MemberCoach;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.TimeUtils;

public class CardDetailActivity extends BaseAdapterActivity<CardDetail> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener {
    private int memberId;
    private MemberCoach memberCoach;
    private String memberName;
    /**
     * Holds the rows of the latest successfully parsed page only; each success overwrites it.
     */
    private List<CardDetail> cardDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate because initViews dereferences memberCoach,
        // which must already be set whenever the base class calls it. A launch without
        // "memberCoach" fails there with a NullPointerException.
        memberId = getIntent().getIntExtra("memberId", -1);
        memberName = getIntent().getStringExtra("name");
        memberCoach = (MemberCoach) getIntent().getSerializableExtra("memberCoach");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("协议详情");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);

        // The agreement summary is added as an adapter header, so it scrolls with the record list;
        // it is inflated without a parent view.
        View view = LayoutInflater.from(this).inflate(R.layout.list_item_member_detail_card, null);
        adapter.addHeaderView(view);

        TextView cardSignTimeView = view.findViewById(R.id.cardSignTime);
        TextView cardDetailNameView = view.findViewById(R.id.cardDetailName);
        TextView cardDetailStateView = view.findViewById(R.id.cardDetailState);
        TextView cardDetailTimeView = view.findViewById(R.id.cardDetailTime);
        TextView cardDetailProtocolView = view.findViewById(R.id.cardDetailProtocol);
        TextView cardDetailReceiptView = view.findViewById(R.id.cardDetailReceipt);
        TextView cardDetailCoachLabelView = view.findViewById(R.id.cardDetailCoachLabel);
        TextView cardDetailCoachView = view.findViewById(R.id.cardDetailCoach);
        TextView cardDetailAmonuntView = view.findViewById(R.id.cardDetailAmonut);
        LinearLayout llCard = view.findViewById(R.id.ll_card);
        ImageView overdueView = view.findViewById(R.id.iv_is_expired);

        // Keeps only the part before the first space, so "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyy-MM-dd"; an empty record time shows an empty string.
        cardSignTimeView.setText(StringUtils.isEmpty(memberCoach.getRecordTime()) ? "" : memberCoach.getRecordTime().split(" ")[0]);
        cardDetailAmonuntView.setText(memberCoach.getSaleAmount() + "");
        cardDetailNameView.setText(memberCoach.getCourseName());
        // Shows remaining and total sessions, so surplusCount 3 and totalCount 10 give "剩余3节|10节".
        cardDetailStateView.setText("剩余" + memberCoach.getSurplusCount() + "节|" + memberCoach.getTotalCount() + "节");
        cardDetailTimeView.setText(memberCoach.getBeginTime() + "-" + memberCoach.getEndTime());
        cardDetailProtocolView.setText(memberCoach.getDealSerial());
        cardDetailReceiptView.setText(memberCoach.getReceiptSerial());
        cardDetailCoachLabelView.setText("教练:");
        cardDetailCoachView.setText(memberCoach.getCoachName());
        // Both times are compared as yyyy-MM-dd HH:mm strings. Any result other than 1 from
        // compareDateTimes gives the expired background and shows the overdue icon; otherwise the
        // icon is hidden and courseType picks the background.
        if (DateUtils.getInstance("yyyy-MM-dd HH:mm").compareDateTimes(memberCoach.getEndTime(), TimeUtils.formatDate("yyyy-MM-dd HH:mm", new Date())) != 1) {
            llCard.setBackgroundResource(R.drawable.gym_bg_expired);
            overdueView.setVisibility(View.VISIBLE);
        } else {
            overdueView.setVisibility(View.GONE);
            // A courseType other than 0, 1 or 2 leaves the background from the layout.
            switch (memberCoach.getCourseType()) {
                case 0:
                    llCard.setBackgroundResource(R.drawable.ship_bg);
                    break;
                case 1:
                    llCard.setBackgroundResource(R.drawable.gym_sepsiel_class);
                    break;
                case 2:
                    llCard.setBackgroundResource(R.drawable.gym_bg_team_class);
                    break;
            }
        }

        // The first page is requested directly, without starting the refresh indicator.
        refresh();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new CardDetailAdapter();
    }

    private void refresh() {
        // The page requested is the inherited pageIndex at call time. onStart and onFinish only
        // defer to the base callback, so no loading dialog is shown for this list.
        MemberApi2.getMmCourseRecord(this, memberId, memberCoach.getCourseId(), pageIndex, new ApiClient.Callback() {

            @Override
            public void onStart(Request request) {
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray dataJson = jsonObject.optJSONArray("data");
                if (dataJson != null) {
                    try {
                        cardDetails = JsonMapper.getMapper().readValue(dataJson.toString(), new TypeReference<List<CardDetail>>() {
                        });
                        // On page 1 the rows from earlier loads are cleared before the new ones
                        // are set. A missing "data" array or a Jackson mapping failure leaves the
                        // rows as they were and calls onLoadFailed.
                        if (pageIndex == 1) {
                            clearData();
                        }
                        setData(cardDetails);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onLoadFailed();
                    }
                } else {
                    onLoadFailed();
                }
            }

            // A failure keeps the list as it was and ends the spinner or load-more.
            @Override
            public void onError(Throwable throwable) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }
}
