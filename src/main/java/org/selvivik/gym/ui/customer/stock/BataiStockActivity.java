/*
 * Shows bar stock as two linked lists. Categories load first, the first one is selected, and its
 * goods fill the right list under the category's name. Clicking a category reloads the right list;
 * clicking a goods opens StockDayRecordActivity for it. The 调拨 menu opens BataiStubbsAddActivity.
 * A non-empty goods list in its result is serialized and sent to MemberApi.allotGoods, after which
 * everything reloads from the categories. The list views and adapters set up in initViews are
 * shared by all the network callbacks.
 */
package org.selvivik.gym.ui.customer.stock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.view.refresh.LoadMoreRecyclerView;
import com.sylevel.library.view.refresh.LoadMoreRecyclerView.OnItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.StockCategoryAdapter;
import org.selvivik.gym.adapter.StockGoodsAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.GoodsApi;
import org.selvivik.gym.api2.MemberApi;
import org.selvivik.gym.entity.Goods;
import org.selvivik.gym.entity.GoodsCategory;

/**
 * 吧台库存: categories on the left, that category's goods with their bar stock on the right. A goods
 * opens its daily stock records; the menu opens the stock log and the goods picker whose choice is
 * allotted to the bar.
 */
public class BataiStockActivity extends OldBaseActivity implements OnItemClickListener {

    private LoadMoreRecyclerView<GoodsCategory> categoryRecycler;
    private LoadMoreRecyclerView<Goods> goodsRecycler;
    private StockCategoryAdapter categoryAdapter;
    private StockGoodsAdapter goodsAdapter;
    /**
     * Header over the goods list; it is set to the category name only after that category's goods
     * parse.
     */
    private TextView categoryNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before loadCategories. Its callback writes to the views bound in
        // initViews, so those must exist by the time a response arrives.
        setContentView(R.layout.activity_goods_list);
        loadCategories();
    }

    @Override
    public void initMenu() {
        setTitle2("吧台库存");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("库存记录");
        setMenuTwoTitle("调拨");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        startActivity(new Intent(this, StockRecordActivity.class));
    }

    @Override
    public void onMenuTwoClick(MenuItem item) {
        super.onMenuTwoClick(item);
        // Starts the picker with an empty goods list and request code 1; the picked list comes
        // back under the same goodsList extra.
        startActivityForResult(new Intent(this, BataiStubbsAddActivity.class)
                .putExtra("goodsList", new ArrayList<Goods>()), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any OK result is read as the picker's list, whatever the request code. An empty or
            // absent list sends nothing.
            List<Goods> goodsList = (List<Goods>) data.getSerializableExtra("goodsList");
            if (goodsList != null && goodsList.size() > 0) {
                allotGoods(goodsList);
            }
        }
    }

    @Override
    public void initViews() {
        categoryRecycler = (LoadMoreRecyclerView<GoodsCategory>) findViewById(R.id.stockLeftRecycler);
        goodsRecycler = (LoadMoreRecyclerView<Goods>) findViewById(R.id.stockRightRecycler);
        categoryNameText = (TextView) findViewById(R.id.stockItemLeftName);
        categoryRecycler.setHasFixedSize(true);
        // Automatic load-more is off for both lists; each reload clears them and adds the full
        // list.
        categoryRecycler.setAutoLoadMoreEnable(false);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        categoryRecycler.setAdapter(categoryAdapter = new StockCategoryAdapter());
        categoryRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        categoryRecycler.setOnItemClickLitener(this);
        goodsRecycler.setHasFixedSize(true);
        goodsRecycler.setAutoLoadMoreEnable(false);
        goodsRecycler.setLayoutManager(new LinearLayoutManager(this));
        // mode 1 shows each goods' bar stock
        goodsRecycler.setAdapter(goodsAdapter = new StockGoodsAdapter(false, 1));
        goodsRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Both lists use this activity as their click listener; onItemClick tells them apart by
        // view id.
        goodsRecycler.setOnItemClickLitener(this);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        switch (parent.getId()) {
            case R.id.stockLeftRecycler:
                // The selection moves and the list redraws before the goods request, so the
                // highlight changes even if that request fails.
                categoryAdapter.setSelectedIndex(position);
                categoryRecycler.notifyDataChanged();
                GoodsCategory category = categoryAdapter.getCategory(position);
                loadGoods(category.getCategoyId(), category.getCategoryName());
                break;
            case R.id.stockRightRecycler:
                // Passes the clicked Goods object itself as the goods extra.
                startActivity(new Intent(this, StockDayRecordActivity.class)
                        .putExtra("goods", (Goods) goodsAdapter.getItem(position)));
                break;
        }
    }

    /**
     * Long presses do nothing on either list.
     */
    @Override
    public void onItemLongClick(RecyclerView parent, View view, int position) {

    }

    /**
     * The loading dialog covers the request's lifetime. The lists are left as they are when data
     * or categorys is missing, the list is empty, parsing fails, or the request errors.
     */
    private void loadCategories() {
        GoodsApi.getGoodsCategories(this, new ApiClient.Callback() {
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

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data == null || data.optJSONArray("categorys") == null) {
                    return;
                }
                try {
                    List<GoodsCategory> categories = JsonMapper.getMapper().readValue(
                            data.optJSONArray("categorys").toString(), new TypeReference<List<GoodsCategory>>() {
                            });
                    if (categories.size() == 0) {
                        return;
                    }
                    // Every successful load resets the selection to index 0, including the reload
                    // after an allot, and fetches that category's goods.
                    categoryAdapter.setSelectedIndex(0);
                    categoryRecycler.clear();
                    categoryRecycler.addData(categories);
                    loadGoods(categories.get(0).getCategoyId(), categories.get(0).getCategoryName());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * categoryName is final so the callback can set the header. The goods come as an array
     * directly under data. Errors and parse failures keep the previous goods and header on screen.
     */
    private void loadGoods(int categoryId, final String categoryName) {
        GoodsApi.getGoodsByCategory(this, categoryId, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray array = response.optJSONArray("data");
                if (array == null) {
                    return;
                }
                try {
                    List<Goods> goods = JsonMapper.getMapper().readValue(array.toString(),
                            new TypeReference<List<Goods>>() {
                            });
                    // Clearing before adding replaces the list instead of appending to it.
                    goodsRecycler.clear();
                    goodsRecycler.addData(goods);
                    categoryNameText.setText(categoryName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Sends the picked goods with their quantities (choiceCount) to the bar, then reloads the stock.
     */
    private void allotGoods(List<Goods> goodsList) {
        String json;
        try {
            // Whole Goods objects are serialized; if that fails, no request is sent.
            json = JsonMapper.getMapper().writeValueAsString(goodsList);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return;
        }
        // The dialog covers the request. Success shows a toast and calls loadCategories, which
        // reselects the first category. An error shows nothing and does not reload.
        MemberApi.allotGoods(this, json, new ApiClient.Callback() {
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

            @Override
            public void onSuccess(JSONObject response) {
                showToast("调拨成功");
                loadCategories();
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }
}
