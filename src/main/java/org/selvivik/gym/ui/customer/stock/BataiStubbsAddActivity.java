/*
 * Lets the user choose goods from a catalogue loaded from the server and split into categories,
 * starting from the selection passed in as "goodsList". The incoming goods are keyed by goods id
 * into selectedGoods. GoodsChoicsCountEvent events add or remove entries there, and the label
 * shows the map's size. Categories load first, with an id-0 category put in front whose goods are
 * fetched at once. Each category's goods are cached in goodsByCategory after the first fetch, so
 * later clicks skip the request. The done button returns the values of selectedGoods as
 * "goodsList" with RESULT_OK.
 */
package org.selvivik.gym.ui.customer.stock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.JsonMapper;
import android.support.v7.widget.DividerItemDecoration;
import com.sylevel.library.view.refresh.LoadMoreRecyclerView;
import com.sylevel.library.view.refresh.LoadMoreRecyclerView.OnItemClickListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.StockCategoryAdapter;
import org.selvivik.gym.adapter.StockGoodsAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.GoodsApi;
import org.selvivik.gym.entity.Goods;
import org.selvivik.gym.entity.GoodsCategory;
import org.selvivik.gym.event.old.GoodsChoicsCountEvent;
import org.selvivik.gym.utils.Constant;

public class BataiStubbsAddActivity extends OldBaseActivity implements View.OnClickListener,OnItemClickListener{


