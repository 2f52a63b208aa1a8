/*
 * Lists coaches with a check box each and keeps the ticked coach ids as a set of strings, seeded
 * from a comma-separated id string. toggleSelection flips one id and redraws every row, so convert
 * reads the set again for each row. getSelectedIds joins the set back into a comma-separated
 * string. HashSet order means the joined string need not keep the order of the input.
 */
package org.selvivik.gym.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.StringUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Coach;
import org.selvivik.gym.api2.ImageUrl;

public class CoachChoiceAdapter extends BaseQuickAdapter<Coach> {
    private Set<String> selectedIds;

    /**
     * Duplicate ids collapse into one, so "3,3,5" seeds {3,5}; an empty string leaves nothing
     * ticked.
     */
    public CoachChoiceAdapter(String coach) {
        selectedIds = new HashSet<>();
        if (!StringUtils.isEmpty(coach)) {
            String[] split = coach.split(",");
            selectedIds.addAll(Arrays.asList(split));
        }
    }

    /**
     * pos is an adapter position. The id is compared as the decimal text of getCoachId, which
     * matches the form the constructor stores. The whole list is redrawn, not just the one row.
     */
    public void toggleSelection(int pos) {
        String coachId = String.valueOf(getItem(pos).getCoachId());
        if (selectedIds.contains(coachId)) {
            selectedIds.remove(coachId);
        } else {
            selectedIds.add(coachId);
        }
        notifyDataSetChanged();
    }

    /**
     * A set of {3,5} yields "3,5" or "5,3". The trailing comma is cut only when something was
     * appended, so an empty set returns "".
     */
    public String getSelectedIds() {
        StringBuilder ids = new StringBuilder("");
        for (String id : selectedIds) {
            ids.append(id).append(",");
        }
        if (ids.length() > 0) {
            return ids.deleteCharAt(ids.length() - 1).toString();
        }
        return ids.toString();
    }

    @Override
    protected void convert(BaseViewHolder holder, Coach item, int position) {
        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(item.getUserAvator()))
                .error(R.drawable.head)
                .placeholder(R.drawable.head)
                .transform(new CircleTransform(context))
                .into((ImageView) holder.getView(R.id.posHead));

        // The tick is read from the set on every bind, so a recycled row never keeps another
        // coach's check state.
        holder.setText(R.id.posName, item.getUserName())
                .setText(R.id.posCard, "有" + item.getReserveCount() + "人预约")
                .setChecked(R.id.posCheck, selectedIds.contains(String.valueOf(item.getCoachId())));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_pos_choise;
    }
}
