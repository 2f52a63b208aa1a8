/*
 * Shows a member's stored-value card history as two tabbed lists, charges and consumption, with
 * the card balance and a total on each tab. The launching Intent supplies the member id, name,
 * picture and chain flag. initVariables builds one adapter per tab, each seeded with a blank row
 * that renders as the column header, and initViews builds the tabs and loads page 1 of the charge
 * tab. loadData fetches one page for a tab through OperateApi and appends it. onLoadMore moves
 * that tab's page counter forward and onError moves it back, while switching tabs swaps which
 * adapter the RecyclerView shows.
 */
package org.selvivik.gym.ui.operate.amount;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.JsonMapper;
import android.support.v7.widget.DividerItemDecoration;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.CardInfo;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.Constant;

/**
 * 储值卡明细
 */
public class CardInfoActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, BaseQuickAdapter.OnLoadMoreListener {

    @BindView(R.id.memberHead)
    ImageView memberHead;
    @BindView(R.id.memberName)
    TextView memberNameTv;
    @BindView(R.id.cardAmount)
    TextView cardAmount;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private int memberId;
    private String memberName;
    private String memberPic;

    /**
     * Index of the selected tab: 0 is charges, 1 is consumption. It picks the adapter, the page
     * counter and the record type for each request.
     */
    private int tabPosition;
    /**
     * Page numbers start at 1 and are kept per tab, so paging through one list never moves the
     * other.
     */
    private int chargePage = 1;
    private int consumePage = 1;
    /**
     * Set by the first tab switch that fetches data; after that, switches only swap adapters.
     */
    private boolean tabLoaded = false;
    private boolean isChain = false;

    private ChargeAdapter chargeAdapter;
    private ConsumeAdapter consumeAdapter;

    @Override
    public void initVariables() {
        isChain = getIntent().getBooleanExtra("isChain", false);

        // Defaults to -1 when the Intent has no "id" extra, and that value is then sent to the API
        // and to the profile screen.
        memberId = getIntent().getIntExtra("id", -1);
        memberName = getIntent().getStringExtra("name");
        memberPic = getIntent().getStringExtra("pic");

        chargeAdapter = new ChargeAdapter();
        chargeAdapter.setOnLoadMoreListener(this);
        // This blank first row never comes from the server. convert renders position 0 as the
        // column titles, so real records start at position 1.
        chargeAdapter.addItem(new CardInfo());
        chargeAdapter.openLoadMore();

        consumeAdapter = new ConsumeAdapter();
        consumeAdapter.setOnLoadMoreListener(this);
        consumeAdapter.addItem(new CardInfo());
        consumeAdapter.openLoadMore();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("储值卡");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("储值卡充值共计");
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("储值卡消费共计");
        tabLayout.addTab(tab2);

        // The listener is registered after both tabs are added, so adding them triggers no load;
        // initViews loads the charge tab itself below.
        tabLayout.addOnTabSelectedListener(this);

        memberNameTv.setText(memberName);
        // Loads the head picture cropped to a circle, with the default head image shown while it
        // loads and if it fails.
        Glide.with(this)
                .load(ImageUrl.getHeadImageUrl(memberPic))
                .error(R.drawable.head_pic)
                .placeholder(R.drawable.head_pic)
                .transform(new BitmapTransformation[]{new CircleTransform(CardInfoActivity.this)})
                .into(memberHead);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The charge list is shown first because tabPosition starts at 0.
        recycler.setAdapter(chargeAdapter);

        loadData();
    }

