/*
 * Shows a two-pane goods picker: goods categories on the left, and the goods of the selected
 * category on the right. Selecting a goods item returns it to the caller as the "goods" extra with
 * RESULT_OK. onCreate requests the categories through GoodsApi, puts them in the left list and
 * then loads the first category's goods. Every goods list that loads successfully is kept in
 * goodsCache by category id, so choosing that category again shows it without a new request. Both
 * lists report taps to this activity, which tells them apart by view id.
 */
package org.selvivik.gym.ui.customer.treasury;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.GoodsApi;
import org.selvivik.gym.adapter.StockCategoryAdapter;
import org.selvivik.gym.adapter.StockGoodsAdapter;
import org.selvivik.gym.entity.Goods;
import org.selvivik.gym.entity.GoodsCategory;
import org.selvivik.gym.utils.Constant;

public class GoodsListActivity extends OldBaseActivity implements OnItemClickListener {

    private StockCategoryAdapter categoryAdapter;//左边
    private StockGoodsAdapter goodsAdapter;//右边
    private List<GoodsCategory> categories;
    /**
     * Goods lists keyed by category id. Entries are added only by a successful loadGoods and are
     * never removed, so they last as long as this activity instance.
     */
    private Map<Integer, List<Goods>> goodsCache;
    private LoadMoreRecyclerView<GoodsCategory> categoryRecycler;
    private LoadMoreRecyclerView<Goods> goodsRecycler;
    private TextView categoryNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before loadCategories so that the first goods response has a map to store into.
        goodsCache = new HashMap<>();
        setContentView(R.layout.activity_goods_list);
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
        setTitle2("商品");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
    }

    @Override
    public void initViews() {
        categoryRecycler = (LoadMoreRecyclerView<GoodsCategory>) findViewById(R.id.stockLeftRecycler);
        goodsRecycler = (LoadMoreRecyclerView<Goods>) findViewById(R.id.stockRightRecycler);
        categoryNameText = (TextView) findViewById(R.id.stockItemLeftName);
        categoryRecycler.setHasFixedSize(true);
        // Automatic load-more is off for both lists because each list is filled by one whole
        // response.
        categoryRecycler.setAutoLoadMoreEnable(false);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        categoryRecycler.setAdapter(categoryAdapter = new StockCategoryAdapter());
        categoryRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The same listener serves both lists; onItemClick switches on the parent RecyclerView's
        // id.
        categoryRecycler.setOnItemClickLitener(this);
        goodsRecycler.setHasFixedSize(true);
        goodsRecycler.setAutoLoadMoreEnable(false);
        goodsRecycler.setLayoutManager(new LinearLayoutManager(this));
        goodsRecycler.setAdapter(goodsAdapter = new StockGoodsAdapter(false, 0));
        goodsRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        goodsRecycler.setOnItemClickLitener(this);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        switch (parent.getId()) {
            case R.id.stockLeftRecycler:
                // The highlight moves at once, even when the goods still have to be fetched.
                categoryAdapter.setSelectedIndex(position);
                categoryRecycler.notifyDataChanged();
                GoodsCategory category = categoryAdapter.getCategory(position);
                // On a cache hit the right pane and title change right away. On a miss they keep
                // showing the previous category until loadGoods succeeds, and stay that way if the
                // request fails.
                if (goodsCache.containsKey(category.getCategoyId())) {
                    goodsRecycler.clear();
                    goodsRecycler.addData(goodsCache.get(category.getCategoyId()));
                    categoryNameText.setText(category.getCategoryName());
                } else {
                    loadGoods(category.getCategoyId(), category.getCategoryName());
                }
                break;
            case R.id.stockRightRecycler:
                Goods goods = goodsAdapter.getItem(position);
                Intent intent = new Intent();
                // Goods must be Parcelable or Serializable for this putExtra overload to compile;
                // the caller reads it back under the "goods" key.
                intent.putExtra("goods", goods);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onItemLongClick(RecyclerView parent, View view, int position) {

    }

    private void loadCategories() {
        GoodsApi.getGoodsCategories(this, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                // Each request shows loadingDialog when it starts and dismisses it in onFinish.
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
                // The expected shape is {"data":{"categorys":[...]}}. If either level is missing,
                // the method returns quietly and the left list stays empty.
                if (data == null || data.optJSONArray("categorys") == null) {
                    return;
                }
                try {
                    // The parsed list is stored in the static Constant.goodsCategories, so other
                    // code can read it after this activity is gone.
                    Constant.goodsCategories = JsonMapper.getMapper()
                            .readValue(data.optJSONArray("categorys").toString(),
                                    new TypeReference<List<GoodsCategory>>() {
                                    });
                    // An empty category list returns before the recyclers are touched, and no
                    // goods request is made.
                    if (Constant.goodsCategories == null || Constant.goodsCategories.size() == 0) {
                        return;
                    }
                    categoryRecycler.clear();
                    categoryRecycler.addData(Constant.goodsCategories);
                    // The first category's goods are loaded automatically, so the right pane is
                    // never empty after a successful category load.
                    loadGoods(Constant.goodsCategories.get(0).getCategoyId(), Constant.goodsCategories.get(0).getCategoryName());
                } catch (IOException e) {
                    // A parse failure is only logged, and both lists stay as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * categoryId and categoryName are final so the callback can use them. The title is set only
     * together with the goods, so it always names the list that is on screen.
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
                // Here "data" must be an array directly, unlike the nested object in the category
                // response.
                JSONArray jsonArray = response.optJSONArray("data");
                if (jsonArray == null) {
                    return;
                }
                try {
                    List<Goods> goods = JsonMapper.getMapper().
                            readValue(response.optJSONArray("data").toString(),
                                    new TypeReference<List<Goods>>() {
                                    });
                    if (goods == null) {
                        return;
                    }
                    // An empty but non-null list is cached too, so an empty category is not
                    // requested a second time.
                    goodsCache.put(categoryId, goods);
                    goodsRecycler.clear();
                    goodsRecycler.addData(goods);
                    categoryNameText.setText(categoryName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
