/*
 * Lets the user pick hobbies from a server-loaded list and returns the picks to the caller. The
 * caller passes already-chosen hobby names in the "data" extra. These seed a name set that
 * onItemClick keeps in step with each row's check flag and that loadHobbies uses to restore checks
 * after every reload. Rows can be deleted through the adapter's onDelete callback, and new hobbies
 * added through a text-input screen, after which the list is refreshed. The save menu item returns
 * the checked Hobby objects as a list under "data".
 */
package org.selvivik.gym.ui.adviser.client;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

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
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.adapter.HobbyAdapter;
import org.selvivik.gym.entity.ClientTag;
import org.selvivik.gym.event.Hobby;
import org.selvivik.gym.ui.common.base.BaseListActivity;
import org.selvivik.gym.utils.view.CategoryActionListener;

public class HobbyActivity extends BaseListActivity<ClientTag> implements View.OnClickListener, CategoryActionListener {

    @BindView(R.id.tapAddText)
    TextView tapAddText;
    private HobbyAdapter hobbyAdapter;
    /**
     * Holds names, not ids. Two hobbies with the same name share one entry, so after a reload
     * checking either one shows both as checked.
     */
    private Set<String> checkedHobbies;

    @Override
    public BaseAdapter createAdapter() {
        // Kept in a field because selection, saving, loading and deletion all read or change its
        // data directly.
        hobbyAdapter = new HobbyAdapter(this);
        hobbyAdapter.setCategoryActionListener(this);
        return hobbyAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The caller must supply the "data" string list, since new HashSet<>(null) throws
        // NullPointerException. The set is built before startRefreshing below so that loadHobbies
        // can use it when marking checks.
        checkedHobbies = new HashSet<>(getIntent().getStringArrayListExtra("data"));
        // Binding must come before the setText call, which would otherwise hit a null tapAddText.
        ButterKnife.bind(this);
        setOnRefreshListener(this);
        findViewById(R.id.tapAddBtn).setOnClickListener(this);
        tapAddText.setText("创建兴趣");
        startRefreshing();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("选择兴趣");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // The result is taken from each row's check flag rather than from checkedHobbies;
        // onItemClick keeps the two in step. With nothing checked, an empty list is still returned
        // with RESULT_OK.
        List<Hobby> list = hobbyAdapter.getData();
        List<Hobby> checked = new ArrayList<>();
        for (Hobby hobby : list) {
            if (hobby.isCheck()) {
                checked.add(hobby);
            }
        }
        // The cast picks the Serializable overload of putExtra; ArrayList itself implements
        // Serializable.
        setResult(RESULT_OK, new Intent().putExtra("data", (Serializable) checked));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tap;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Hobby item = hobbyAdapter.getItem(position);
        // Toggles the row. For example, a checked row becomes unchecked and its name leaves
        // checkedHobbies, so a later reload keeps it unchecked. notifyDataSetChanged then redraws
        // the flipped row.
        if (item.isCheck()) {
            checkedHobbies.remove(item.getHobbyName());
            item.setCheck(false);
        } else {
            checkedHobbies.add(item.getHobbyName());
            item.setCheck(true);
        }
        hobbyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        loadHobbies();
    }

    @Override
    public void onGroupButtonClick(int from, int to) {

    }

    @Override
    public void onChildButtonClick(int from, int to) {

    }

    @Override
    public void onDelete(final int position) {
        // The hobby id is captured when deletion is requested and used again on success to find
        // and drop that row locally without reloading.
        final int hobbyId = hobbyAdapter.getItem(position).getHobbyId();
        AdviserApi.removeHobby(this,hobbyId,
                new ApiClient.Callback() {
                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                        HobbyActivity.this.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        HobbyActivity.this.hideLoading();
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        HobbyActivity.this.showToast("删除成功");
                        List<Hobby> data = hobbyAdapter.getData();
                        // Searching by id rather than reusing position stays correct if a refresh
                        // replaced the adapter's data while the request was running. If the id is
                        // no longer present, nothing is removed.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getHobbyId() == hobbyId) {
                                hobbyAdapter.deleteItem(i);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void loadHobbies() {
        AdviserApi.getHobbies(this,
                new ApiClient.Callback() {

                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONArray array = response.optJSONArray("data");
                        // A response without a "data" array keeps the current rows and only ends
                        // the refresh indicator.
                        if (array == null) {
                            HobbyActivity.this.stopRefreshing();
                            return;
                        }
                        try {
                            List<Hobby> list = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Hobby>>() {
                            });
                            // clear() runs only after readValue succeeds, so a parse failure
                            // leaves the previous rows in place.
                            hobbyAdapter.clear();
                            hobbyAdapter.addAll(list);
                            // Check flags are set on the same objects just handed to the adapter.
                            // A hobby counts as checked when its name is in checkedHobbies.
                            if (checkedHobbies != null) {
                                for (Hobby hobby : list) {
                                    hobby.setCheck(checkedHobbies.contains(hobby.getHobbyName()));
                                }
                            }
                            HobbyActivity.this.stopRefreshing();
                        } catch (IOException e) {
                            e.printStackTrace();
                            HobbyActivity.this.stopRefreshing();
                            HobbyActivity.this.showToast("加载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        HobbyActivity.this.stopRefreshing();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Opens the text-input screen with an empty starting text. The entered text comes back in
        // onActivityResult as the "resultText" extra.
        Intent intent = new Intent(this, InputTextActivity.class);
        intent.putExtra("title", "兴趣");
        intent.putExtra("hint", "请输入兴趣");
        intent.putExtra("text", "");
        startActivityForResult(intent, 9001);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Input that StringUtils.isEmpty rejects is dropped without sending a request.
        if (resultCode == RESULT_OK) {
            String text = data.getStringExtra("resultText");
            if (StringUtils.isEmpty(text)) {
                return;
            }
            AdviserApi.addHobby(this,text,new ApiClient.Callback() {
                @Override
                public void onStart(Request request) {
                    super.onStart(request);
                    HobbyActivity.this.showLoading();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    HobbyActivity.this.hideLoading();
                }

                @Override
                public void onSuccess(JSONObject object) {
                    HobbyActivity.this.showToast("保存成功");
                    // The new hobby is not inserted locally; instead the same refresh that
                    // initViews starts is run again, so the list is fetched anew.
                    HobbyActivity.this.startRefreshing();
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }
}