    private void loadData() {
        // The selected tab is sent as the record type, together with the page counter of that same tab.
        final int requestTab = tabPosition;
        OperateApi.getCardConsumeInfo(this, memberId, requestTab, isChain, requestTab == 0 ? chargePage : consumePage, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    // optDouble yields NaN for a missing key, so an absent total would appear as
                    // "NaN" in the text.
                    double balance = data.optDouble("cardBalance");
                    double chargeAmount = data.optDouble("chargeAmount");
                    double consume = data.optDouble("consume");

                    // Both tab titles and the balance are rewritten on every successful page, so
                    // the latest response wins. The newline puts the amount under the label.
                    tabLayout.getTabAt(0).setText("储值卡充值共计\n" + chargeAmount);
                    tabLayout.getTabAt(1).setText("储值卡消费共计\n" + consume);
                    // The double is turned into text by concatenation, so a balance of 100 shows
                    // as "100.0".
                    cardAmount.setText(balance + "");

                    // When the list is missing, only the totals and balance change.
                    JSONArray list = data.optJSONArray("list");
                    if (list != null) {
                        try {
                            List<CardInfo> cardList = JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<CardInfo>>() {
                            });
                            // Rows are appended, not replaced. Each page extends the list of
                            // the tab that was selected when the request was sent. A page of
                            // fewer than 10 rows (the page size asked) is the last.
                            BaseQuickAdapter<CardInfo> shown = requestTab == 0 ? chargeAdapter : consumeAdapter;
                            shown.addData(cardList);
                            // A full page keeps paging open even if it was the last one. The next
                            // request then returns fewer rows, possibly none, and that ends
                            // paging.
                            if (cardList.size() < Constant.pageSize) {
                                shown.loadMoreEnd();
                            } else {
                                shown.loadMoreComplete();
                            }
                        } catch (IOException e) {
                            // A parse failure is only logged: no rows are added and the page
                            // counter keeps its advanced value.
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the increment made by onLoadMore so the next scroll retries the same
                // page. For example, if chargePage 3 fails it drops back to 2, and onLoadMore
                // raises it to 3 again. The floor of 1 keeps a failed first load from going to
                // page 0.
                if (requestTab == 0) {
                    if (chargePage > 1) {
                        chargePage--;
                    }
                    // loadMoreComplete rather than loadMoreEnd leaves paging open for that retry.
                    chargeAdapter.loadMoreComplete();
                } else {
                    if (consumePage > 1) {
                        consumePage--;
                    }
                    consumeAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Advances the counter of the tab being viewed before requesting it. For example, on the
        // consumption tab consumePage 1 becomes 2 and loadData asks for page 2.
        if (tabPosition == 0) {
            chargePage++;
        } else {
            consumePage++;
        }
        loadData();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabPosition = tab.getPosition();
        // Each tab keeps its own adapter and rows, so switching shows records already loaded
        // without fetching them again.
        recycler.setAdapter(tabPosition == 0 ? chargeAdapter : consumeAdapter);

        // Only the first switch fetches. The charge tab starts selected, so that first switch goes
        // to the consumption tab and loads its page 1.
        if (tabLoaded == false) {
            loadData();
            tabLoaded = true;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @OnClick({R.id.memberHead})
    public void onViewClicked() {
        // Opens the member's profile with the same id this screen was given.
        startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", memberId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_info;
    }

    /**
     * 充值记录适配器
     */
    class ChargeAdapter extends BaseQuickAdapter<CardInfo> {
        @Override
        public int getItemLayoutId() {
            return R.layout.list_item_card_info;
        }

        @Override
        protected void convert(BaseViewHolder holder, CardInfo card, int position) {
            // Position 0 is the blank seed row and gets the column titles in the darker grey.
            // Every other position is a charge record in the lighter grey.
            if (position == 0) {
                holder.setText(R.id.one, "时间")
                        .setText(R.id.two, "充值金额")
                        .setText(R.id.three, "操作人")

                        .setTextColor(R.id.one, Color.parseColor("#4a4a4a"))
                        .setTextColor(R.id.two, Color.parseColor("#4a4a4a"))
                        .setTextColor(R.id.three, Color.parseColor("#4a4a4a"));
            } else {
                // Keeps the first 16 characters of the charge time, so each record needs a charge
                // time at least that long.
                holder.setText(R.id.one, card.getChargeTime().substring(0, 16))
                        .setText(R.id.two, card.getChargeAmount())
                        .setText(R.id.three, card.getOperatorName())

                        .setTextColor(R.id.one, Color.parseColor("#7d7d7d"))
                        .setTextColor(R.id.two, Color.parseColor("#7d7d7d"))
                        .setTextColor(R.id.three, Color.parseColor("#7d7d7d"));
            }
        }
    }

    /**
     * 消费记录适配器
     */
    class ConsumeAdapter extends BaseQuickAdapter<CardInfo> {
        @Override
        public int getItemLayoutId() {
            // Reuses the charge row layout; only the column titles and the fields read differ.
            return R.layout.list_item_card_info;
        }

        @Override
        protected void convert(BaseViewHolder holder, CardInfo card, int position) {
            // Header row at position 0, as in the charge adapter, with consumption column titles.
            if (position == 0) {
                holder.setText(R.id.one, "时间")
                        .setText(R.id.two, "消费类型")
                        .setText(R.id.three, "消费金额")

                        .setTextColor(R.id.one, Color.parseColor("#4a4a4a"))
                        .setTextColor(R.id.two, Color.parseColor("#4a4a4a"))
                        .setTextColor(R.id.three, Color.parseColor("#4a4a4a"));
            } else {
                // Consumption rows read createTime instead of chargeTime, also cut to 16
                // characters, and the notes field fills the consumption-type column.
                holder.setText(R.id.one, card.getCreateTime().substring(0, 16))
                        .setText(R.id.two, card.getNotes())
                        .setText(R.id.three, card.getAmount())

                        .setTextColor(R.id.one, Color.parseColor("#7d7d7d"))
                        .setTextColor(R.id.two, Color.parseColor("#7d7d7d"))
                        .setTextColor(R.id.three, Color.parseColor("#7d7d7d"));
            }
        }
    }

}
