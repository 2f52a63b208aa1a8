/*
 * Lists permission names as check boxes whose checked state mirrors the host ListView's
 * item-checked state. The ListView passed in owns the selection and bindView only reads it. A box
 * therefore changes only when the ListView's checked state changes and the row is redrawn.
 */
package org.selvivik.gym.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.sylevel.library.ui.adapter.BaseListAdapter;

import org.selvivik.gym.R;

/**
 * 权限列表
 */
public class RuleListAdapter extends BaseListAdapter<String> {

    private ListView listView;

    public RuleListAdapter(Context context, ListView listView) {
        super(context);
        this.listView = listView;
    }

    @Override
    protected View createView(int position) {
        View view = inflater.inflate(R.layout.list_item_rule, null);
        RuleViewHolder holder = new RuleViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position) {
        RuleViewHolder holder = (RuleViewHolder) v.getTag();
        holder.checkBox.setText(getItem(position));
        // Reading isItemChecked on each bind keeps recycled rows in step with the ListView's own
        // selection.
        holder.checkBox.setChecked(listView.isItemChecked(position));
    }

    /**
     * Holds the check box found in the row, so bindView does not search the view tree again.
     */
    public class RuleViewHolder {
        public final View rootView;
        public final CheckBox checkBox;

        public RuleViewHolder(View rootView) {
            this.checkBox = (CheckBox) rootView
                    .findViewById(R.id.rultItemText);
            this.rootView = rootView;
        }
    }
}