    private LoadMoreRecyclerView<GoodsCategory> categoryRecycler;
    private LoadMoreRecyclerView<Goods> goodsRecycler;
    private StockCategoryAdapter categoryAdapter;
    private List<GoodsCategory> categories;
    /**
     * Goods lists keyed by category id, filled only by a successful loadGoods and read by
     * onItemClick; entries are never removed while the activity lives.
     */
    private Map<Integer, List<Goods>> goodsByCategory;
    private TextView categoryNameText;
    /**
     * Current selection keyed by goods id, so the same goods chosen twice is stored once. Being a
     * HashMap, its iteration order (and so the order of the returned list) is not the order of
     * choice.
     */
    private Map<Integer,Goods> selectedGoods;
    private TextView selectedCountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before anything else; the loop below requires this extra, and a missing "goodsList"
        // throws NullPointerException there.
        List<Goods> goodsList = (List<Goods>) getIntent().getSerializableExtra("goodsList");
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive selection changes; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        goodsByCategory = new HashMap<>();
        selectedGoods = new HashMap<>();
        for (Goods goods:goodsList){
            selectedGoods.put(goods.getGoodsId(),goods);
        }
        setContentView(R.layout.activity_batai_stubbs_add);
        // Besides filling the left list, a successful category load also fetches the goods of the
        // first category.
        loadCategories();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        initMenu();
        return true;
    }

    @Override
    public void initMenu() {
        setTitle2("添加商品");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        // Only defers to the base class; the screen has no extra menu action.
        super.onMenuOneClick(item);
    }

    @Override
    public void initViews() {
        findViewById(R.id.bataiStockDoneBtn).setOnClickListener(this);
        categoryRecycler = (LoadMoreRecyclerView<GoodsCategory>) findViewById(R.id.stockLeftRecycler);
        goodsRecycler = (LoadMoreRecyclerView<Goods>) findViewById(R.id.stockRightRecycler);
        categoryNameText = (TextView) findViewById(R.id.stockItemLeftName);
        selectedCountText = (TextView) findViewById(R.id.bataiStockLabel);
        categoryRecycler.setHasFixedSize(true);
        categoryRecycler.setAutoLoadMoreEnable(false);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in a field because onItemClick needs setSelectedIndex and
        // getCategory on it.
        categoryRecycler.setAdapter(categoryAdapter = new StockCategoryAdapter());
        categoryRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Both recyclers send clicks to onItemClick, which tells them apart by view id and acts
        // only on the category list.
        categoryRecycler.setOnItemClickLitener(this);

        goodsRecycler.setHasFixedSize(true);
        goodsRecycler.setAutoLoadMoreEnable(false);
        goodsRecycler.setLayoutManager(new LinearLayoutManager(this));
        StockGoodsAdapter goodsAdapter = new StockGoodsAdapter(this,true,2,goodsRecycler);
        goodsRecycler.setAdapter(goodsAdapter);
        goodsRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        goodsRecycler.setOnItemClickLitener(this);
        // The goods adapter is given the selection map built in onCreate.
        goodsAdapter.setSelectedGoods(selectedGoods);
        // For example, three goods passed in gives a count of 3 in the label before any category
        // has loaded.
        selectedCountText.setText("已选择"+selectedGoods.size()+"个商品");

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bataiStockDoneBtn){
            List<Goods> goodsList = new ArrayList<>();
            // Each value is looked up by its key; the list order follows the HashMap, not the
            // order the goods were picked.
            for (Integer key:selectedGoods.keySet()){
                goodsList.add(selectedGoods.get(key));
            }
            // The cast is needed for putExtra to take the list as a Serializable; ArrayList
            // implements it.
            setResult(RESULT_OK, new Intent().putExtra("goodsList", (Serializable) goodsList));
            finish();
        }
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        // Clicks on the goods list reach here too but fall through without effect.
        if (recyclerView.getId() == R.id.stockLeftRecycler) {
            // The clicked category is highlighted at once, before its goods are shown or fetched.
            categoryAdapter.setSelectedIndex(position);
            categoryRecycler.notifyDataChanged();
            GoodsCategory goodsCategory = categoryAdapter.getCategory(position);
            // Cache hit: for example, clicking category 5 a second time fills the right list from
            // goodsByCategory without a request, and the header name is set here as loadGoods
            // would.
            if (goodsByCategory.containsKey(goodsCategory.getCategoyId())) {
                goodsRecycler.clear();
                goodsRecycler.addData(goodsByCategory.get(goodsCategory.getCategoyId()));
                categoryNameText.setText(goodsCategory.getCategoryName());
            } else {
                // Cache miss: loadGoods fetches the goods, caches them and updates the list and
                // header only on success.
                loadGoods(goodsCategory.getCategoyId(), goodsCategory.getCategoryName());
            }
        }
    }

    @Override
    public void onItemLongClick(RecyclerView recyclerView, View view, int position) {

    }

    /**
     * Fetches all categories, stores them in the static Constant.goodsCategories and shows them;
     * dialog show and dismiss are tied to the request's start and finish.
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
                JSONObject dataObject = response.optJSONObject("data");
                // The categories sit under "data" then "categorys"; if either is absent nothing
                // changes on screen.
                if (dataObject != null && dataObject.optJSONArray("categorys") != null) {
                    try {
                        // The parsed list replaces whatever Constant.goodsCategories held before,
                        // so each load starts from the server's list.
                        Constant.goodsCategories = JsonMapper.getMapper().readValue(dataObject.optJSONArray("categorys").toString(), new TypeReference<List<GoodsCategory>>(){});
                        // An empty list leaves the category list untouched and loads no goods.
                        if (Constant.goodsCategories != null && Constant.goodsCategories.size() != 0) {
                            // An extra category with id 0 is put at index 0, so it is listed first
                            // and is the one whose goods load by default.
                            GoodsCategory outOfStockCategory = new GoodsCategory();
                            outOfStockCategory.setCategoyId(0);
                            outOfStockCategory.setCategoryName("库存缺货");
                            Constant.goodsCategories.add(0, outOfStockCategory);
                            categoryRecycler.clear();
                            categoryRecycler.addData(Constant.goodsCategories);
                            // Index 0 is now the id-0 category inserted above.
                            loadGoods(Constant.goodsCategories.get(0).getCategoyId(), Constant.goodsCategories.get(0).getCategoryName());
                        }

                    } catch (IOException e) {
                        // A parse failure is only printed; the screen keeps its previous content.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(final Throwable error) {

            }
        });
    }

    /**
     * Fetches one category's goods. The id and name are captured, so whenever the response arrives
     * it is cached and shown under the category it was requested for.
     */
    private void loadGoods(final int categoryId, final String categoryName) {
        GoodsApi.getGoodsByCategory(this, categoryId, new ApiClient.Callback() {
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
                // Unlike the category response, "data" here is the goods array itself.
                if (response.optJSONArray("data") != null) {
                    try {
                        List<Goods> goodsList = JsonMapper.getMapper().readValue(response.optJSONArray("data").toString(), new TypeReference<List<Goods>>(){});
                        if (goodsList != null) {
                            // Cached before display, so the next click on this category is served
                            // from the map.
                            goodsByCategory.put(categoryId, goodsList);
                            goodsRecycler.clear();
                            goodsRecycler.addData(goodsList);
                            categoryNameText.setText(categoryName);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(final Throwable error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so the event bus drops this activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(GoodsChoicsCountEvent event) {
        // Guard so an event can always be recorded.
        if (selectedGoods == null){
            selectedGoods = new HashMap<>();
        }
        // isChoice true adds or replaces the goods under its id; false removes it. Removing an id
        // not present changes nothing. The label is refreshed from the map size either way.
        if (event.getGoods().isChoice()){
            selectedGoods.put(event.getGoods().getGoodsId(), event.getGoods());
        }else{
            selectedGoods.remove(event.getGoods().getGoodsId());
        }
        selectedCountText.setText("已选择"+selectedGoods.size()+"个商品");
    }
}
