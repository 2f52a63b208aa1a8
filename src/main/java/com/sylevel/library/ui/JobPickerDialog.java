/*
 * Shows a centered dialog that lists strings in a ListView, reports the tapped row's index to an
 * ItemClickListener and then closes itself. Both constructors copy the given data into the
 * internal items list before initViews runs. The ArrayAdapter is backed by that same list, so the
 * add and clear methods change it in place and then call notifyDataSetChanged. After rows are
 * added, the ListView height is recomputed from measured rows, capped at ten rows, so the dialog
 * grows with short lists and scrolls for long ones.
 */
package com.sylevel.library.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sylevel.library.R;
import com.sylevel.library.dialog.SizedDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自定义的一个列表选择Dialog
 *
 */
public class JobPickerDialog extends SizedDialog
{
    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Shared with the adapter, and getItems returns it directly. Outside changes to it are drawn
     * only after the adapter is notified, which happens in addItems and clearItems.
     */
    private List<String> items = new ArrayList<>();

    private ItemClickListener listener;

    public JobPickerDialog(AppCompatActivity activity, List<String> data)
    {
        super(activity, R.style.Dialog_center);
        initLayout(R.layout.dialog_custom_list, false);
        // addAll copies the caller's elements, so later changes to the passed list do not reach
        // the dialog.
        items.addAll(data);
        initViews();
    }

    public JobPickerDialog(AppCompatActivity activity, String[] data)
    {
        super(activity, R.style.Dialog_center);
        initLayout(R.layout.dialog_custom_list, false);
        Collections.addAll(items, data);
        initViews();
    }

    private void initViews()
    {
        listView = (ListView) findViewById(R.id.lv_dialog_list);
        // The adapter reads straight from items and shows each string in the simple_list_item
        // layout.
        adapter = new ArrayAdapter<>(getContext(), R.layout.simple_list_item, items);
        listView.setAdapter(adapter);
        // Must run after setAdapter, because adjustListHeight returns early while the ListView has
        // no adapter.
        adjustListHeight();

        //添加Item被点击的监听事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (listener != null)
                {
                    // The position indexes items, so getItem(position) returns the chosen text.
                    listener.onItemSelected(position);
                }
                // The dialog closes on every tap, whether or not a listener is set.
                dismiss();
            }
        });
    }

    /**
     * 设置Item被选中的位置
     *
     * @param position 要设置为选中的Item的位置
     */
    public void checkItem(int position)
    {
        // Only marks the row as checked. Whether it is drawn as selected depends on the ListView's
        // choice mode.
        listView.setItemChecked(position, true);
    }

    /**
     * 调整高度，使数据显示不受限制(最多按10项计算高度)
     */
    public void adjustListHeight()
    {
        ListAdapter ad = listView.getAdapter();
        if (null == ad)
        {
            return;
        }
        int totalHeight = 0;
        int counts = ad.getCount();
        // At most 10 rows are measured, so the list stops growing past 10 rows. For example, 25
        // rows of 48 px with 1 px dividers give 10*48 + 9*1 = 489 px.
        counts = counts > 10 ? 10 : counts;
        for (int i = 0; i < counts; i++)
        {
            // Each row is built fresh with no recycled view and measured with 0 as an unspecified
            // MeasureSpec, which gives its natural height.
            View listItem = ad.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so n rows add n-1 divider heights. Math.max keeps an
        // empty list at 0 rather than -1 dividers.
        int dh = listView.getDividerHeight() * Math.max(counts - 1, 0);
        params.height = totalHeight + dh;
        // Setting the params again makes the ListView request a new layout at the fixed height.
        listView.setLayoutParams(params);

    }

    /**
     * 清除选项列表
     */
    public void clearItems()
    {
        this.items.clear();
        // Does not recompute the height, so the list keeps its previous size until items are added
        // again.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * 添加选项列表
     *
     * @param data 增加的数据项
     */
    public void addItems(List<String> data)
    {
        this.items.addAll(data);
        this.adapter.notifyDataSetChanged();
        adjustListHeight();
    }

    /**
     * 添加选项列表
     *
     * @param data 增加的数据项
     */
    public void addItems(String[] data)
    {
        Collections.addAll(this.items, data);
        this.adapter.notifyDataSetChanged();
        adjustListHeight();
    }

    public List<String> getItems()
    {
        return items;
    }

    public String getItem(int location)
    {
        // Throws IndexOutOfBoundsException for a location outside 0 to size-1.
        return items.get(location);
    }

    public ItemClickListener getListener()
    {
        return listener;
    }

    /**
     * 设置JobPickerDialog的Item被点击时的监听
     *
     * @param listener 监听事件
     */
    public void setListener(ItemClickListener listener)
    {
        this.listener = listener;
    }


    /**
     * Item被点击的监听接口
     */
    public interface ItemClickListener
    {
        void onItemSelected(int location);
    }

}
