/*
 * Lets the user choose up to five staff labels, add new ones and delete existing ones, then
 * returns the checked labels to the caller. The caller's selected label names seed a name set, and
 * each load from GymUserApi marks a tag as checked when its name is in that set. Item taps change
 * the set and the tag flags together, and deletions drop a name only when no remaining tag carries
 * it. Saving sends back the checked tag objects, and a label typed into the text input screen is
 * posted before the list is refreshed.
 */
package org.selvivik.gym.ui.common.option;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.TapAdapter;
import org.selvivik.gym.api.ApiClient.Callback;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.entity.ClientTag;
import org.selvivik.gym.ui.common.base.BaseListActivity;
import org.selvivik.gym.utils.view.CategoryActionListener;

public class UserTapActivity extends BaseListActivity<ClientTag> implements View.OnClickListener, CategoryActionListener{
    @BindView(R.id.tapAddBtn)
    LinearLayout tapAddBtn;

    private int type;
    /**
     * Label names, not tag objects, survive reloads: they seed the check marks whenever a fresh
     * list arrives from the server.
     */
    private Set<String> selectedLabels;
    private TapAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tap;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // Read from the intent with a default of 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public BaseAdapter createAdapter() {
        // Kept in a field because later handlers read items, check flags and deletions through
        // this adapter directly.
        adapter = new TapAdapter(this);
        adapter.setCategoryActionListener(this);
        return adapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // The caller must supply a "data" string list extra, because a missing extra would make
        // the set constructor throw.
        selectedLabels = new HashSet<>(getIntent().getStringArrayListExtra("data"));
        findViewById(R.id.tapAddBtn).setOnClickListener(this);
        setOnRefreshListener(this);
        // The first load starts here, so the label set must already exist when the server response
        // arrives.
        startRefreshing();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("标签");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Only tags with their check flag set are returned, and they go back as the adapter's own
        // objects inside a new ArrayList passed as Serializable.
        List<ClientTag> list = adapter.getData();
        List<ClientTag> data = new ArrayList<>();
        for (ClientTag clientTag : list) {
            if (clientTag.isCheck()) {
                data.add(clientTag);
            }
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra("data", (Serializable) data));
        finish();
    }

    @Override
    public void onRefresh() {
        loadLabels();
    }

    private void loadLabels() {
        GymUserApi.getStaffLabel(this, new Callback() {
            @Override
            public void onSuccess(JSONObject resultJson) {
                JSONArray array = resultJson.optJSONArray("data");
                // The spinner is stopped before the null check, so a reply without a "data" array
                // still ends the refresh and leaves the old list in place.
                stopRefreshing();
                if (array == null) return;
                try {
                    List<ClientTag> data = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<ClientTag>>() {
                    });

                    // Check marks are matched by name, so a label checked earlier stays checked
                    // after a reload even if its id changed.
                    for (ClientTag clientTag : data) {
                        clientTag.setCheck(selectedLabels.contains(clientTag.getLabelName()));
                    }
                    // The list is replaced only after parsing succeeds, so a parse failure keeps
                    // the current items and shows a toast.
                    adapter.clear();
                    adapter.addAll(data);
                } catch (IOException e) {
                    e.printStackTrace();
                    showShortToast("加载失败");
                }
            }

            @Override
            public void onError(Throwable ex) {
                stopRefreshing();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClientTag item = adapter.getItem(position);
        if (item.isCheck()) {
            selectedLabels.remove(item.getLabelName());
            item.setCheck(false);
        } else {
            // Adding is refused when exactly five names are already selected. For example, with
            // four selected a fifth is accepted, and a sixth tap shows the limit toast and returns
            // without redrawing.
            if (selectedLabels.size() != 5) {
                selectedLabels.add(item.getLabelName());
                item.setCheck(true);
            } else {
                showShortToast("最多只能选择5个标签");
                return;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDelete(final int position) {
        // The position is captured now and read again when the reply arrives, so it assumes the
        // list did not change while the request was in flight.
        GymUserApi.removeStaffLabel(this, adapter.getItem(position).getLabelId(), new Callback() {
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
            public void onSuccess(JSONObject resultJson) {
                showShortToast("删除成功");
                ClientTag deleted = adapter.getItem(position);
                adapter.deleteItem(position);
                // The set holds names, so a checked name stays selected if another remaining tag
                // has the same name. For example, deleting one of two checked "VIP" tags keeps
                // "VIP" in the set.
                if (deleted.isCheck()) {
                    boolean stillListed = false;
                    for (ClientTag clientTag : adapter.getData()) {
                        if (TextUtils.equals(clientTag.getLabelName(), deleted.getLabelName())) {
                            stillListed = true;
                        }
                    }
                    if (!stillListed) {
                        selectedLabels.remove(deleted.getLabelName());
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, InputTextActivity.class);
        intent.putExtra("title", "标签");
        intent.putExtra("hint", "请输入标签");
        intent.putExtra("text", "");
        // Opens the shared text-input screen with an empty starting text, and its answer comes
        // back through onActivityResult.
        startActivityForResult(intent, 9001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result with a "resultText" extra is treated
        // as a new label.
        if (resultCode == Activity.RESULT_OK) {
            final String resultText = data.getStringExtra("resultText");
            // Empty input ends here without a network call.
            if (StringUtils.isEmpty(resultText)) {
                return;
            }
            GymUserApi.addStaffLabel(UserTapActivity.this, resultText, new Callback() {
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
                public void onSuccess(JSONObject resultJson) {
                    showShortToast("保存成功");
                    // The whole list is fetched again so the new label shows up with its server
                    // id, and existing check marks are restored from the name set.
                    startRefreshing();
                }

                @Override
                public void onError(Throwable ex) {

                }
            });
        }
    }

    @Override
    public void onGroupButtonClick(int fromPosition, int toPosition) {

    }

    @Override
    public void onChildButtonClick(int adapterPosition, int swipeDir) {
    }

}
