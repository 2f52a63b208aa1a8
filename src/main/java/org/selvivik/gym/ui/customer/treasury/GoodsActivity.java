/*
 * Manages goods grouped into categories. It loads the category list from the server into the
 * shared Constant.goodsCategories and shows it in an animated expandable list, where the user can
 * add, rename or delete categories and open or delete goods. Category names are entered in
 * InputTextActivity and come back through onActivityResult, after which the whole list is
 * reloaded. Goods open in GoodsAddUpdateActivity with category and item indexes as extras. A
 * toolbar-toggled drop-down menu and a search panel over all loaded goods complete the screen, and
 * selectedCategoryPosition carries a category index between clicks, events and later requests.
 */
package org.selvivik.gym.ui.customer.treasury;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.daimajia.swipe.util.Attributes;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.ListViewUtils;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.AnimatedExpandableListView;
import com.sylevel.library.view.CleanableEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.GoodsApi;
import org.selvivik.gym.adapter.GoodsAdapter;
import org.selvivik.gym.adapter.GoodsExpandableAdapter;
import org.selvivik.gym.adapter.TableMenuAdapter;
import org.selvivik.gym.entity.Goods;
import org.selvivik.gym.entity.GoodsCategory;
import org.selvivik.gym.event.old.CategoryEvent;
import org.selvivik.gym.event.old.GoodsRefushEvent;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.view.CategoryActionListener;

public class GoodsActivity extends OldBaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, CategoryActionListener {

