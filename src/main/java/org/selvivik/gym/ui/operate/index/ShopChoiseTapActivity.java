/*
 * Lists the labels of one kind fetched through OperateApi, where the intent's type 0 means
 * business scope and any other value means site facilities. The user toggles them, and labels
 * whose names are in the incoming "data" list start out checked. Checked names live in
 * checkedTags, so a refresh keeps the user's toggles. The Save menu returns the checked ClientTag
 * objects as a serializable "data" list with RESULT_OK, which ShopActivitiy reads for request
 * codes 9001 and 9002.
 */
package org.selvivik.gym.ui.operate.index;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.adapter.TapAdapter;
import org.selvivik.gym.entity.ClientTag;
import org.selvivik.gym.ui.common.base.BaseListActivity;

/**
 * 商铺业务标签选择
 */

public class ShopChoiseTapActivity extends BaseListActivity<ClientTag> implements View.OnClickListener {
    @BindView(R.id.tapAddBtn)
    LinearLayout tapAddBtn;

    /**
     * Chooses both the label set requested from the server and the toolbar title.
     */
    private int type;
    private TapAdapter tagAdapter;
    /**
     * Labels are matched by name, not by id, both when seeding from the caller and when reapplying
     * after a load.
     */
    private Set<String> checkedTags;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tap;
    }

    @Override
    public BaseAdapter createAdapter() {
        tagAdapter = new TapAdapter(this);
        tagAdapter.setSwipeEnabled(false);
        return tagAdapter;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Needs the caller to pass the "data" list, which ShopActivitiy does even when it is
        // empty.
        checkedTags = new HashSet<>(getIntent().getStringArrayListExtra("data"));
        // The add button starts hidden, and its listener opens the custom label input.
        tapAddBtn.setVisibility(View.GONE);
        findViewById(R.id.tapAddBtn).setOnClickListener(this);
        setOnRefreshListener(this);
        startRefreshing();
    }

    @Override
    public void initMenu() {
        setToolbarTitle(type == 0 ? "业务范围" : "场地设施");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // The result keeps adapter order and includes only checked items.
        List<ClientTag> data = tagAdapter.getData();
        List<ClientTag> result = new ArrayList<>();
        for (ClientTag tag : data) {
            if (tag.isCheck()) {
                result.add(tag);
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("data", (Serializable) result));
        finish();
    }

    @Override
    public void onRefresh() {
        loadTags();
    }

    private void loadTags() {
        OperateApi.getImagesLabel(this, type, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject object) {
                JSONArray array = object.optJSONArray("data");
                // The spinner is stopped before the early return, so it also stops when the
                // response has no data array.
                stopRefreshing();
                if (array == null) return;
                try {
                    List<ClientTag> result = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<ClientTag>>() {
                    });
                    for (ClientTag tag : result) {
                        // Check state comes from checkedTags rather than the server, so toggles
                        // made before a refresh survive it.
                        tag.setCheck(checkedTags.contains(tag.getLabelName()));
                    }
                    // Clearing first replaces the list instead of appending duplicates on each
                    // refresh.
                    tagAdapter.clear();
                    tagAdapter.addAll(result);

                } catch (IOException e) {
                    e.printStackTrace();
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
        ClientTag item = tagAdapter.getItem(position);
        // The set and the item flag are updated together, so a later reload and the Save result
        // agree.
        if (item.isCheck()) {
            checkedTags.remove(item.getLabelName());
            item.setCheck(false);
        } else {
            checkedTags.add(item.getLabelName());
            item.setCheck(true);
        }
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, InputTextActivity.class);
        intent.putExtra("title", "标签");
        intent.putExtra("hint", "请输入标签");
        intent.putExtra("text", "");
        // The result comes back in onActivityResult below.
        startActivityForResult(intent, 9001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**自定义标签成功*/
        if (resultCode == RESULT_OK) {
            // A non-empty "resultText" becomes a new label appended to the list.
            String name = data.getStringExtra("resultText");
            if (!StringUtils.isEmpty(name)) {
                tagAdapter.addItem(new ClientTag(name));
            }
        }
    }

}
