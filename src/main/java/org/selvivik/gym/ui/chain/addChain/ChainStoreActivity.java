/*
 * Shows the chain-store management screen. It chooses among a single-store panel, a joined-chain
 * panel, a chain store list and an error text. On a swipe or start, onRefresh either fetches shops
 * from ChainApi for chain accounts or picks a panel from the stored merchant chain flag with no
 * request; after a fetch, refresh picks the panel by staff level. Add, join and create screens
 * start with REQUEST_ADD_STORE, and an OK from any of them reloads. Opening a shop's detail, or
 * tapping the header, can close this screen with RESULT_OK.
 */
package org.selvivik.gym.ui.chain.addChain;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.ItemEventDispatcher;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.AdvisterRemindAdapter;
import org.selvivik.gym.api2.ChainApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.Shop;
import org.selvivik.gym.event.JumpEvent;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;

public class ChainStoreActivity extends BaseAdapterActivity<Shop> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
        , BaseQuickAdapter.OnLoadMoreListener {
    private static final int REQUEST_ADD_STORE = 9001;
    protected SwipeRefreshLayout swipeRefresh;
    private List<Shop> chainStores;
    private LinearLayout singleStoreLayout;
    private LinearLayout joinStoreLayout;
    private LinearLayout chainStoreLayout;
    private TextView noDataText;
    private TextView joinPhoneText;//锁定的连锁总账号

    /**
     * Read from the isChain extra and false if absent; in the chain list a true value hides the
     * header row.
     */
    private boolean isChainAccount = false;
    private RecyclerView storeRecycler;

    @Override
    public void initMenu() {
        setToolbarTitle("连锁店管理");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initVariables() {
        super.initVariables();
        isChainAccount = getIntent().getBooleanExtra("isChain", isChainAccount);
    }

    @Override
    public void initViews() {
        super.initViews();
        addOnItemClickListener(null);// row taps go to the dispatcher on storeRecycler below
        setOnRefreshListener(this);

        singleStoreLayout = (LinearLayout) findViewById(R.id.llSingleStore);
        joinStoreLayout = (LinearLayout) findViewById(R.id.llJoinStore);
        chainStoreLayout = (LinearLayout) findViewById(R.id.llChainStore);
        noDataText = (TextView) findViewById(R.id.tvNoData);

        ImageView headView = (ImageView) findViewById(R.id.ivHead);
        TextView phoneText = (TextView) findViewById(R.id.tvChainPhone);
        TextView chainNameText = (TextView) findViewById(R.id.tvChainName);
        joinPhoneText = (TextView) findViewById(R.id.tvJoinInPhone);

        // Staff level 2 gets a different label on the account header; every other level shares the
        // chain account label.
        if (AppPreferences.getStaffLevel(this) == 2) {
            chainNameText.setText("大区经理");
        } else {
            chainNameText.setText("连锁总账号");
        }
        //连锁总账号信息
        Glide.with(ChainStoreActivity.this).load(ImageUrl.getHeadImageUrl(AppPreferences.getMerchantLogo(this)))
                .error(R.drawable.head).placeholder(R.drawable.head).transform(new CircleTransform(this)).into(headView);
        phoneText.setText(AppPreferences.getUserPhone(this));

        findViewById(R.id.btnJoin).setOnClickListener(this);
        findViewById(R.id.btnAdd).setOnClickListener(this);
        findViewById(R.id.tvRelieveBinding).setOnClickListener(this);
        findViewById(R.id.rlHeader).setOnClickListener(this);
        noDataText.setOnClickListener(this);


        storeRecycler = (RecyclerView) findViewById(R.id.recycle);
        storeRecycler.addOnItemTouchListener(new ItemEventDispatcher() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View childView, int position) {
                Shop shop = (Shop) baseQuickAdapter.getItem(position);
                Intent intent = new Intent(ChainStoreActivity.this, ShopDetailActivity.class);
                intent.putExtra("shop", shop);
                startActivityForResult(intent, 9002);
            }
        });
        // Starts the first load as soon as the views are bound.
        startRefreshing();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AdvisterRemindAdapter();
    }

    private void refresh() {
        // Every call fetches the whole list again, and showChainStoreView replaces the adapter
        // data rather than appending to it.
        ChainApi.fetchChainShops(this, true, -1, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                hideLoading();
                JSONArray array = response.optJSONArray("data");
                // A missing data array stops the spinner and leaves the current panel as it is.
                if (array == null) {
                    stopRefreshing();
                    return;
                }
                try {
                    ChainStoreActivity.this.chainStores = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Shop>>() {
                    });
                    // Level 1 sees a panel instead of a list: single store when the merchant chain
                    // flag is 0, joined otherwise. Levels 2 and 3 get the list, and any other
                    // level leaves the view unchanged after parsing.
                    switch (AppPreferences.getStaffLevel(ChainStoreActivity.this)) {
                        case 1:
                            //是否是连锁店
                            if (AppPreferences.getMerchantChain(ChainStoreActivity.this) == 0) {
                                showSingleStoreView();
                            } else {
                                showJoinStoreView();
                            }
                            break;
                        case 2:
                            showChainStoreView(chainStores);
                            break;
                        case 3:
                            showChainStoreView(chainStores);
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    stopRefreshing();
                }
            }

            @Override
            public void onError(Throwable e) {
                stopRefreshing();
                showLoadError();
            }
        });
    }

    private void showSingleStoreView() {
        singleStoreLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
        joinStoreLayout.setVisibility(View.GONE);
        chainStoreLayout.setVisibility(View.GONE);
        findViewById(R.id.rlHeader).setVisibility(View.GONE);
    }

    private void showJoinStoreView() {
        singleStoreLayout.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        joinStoreLayout.setVisibility(View.VISIBLE);
        chainStoreLayout.setVisibility(View.GONE);
        findViewById(R.id.rlHeader).setVisibility(View.GONE);
    }

    private void showChainStoreView(List<Shop> shops) {
        singleStoreLayout.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        joinStoreLayout.setVisibility(View.GONE);
        chainStoreLayout.setVisibility(View.VISIBLE);
        // The account header row shows only when the screen was not opened with isChain true.
        if (!isChainAccount) {
            findViewById(R.id.rlHeader).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rlHeader).setVisibility(View.GONE);
        }
        // The add menu icon appears only once the chain list has been shown, and tapping it opens
        // AddStoreActivity.
        setMenuOneIcon(R.drawable.add);
        // Clearing before setData makes each refresh or load-more replace the rows; for example,
        // three shops fetched twice still show three rows.
        clearData();
        setData(shops);
    }

    /**
     * Hides the single and join panels but leaves the visibility of chainStoreLayout and the
     * header unchanged.
     */
    private void showLoadError() {
        noDataText.setVisibility(View.VISIBLE);
        singleStoreLayout.setVisibility(View.GONE);
        joinStoreLayout.setVisibility(View.GONE);
        hideLoading();
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        startActivityForResult(new Intent(ChainStoreActivity.this, AddStoreActivity.class), REQUEST_ADD_STORE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd://连锁总账号下创建连锁店
                startActivityForResult(new Intent(this, ChainUpStoreActivity.class), REQUEST_ADD_STORE);
                break;
            case R.id.btnJoin:
                startActivityForResult(new Intent(this, JoinToChainActivity.class), REQUEST_ADD_STORE);
                break;
            case R.id.rlHeader:
                EventBus.getDefault().post(new JumpEvent(-1));
                // The caller sees a success result after the JumpEvent is posted.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tvNoData:
                startRefreshing();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // All three add and join screens share this code, so an OK from any of them
                // reloads the screen.
                case REQUEST_ADD_STORE:
                    startRefreshing();
                    break;

                // An OK from ShopDetailActivity, started with 9002 in initViews, also closes this
                // screen with OK and passes the result up.
                case 9002:
                    setResult(RESULT_OK);
                    finish();
                    break;

            }
        }
    }

    @Override
    public void onLoadMore() {
        // Load more reuses the full fetch, so it adds no rows beyond what one fetch returns.
        refresh();
    }

    @Override
    public void onRefresh() {
        // Non-chain accounts never call the server here. The panel comes from the stored merchant
        // chain flag, and the joined panel shows the stored merchant phone.
        if (AppPreferences.isChain(this)) {
            refresh();
        } else {
            if (AppPreferences.getMerchantChain(this) == 0) {
                showSingleStoreView();
            } else {
                joinPhoneText.setText("你已绑定连锁总帐号" + AppPreferences.getMerchantPhone(this));
                showJoinStoreView();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chain_store;
    }
}