    private AnimatedExpandableListView expandableList;
    private SwipeRefreshLayout refreshLayout;
    private GoodsExpandableAdapter categoryAdapter;
    /**
     * Request codes that onActivityResult uses to tell a returned new category name from a renamed
     * one.
     */
    private final static int REQUEST_ADD_CATEGORY = 9001;
    private final static int REQUEST_EDIT_CATEGORY = 9004;
    /**
     * Both animations are created lazily on the first menu toggle and reused afterwards.
     */
    private Animation menuHideAnimation = null;
    private Animation menuShowAnimation = null;
    private View menuLayout;
    private ListView menuList;
    /**
     * Index of the category last touched, or -1 when none is chosen. It is set by child clicks,
     * the edit button and CategoryEvent, and reset to -1 after a category is deleted.
     * updateCategory relies on it to pick which category to rename.
     */
    private int selectedCategoryPosition = -1;
    private View searchLayout;
    private GoodsAdapter searchAdapter;
    private CleanableEditText searchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy so the two @Subscribe
        // handlers only fire while the activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_goodslist_menu);
    }

    @Override

    public void initMenu() {
        setTitle2("商品");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.add);
    }

    @Override

    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Only the hide animation gets a listener: the outer menuLayout is made GONE when that
        // animation ends, so the overlay stays on screen while the list slides out.
        if (menuHideAnimation == null) {
            menuHideAnimation = AnimationUtils.loadAnimation(this, R.anim.push_top_out);
            menuHideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    menuLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            menuShowAnimation = AnimationUtils.loadAnimation(this, R.anim.push_top_in);
        }
        // The list's visibility is the toggle state. Visible means close it and restore the add
        // icon; otherwise show both layers, slide in and switch to the cancel icon.
        if (menuList.getVisibility() == View.VISIBLE) {
            menuList.setVisibility(View.GONE);
            menuList.startAnimation(menuHideAnimation);
            setMenuOneIcon(R.drawable.add);
        } else {
            menuLayout.setVisibility(View.VISIBLE);
            menuList.setVisibility(View.VISIBLE);
            menuList.startAnimation(menuShowAnimation);
            setMenuOneIcon(R.drawable.cancel);
        }
    }


    /**
     * Called at the end of initViews, so menuLayout and menuList exist before onMenuOneClick or
     * loadCategories touch them. Tapping the dimmed menuLayout closes the menu through onClick.
     */
    private void initMenuList() {
        TableMenuAdapter tableMenuAdapter = new TableMenuAdapter(this);
        menuLayout = findViewById(R.id.menuLayout);
        menuLayout.setOnClickListener(this);
        menuList = (ListView) findViewById(R.id.menuList);
        menuList.setAdapter(tableMenuAdapter);
        menuList.setOnItemClickListener(this);
    }


    @Override

    public void initViews() {
        findViewById(R.id.goodsSearchBtn).setOnClickListener(this);
        findViewById(R.id.placeOrderSearchCloseBtn).setOnClickListener(this);
        searchInput = (CleanableEditText) findViewById(R.id.placeOrderSearchText);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty keystroke reruns the full scan and stores the hits in
                // Constant.goodsList before showing them. Clearing the text only empties the
                // adapter.
                if (!StringUtils.isEmpty(s.toString())) {
                    Constant.goodsList = searchGoods(s.toString());
                    searchAdapter.clear();
                    searchAdapter.setData(Constant.goodsList);
                } else {
                    searchAdapter.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchLayout = findViewById(R.id.placeOrderSearchView);
        searchLayout.setOnClickListener(this);
        ListView searchList = (ListView) findViewById(R.id.placeOrderSearchList);
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(GoodsActivity.this, GoodsAddUpdateActivity.class);
                // For a search hit, "position" is the category index that searchGoods stamped into
                // gp, while "gp" is the row index within the search results.
                intent.putExtra("goodsId", ((Goods) searchAdapter.getItem(position)).getGoodsId());
                intent.putExtra("position", ((Goods) searchAdapter.getItem(position)).getGp());
                intent.putExtra("gp", position);
                intent.putExtra("search", true);
                startActivity(intent);
            }
        });
        // The adapter is created after the text watcher and click listener are attached; those
        // only read searchAdapter when the user acts, by which time it is set.
        searchAdapter = new GoodsAdapter(this);
        searchList.setAdapter(searchAdapter);
        expandableList = (AnimatedExpandableListView) findViewById(R.id.list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.title_bg);
        refreshLayout.setOnRefreshListener(this);
        categoryAdapter = new GoodsExpandableAdapter(this);
        // Single mode on the swipe adapter keeps at most one row swiped open at a time.
        categoryAdapter.setMode(Attributes.Mode.Single);
        categoryAdapter.setCategoryActionListener(this);
        expandableList.setOnChildClickListener(this);
        expandableList.setOnGroupClickListener(this);
        expandableList.setAdapter(categoryAdapter);
        initMenuList();
        // The spinner is posted so it is set after the layout pass, while onRefresh starts the
        // request right away. loadCategories turns the spinner off on success or error.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        onRefresh();
    }

    /**
     * Walks every category and its goods in order. Before testing each item, it stamps the item
     * with its child index (p), category index (gp) and category name, so later clicks can locate
     * it. Pinyin is checked first and the name only if pinyin fails, so an item is added at most
     * once. Matching is a case-insensitive substring test; for example, keyword "Ab" matches
     * pinyin "cabc".
     */
    private List<Goods> searchGoods(String keyword) {
        List<Goods> searchGoodsList = new ArrayList<>();
        for (int i = 0; i < Constant.goodsCategories.size(); i++) {
            GoodsCategory goodsCategory = Constant.goodsCategories.get(i);
            List<Goods> goodsList = goodsCategory.getGoodsList();
            for (int j = 0; j < goodsList.size(); j++) {
                Goods goods = goodsList.get(j);
                goods.setP(j);
                goods.setGp(i);
                goods.setCategoryName(goodsCategory.getCategoryName());
                if (!StringUtils.isEmpty(goods.getGoodsPinyin()) && goods.getGoodsPinyin().toLowerCase().contains(keyword.toLowerCase())) {
                    searchGoodsList.add(goods);
                } else if (!StringUtils.isEmpty(goods.getGoodsName()) && goods.getGoodsName().toLowerCase().contains(keyword.toLowerCase())) {
                    searchGoodsList.add(goods);
                }
            }
        }
        return searchGoodsList;
    }

    @Override

    public void onRefresh() {
        loadCategories();
    }

    @Override

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        if (i == 0) {
            intent.setClass(this, InputTextActivity.class);
            intent.putExtra("text", "");
            intent.putExtra("title", "商品分类");
            intent.putExtra("hint", "请输入商品分类名称");
            startActivityForResult(intent, REQUEST_ADD_CATEGORY);
        } else {
            // With no categories loaded, this returns before the menu is closed, so the drop-down
            // stays open behind the toast.
            if (Constant.goodsCategories == null || Constant.goodsCategories.isEmpty()) {
                showToast("请先添加分类");
                return;
            }
            intent.setClass(this, GoodsAddUpdateActivity.class);
            intent.putExtra("position", selectedCategoryPosition);
            startActivity(intent);
        }
        // Closes the drop-down after a successful choice by running the same toggle as the toolbar
        // button.
        onMenuOneClick(null);
    }

    @Override

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true in both branches marks the click as handled by this listener.
        if (Constant.goodsCategories == null || Constant.goodsCategories.isEmpty()) {
            showToast("请先添加分类");
            return true;
        }
        Goods goods = categoryAdapter.getGoods(groupPosition, childPosition);
        Intent intent = new Intent();
        intent.setClass(GoodsActivity.this, GoodsAddUpdateActivity.class);
        // The category name is written onto the shared Goods object before the editor opens. The
        // chosen group also becomes the selected category.
        goods.setCategoryName(Constant.goodsCategories.get(groupPosition).getCategoryName());
        intent.putExtra("goodsId", goods.getGoodsId());
        selectedCategoryPosition = groupPosition;
        intent.putExtra("position", selectedCategoryPosition);
        intent.putExtra("gp", childPosition);
        startActivity(intent);
        return true;
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and an empty returned name sends no request.
        if (resultCode == RESULT_OK) {
            String text = "";
            switch (requestCode) {
                case REQUEST_ADD_CATEGORY:
                    text = data.getStringExtra("resultText");
                    if (!StringUtils.isEmpty(text))
                        addCategory(text);
                    break;
                case REQUEST_EDIT_CATEGORY:
                    text = data.getStringExtra("resultText");
                    if (!StringUtils.isEmpty(text))
                        updateCategory(text);
                    break;
            }
        }
    }

    @Override

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menuLayout:
                onMenuOneClick(null);
                break;
            case R.id.goodsSearchBtn:
                showSearch();
                break;
            case R.id.placeOrderSearchCloseBtn:
                hideSearch();
                break;
        }
    }

    @Override

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true suppresses the list's own expand/collapse so only the animated version
        // runs.
        if (expandableList.isGroupExpanded(groupPosition)) {
            expandableList.collapseGroupWithAnimation(groupPosition);
        } else {
            expandableList.expandGroupWithAnimation(groupPosition);
        }
        return true;
    }

    @Override

    public void onChildButtonClick(final int groupPosition, final int childPosition) {
        GoodsApi.deleteGoods(this, categoryAdapter.getGoods(groupPosition, childPosition).getGoodsId(), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                showToast("删除成功");
                categoryAdapter.clear();
                // On success the item is removed from the shared list at the indexes captured when
                // the button was pressed. No reload follows, unlike category add and rename.
                Constant.goodsCategories.get(groupPosition).getGoodsList().remove(childPosition);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                showToast("删除失败");
            }

            @Override
            public void onStart(Request request) {
                // Each request here shows loadingDialog in onStart and dismisses it in onFinish,
                // around the superclass calls.
                loadingDialog.show();
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        });
    }

    @Override

    public void onGroupButtonClick(final int groupPosition, int index) {
        // Index 0 deletes the category on the server; index 1 opens the rename dialog.
        switch (index) {
            case 0:
                GoodsApi.deleteCategory(this, categoryAdapter.getCategory(groupPosition).getCategoyId(), new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        showToast("删除成功");
                        // After deletion no category is selected, so the stored index cannot point
                        // past the shortened list.
                        selectedCategoryPosition = -1;
                        Constant.goodsCategories.remove(groupPosition);
                        categoryAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("删除失败");
                    }

                    @Override
                    public void onStart(Request request) {
                        loadingDialog.show();
                        super.onStart(request);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                    }
                });
                break;
            case 1:
                categoryAdapter.clear();
                Intent intent = new Intent();
                intent.setClass(this, InputTextActivity.class);
                intent.putExtra("title", "商品分类");
                intent.putExtra("hint", "请输入商品分类名称");
                // The group is recorded before the dialog opens because updateCategory runs later
                // from onActivityResult and reads the category by this index.
                selectedCategoryPosition = groupPosition;
                intent.putExtra("text", categoryAdapter.getCategory(groupPosition).getCategoryName());
                startActivityForResult(intent, REQUEST_EDIT_CATEGORY);
                break;
        }
    }

    @Override

    public void onDelete(int gp) {

    }

    /**
     * On success the whole list is reloaded from the server instead of inserting locally. On error
     * only the loading dialog is dismissed.
     */
    private void addCategory(String categoryName) {
        GoodsApi.addCategory(this, categoryName, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                loadingDialog.show();
                super.onStart(request);
            }

            @Override

            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject json) {
                showToast("保存成功");
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                    }
                });
                onRefresh();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void updateCategory(String categoryName) {
        // The category id is read by selectedCategoryPosition at call time, so any CategoryEvent
        // or click that changed the selection in between decides which category is renamed.
        GoodsApi.updateCategory(this, categoryAdapter.getCategory(selectedCategoryPosition).getCategoyId(), categoryName, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                loadingDialog.show();
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject json) {
                showToast("修改成功");
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                    }
                });
                onRefresh();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void loadCategories() {
        GoodsApi.getCategoryList(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                // The shared lists are replaced only when a "data" array is present and parses to
                // a non-null list. A missing array or a parse IOException keeps the previous
                // contents.
                if (json.optJSONArray("data") != null) {
                    try {
                        List<GoodsCategory> goodsCategories = JsonMapper.getMapper().readValue(json.optJSONArray("data").toString(), new TypeReference<List<GoodsCategory>>() {
                        });
                        if (goodsCategories != null) {
                            // The old search results in Constant.goodsList are cleared too, since
                            // their stamped indexes refer to the old category list.
                            Constant.goodsList.clear();
                            Constant.goodsCategories.clear();
                            Constant.goodsCategories.addAll(goodsCategories);
                            categoryAdapter.notifyDataSetChanged();
                            // With more than five categories, menuList is capped at six visible
                            // rows.
                            if (Constant.goodsCategories.size() > 5) {
                                ListViewUtils.limitVisibleItems(menuList, 6);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Reached on every success path, including a failed parse, so the spinner never
                // stays on.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override

    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(CategoryEvent event) {
        // Another screen can move the selection; the event's position becomes the category used by
        // the next add-goods or rename.
        selectedCategoryPosition = event.getPosition();
    }

    @Subscribe
    public void onEventMainThread(GoodsRefushEvent event) {
        // Reloads the categories with the same posted-spinner pattern as initViews, so changes
        // made elsewhere show here.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        onRefresh();
    }


    private void showSearch() {
        searchLayout.setVisibility(View.VISIBLE);
        searchInput.requestFocus();
        showKeyboard();
    }

    /**
     * The text is cleared first, which runs the watcher's empty branch; the adapter is then
     * cleared again after the panel and keyboard are hidden.
     */
    private void hideSearch() {
        searchInput.setText("");
        searchLayout.setVisibility(View.GONE);
        hideKeyboard();
        searchAdapter.clear();
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchInput, 0);
    }

    private void hideKeyboard() {
        // The keyboard is not touched when the window's soft input state is already hidden, or
        // when no view holds focus to supply a window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override

    public void onBackPressed() {
        // Back first closes an open search panel. Unlike hideSearch, it leaves the query text,
        // results and keyboard as they are.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

}
