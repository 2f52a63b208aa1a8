/*
 * Shows a list of shops passed in by the starting intent and returns the chosen shop ids and names
 * as an activity result under the same "ids" and "string" keys it received. The intent extras are
 * read in getLayoutId, so createAdapter and initViews depend on that call having happened first.
 * In single-choice mode, tapping a row returns that shop at once and the select-all row and save
 * menu are hidden. In multi-choice mode, taps toggle shops in the adapter and the menu item
 * returns the adapter's selection. The select-all checkbox drives the adapter's selectAll and
 * keeps the count text current.
 */
package org.selvivik.gym.ui.chain;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;

import java.util.List;

import org.selvivik.gym.R;
import org.selvivik.gym.adapter.ShopChoiceAdapter;
import org.selvivik.gym.entity.Shop;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class ChoiceStoreActivity extends BaseAdapterActivity<Shop> implements CompoundButton.OnCheckedChangeListener, OnItemChildClickListener {
    /**
     * Ids and names of shops already chosen. The adapter gets them to mark rows as selected, and
     * the same keys carry the result back.
     */
    private String selectedIds, selectedNames;
    private List<Shop> selectedShops;
    private ShopChoiceAdapter shopAdapter;
    private TextView choiceText;
    private CheckBox selectAllBox;
    private boolean singleChoice, addUserMode;

    @Override
    public int getLayoutId() {
        selectedIds = getIntent().getStringExtra("ids");
        selectedNames = getIntent().getStringExtra("string");
        // The shop list travels as a Serializable extra and is cast without checking, so the
        // caller must put a List of Shop under "list".
        selectedShops = (List<Shop>) getIntent().getSerializableExtra("list");
        singleChoice = getIntent().getBooleanExtra("isSingle", false);
        addUserMode = getIntent().getBooleanExtra("addUser", false);
        return R.layout.activity_choice_store;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        shopAdapter = new ShopChoiceAdapter(selectedIds, selectedNames, singleChoice);
        return shopAdapter;
    }

    @Override
    public void initViews() {
        choiceText = (TextView) findViewById(R.id.tvChoice);
        selectAllBox = (CheckBox) findViewById(R.id.cbAll);
        super.initViews();
        addOnItemChildClickListener(this);
        setData(selectedShops);
        // The box starts checked only when every row is selected. For example, 3 selected of 3
        // rows gives checked, while 2 of 3 gives unchecked.
        if (shopAdapter.getSelectedCount() == shopAdapter.getItemCount()) {
            selectAllBox.setChecked(true);
        } else {
            selectAllBox.setChecked(false);
        }
        // The listener is attached after the initial setChecked, so setting the starting state
        // does not trigger selectAll.
        selectAllBox.setOnCheckedChangeListener(this);
        if (singleChoice)
            findViewById(R.id.rlAll).setVisibility(View.GONE);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("选择店铺");
        setNavigationIcon(R.drawable.return_back);
        // The save item exists only in multi-choice mode, since single-choice mode returns on the
        // tap itself.
        if (!singleChoice)
            setMenuOneTitle("保存");
    }

    @Override
    public void onMenuOneClick(MenuItem menuItem) {
        super.onMenuOneClick(menuItem);
        // Both ids and names come from the adapter's current selection rather than the values the
        // activity started with.
        selectedIds = shopAdapter.getSelectedIds();
        String names = shopAdapter.getSelectedNames();
        Intent intent = new Intent().putExtra("ids", selectedIds);
        intent.putExtra("string", names);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Shop shop = (Shop) baseQuickAdapter.getItem(i);
        // Single-choice mode returns the tapped shop's id as a string together with its name, then
        // finishes.
        if (singleChoice) {
            selectedIds = String.valueOf(shop.getShopId());
            String shopName = shop.getShopName();
            Intent intent = new Intent().putExtra("ids", selectedIds);
            intent.putExtra("string", shopName);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // In add-user mode, a shop not yet selected whose meal number is at or below its staff
        // count cannot be added. For example, mealNum 5 with staffCount 5 is blocked. A shop that
        // is already selected still toggles, so it can be removed.
        if (addUserMode && shop.getMealNum() <= shop.getStaffCount() && !shopAdapter.getSelectedShops().containsKey(shop.getShopId())) {
            showToast( "选择的店铺套餐人数已满");
            return;
        }
        shopAdapter.toggleShop(shop);
        if (choiceText != null)
            choiceText.setText("已选择" + shopAdapter.getSelectedCount() + "家店铺");
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Selecting or clearing all rows goes through the adapter, and the add-user flag is passed
        // along with the checked state.
        shopAdapter.selectAll(isChecked, addUserMode);
        choiceText.setText("已选择" + shopAdapter.getSelectedCount() + "家店铺");
    }
}
