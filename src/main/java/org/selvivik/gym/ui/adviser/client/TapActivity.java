/*
 * Lets the user pick client tags from the server's list and returns the checked ClientTag objects
 * to the caller. Selection is tracked by label name in selectedTags, seeded from the caller's
 * "data" string list. Because of this, each reload from loadTags restores the check marks on the
 * new tag objects. Adding a tag goes through InputTextActivity and then AdviserApi.addGkLabel,
 * followed by a reload. Deleting a tag comes from the adapter through the CategoryActionListener
 * onDelete callback. Saving builds a list of the checked items and finishes the screen.
 */
package org.selvivik.gym.ui.adviser.client;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.AdviserApi;
import org.selvivik.gym.adapter.TapAdapter;
import org.selvivik.gym.entity.ClientTag;
import org.selvivik.gym.ui.common.base.BaseListActivity;
import org.selvivik.gym.utils.view.CategoryActionListener;

public class TapActivity extends BaseListActivity<ClientTag> implements
        View.OnClickListener, CategoryActionListener {

    private TapAdapter tapAdapter;
    /**
     * This holds label names rather than tag objects, so the selection survives the adapter being
     * refilled with fresh objects.
     */
    private Set<String> selectedTags;

    @Override
    public BaseAdapter createAdapter() {
        tapAdapter = new TapAdapter(this);
        tapAdapter.setCategoryActionListener(this);
        return tapAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tap;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The caller must supply the "data" string list extra. It is copied into a set, so
        // duplicate names collapse.
        selectedTags = new HashSet<>(getIntent().getStringArrayListExtra("data"));
        setOnRefreshListener(this);
        findViewById(R.id.tapAddBtn).setOnClickListener(this);
        startRefreshing();
    }

    @Override
    public void initMenu() {
        setTitle("选择标签");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Only items with their check flag set are returned, in adapter order.
        List<ClientTag> data = tapAdapter.getData();
        List<ClientTag> list = new ArrayList<>();
        for (ClientTag tag : data) {
            if (tag.isCheck()) {
                list.add(tag);
            }
        }
        // The list is an ArrayList, which is Serializable, so it can be put in the result intent
        // as is.
        setResult(RESULT_OK, new Intent().putExtra("data", (Serializable) list));
        finish();
    }

    @Override
    public void onRefresh() {
        loadTags();
    }

    @Override
    public void onDelete(final int position) {
        // position is captured when the delete is requested, and the same index is removed once
        // the server confirms.
        AdviserApi.removeGkLabel(this, tapAdapter.getItem(position).getLabelId(), new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                showToast("删除成功");
                tapAdapter.deleteItem(position);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    private void loadTags() {
        AdviserApi.getGkLabels(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                // With no "data" array the current list is left as is and only the spinner stops.
                JSONArray jsonArray = json.optJSONArray("data");
                if (jsonArray == null) {
                    stopRefreshing();
                    return;
                }
                try {
                    ObjectMapper mapper = JsonMapper.getMapper();
                    List<ClientTag> list = mapper.readValue(jsonArray.toString(), new TypeReference<List<ClientTag>>() {
                    });
                    // The adapter is cleared before the new list is set, so stale tags do not
                    // remain.
                    tapAdapter.clear();
                    tapAdapter.setData(list);
                    // Check flags are set from selectedTags after setData, matched by label name.
                    for (ClientTag tag : list) {
                        tag.setCheck(selectedTags.contains(tag.getLabelName()));
                    }
                    stopRefreshing();
                } catch (IOException e) {
                    e.printStackTrace();
                    stopRefreshing();
                    showToast("加载失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                stopRefreshing();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClientTag item = tapAdapter.getItem(position);
        // A tap toggles both the item's flag and its name in selectedTags, so the two stay in
        // step.
        if (item.isCheck()) {
            selectedTags.remove(item.getLabelName());
            item.setCheck(false);
        } else {
            selectedTags.add(item.getLabelName());
            item.setCheck(true);
        }
        tapAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The text screen opens with an empty field, and its result is handled in
        // onActivityResult.
        Intent intent = new Intent(this, InputTextActivity.class);
        intent.putExtra("title", "标签");
        intent.putExtra("hint", "请输入标签");
        intent.putExtra("text", "");
        startActivityForResult(intent, 9001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; 9001 is the only request this screen starts for a
        // result.
        if (resultCode == RESULT_OK) {
            String str = data.getStringExtra("resultText");
            // Empty input adds nothing and makes no request.
            if (StringUtils.isEmpty(str)) {
                return;
            }

            AdviserApi.addGkLabel(this, str, new ApiClient.Callback() {
                @Override
                public void onStart(Request request) {
                    super.onStart(request);
                    showLoading();
                }

                @Override
                public void onSuccess(JSONObject json) {
                    showToast("保存成功");
                    // Reloading shows the new tag, while selectedTags keeps the existing check
                    // marks.
                    startRefreshing();
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }
            });
        }
    }

    /**
     * Group moves from the listener have no effect on this screen.
     */
    @Override
    public void onGroupButtonClick(int fromCategoryIndex, int toCategoryIndex) {

    }

    /**
     * Child button actions from the listener are likewise ignored here.
     */
    @Override
    public void onChildButtonClick(int categoryIndex, int offset) {

    }
}
