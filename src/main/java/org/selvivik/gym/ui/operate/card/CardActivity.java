/*
 * Lists card categories fetched through CardCategoryApi in a swipe-to-refresh ListView, with a
 * header switch for the course card setting. loadCards fills the CardAdapter and stops the refresh
 * spinner on every outcome. Pulling to refresh, initViews and a RESULT_OK return from
 * CardAddActivity all reload through onRefresh. Tapping a row opens CardAddActivity with that
 * row's categoryId, and the menu opens it without one. Adapter delete callbacks and switch clicks
 * send their own requests while the loading dialog is shown.
 */
package org.selvivik.gym.ui.operate.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.CardCategoryApi;
import org.selvivik.gym.adapter.CardAdapter;
import org.selvivik.gym.entity.Card;
import org.selvivik.gym.entity.DepartmentNum;
import org.selvivik.gym.utils.view.SwitchButton;
import org.selvivik.gym.utils.view.CategoryActionListener;

public class CardActivity extends OldBaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, CategoryActionListener {

    private SwipeRefreshLayout refreshLayout;
    private SwitchButton corseCardSwitch;
    private ListView listView;
    private CardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DepartmentNum dept = (DepartmentNum) getIntent().getSerializableExtra("dept");
        setContentView(R.layout.activity_refresh_list);
    }

    @Override
    public void initMenu() {
        setTitle2("会员卡");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("新增");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Request code 9001 is not checked on return, because onActivityResult reloads on any OK
        // result.
        startActivityForResult(new Intent(this, CardAddActivity.class), 9001);
    }

    @Override
    public void initViews() {
        // The header is inflated without a parent, so its switch is looked up on headerView and
        // not through the activity.
        View headerView = LayoutInflater.from(this).inflate(R.layout.card_list_header, null);
        corseCardSwitch = (SwitchButton) headerView.findViewById(R.id.corseCardCheck);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.title_bg);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new CardAdapter(this);
        adapter.setCategoryActionListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.addHeaderView(headerView);
        corseCardSwitch.setOnClickListener(this);
        // The spinner is switched on through post, so it runs on a later pass of the message
        // queue, while onRefresh below starts the request at once.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadCards();
    }

    private void loadCards() {
        CardCategoryApi.getCardCategoryList(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                // A missing or non-array data field skips parsing and only stops the spinner,
                // leaving the current rows in place.
                JSONArray array = jsonObj.optJSONArray("data");
                if (array != null) {
                    try {
                        List<Card> list = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Card>>() {
                        });
                        // Reset first, so the switch ends unchecked when no card in the response
                        // has type 3.
                        corseCardSwitch.setChecked(false);
                        // the course card entry is shown as the header switch instead of a list row
                        for (Card card : list) {
                            if (card.getCardType() == 3) {
                                corseCardSwitch.setChecked(true);
                                // Only the first type-3 card is removed. The break ends the loop
                                // right after the removal, so iteration does not continue over the
                                // shortened list.
                                list.remove(card);
                                break;
                            }
                        }
                        // The whole list content is replaced rather than appended to, so repeated
                        // refreshes do not duplicate rows.
                        adapter.clear();
                        adapter.addAll(list);
                        refreshLayout.setRefreshing(false);
                    } catch (IOException e) {
                        // A parse failure leaves the previous rows on screen.
                        e.printStackTrace();
                        refreshLayout.setRefreshing(false);
                    }
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors only stop the spinner, and the list keeps its previous rows.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is ignored, so both the add (9001) and edit (9002) flows reload the list
        // when they return RESULT_OK, and a cancel leaves it as it is.
        if (resultCode == Activity.RESULT_OK) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
            onRefresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shifts the list position past the header row to get the adapter index; the header row
        // itself opens nothing.
        if (position < listView.getHeaderViewsCount()) {
            return;
        }
        // Example: with one header view, list position 3 maps to adapter item 2.
        startActivityForResult(new Intent(this, CardAddActivity.class)
                .putExtra("categoryId", adapter.getItem(position - listView.getHeaderViewsCount()).getCategoryId()), 9002);
    }

    /**
     * Empty, so group and child button events from the adapter are ignored here.
     */
    @Override
    public void onGroupButtonClick(int pos, int state) {
        
    }

    @Override
    public void onChildButtonClick(int pos, int state) {

    }

    @Override
    public void onDelete(final int pos) {
        // The loading dialog is shown while the request runs and dismissed when it finishes, on
        // success or on error. pos comes from CardAdapter and is already an adapter index.
        CardCategoryApi.deleteCardCategory(this, adapter.getItem(pos).getCategoryId(), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                showToast("删除成功");
                // The row is removed only after the server confirms the delete. On error the list
                // stays unchanged.
                adapter.deleteItem(pos);
                adapter.closeItem(pos);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the header switch registers this activity as its click listener, and the id check
        // keeps other views out.
        if (view.getId() == R.id.corseCardCheck) {
            saveCorseCardSetting();
        }
    }

    private void saveCorseCardSetting() {
        // The switch's current checked state is sent as 1 when checked and 0 otherwise.
        CardCategoryApi.openCourseCategory(this, corseCardSwitch.isChecked() ? 1 : 0, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                showToast("修改成功");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        });
    }
}
