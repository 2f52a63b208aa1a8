/*
 * Shows scheduled sessions under sticky date headers keyed by course day. convert picks the head
 * image from scheduleType and writes default texts, and a switch on scheduleType then replaces the
 * type-specific ones. getHeaderId parses courserDay into a per-day id, and bindHeader labels the
 * inflated view_header with a relative date from the same courserDay, so grouping and label agree.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.Rehearse;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class RehearseAdapter2 extends BaseQuickAdapter<Rehearse> implements StickyHeaderAdapter {

    /**
     * Reads only the leading yyyy-MM-dd of courserDay and ignores anything after it.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((BaseViewHolder) holder, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, Rehearse item, int position) {

        // Type 2 rows count members instead of naming one, so they load the fixed rehearse_group
        // drawable fitted to the view. All other types load the member avatar over a letter badge.
        if (item.getScheduleType() != 2) {
            // The badge letter is '1' for an empty name, else the first character of the
            // uppercased PinyinHelper result for the name's first character. It also picks the
            // badge colour.
            char headLetter = '1';
            if (!StringUtils.isEmpty(item.getMemberName())) {
                headLetter = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
            }
            CenteredTextDrawable drawable = new CenteredTextDrawable(holder.getView(R.id.reserveHead), String.valueOf(headLetter));
            drawable.setShape(1);
            drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), headLetter)));
            Glide.with(context)
                    .load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                    .error(drawable)
                    .placeholder(drawable)
                    .transform(new BitmapTransformation[]{new CircleTransform(context)})
                    .into((ImageView) holder.getView(R.id.reserveHead));
        } else {
            Glide.with(context).load(R.drawable.rehearse_group).fitCenter().into((ImageView) holder.getView(R.id.reserveHead));
        }
        // These are defaults. The switch below overwrites reserveTime for types 0 to 5 and
        // reserveName for types 1 and 2; other types keep beginTime and "name | card". The first
        // 10 characters of courserDay are its date, so a non-empty one needs at least 10
        // characters. An empty scheduleDesc leaves the second line blank.
        holder.setText(R.id.reserveName, item.getMemberName() + " | " + item.getCardName())
                .setText(R.id.reserveAdviser, item.getCoachName())
                .setText(R.id.reserveTime, item.getBeginTime())
                .setText(R.id.reserveDesc, (StringUtils.isEmpty(item.getCourserDay()) ? "" : item.getCourserDay().substring(0, 10)) + " " + item.getBeginTime() + "-" + item.getEndTime() + "\n" + (StringUtils.isEmpty(item.getScheduleDesc()) ? "" : item.getScheduleDesc()))
                .setVisible(R.id.reserveHeadll, true);
        // Types 0 and 4 share one line. Example: courseInfoName "Y", totalCount 10 and
        // surplusCount 4 give "Y | 总课时:10剩余课时:4", with no separator before 剩余.
        switch (item.getScheduleType()) {
            case 0:
            case 4:
                holder.setText(R.id.reserveTime, item.getCourseInfoName() + " | 总课时:" + item.getTotalCount() + "剩余课时:" + item.getSurplusCount());
                break;
            // Type 1 replaces the member and card text with the course name.
            case 1:
                holder.setText(R.id.reserveTime, "团操课")
                        .setText(R.id.reserveName, item.getCourseInfoName());
                break;
            // Example: memberIds "3,7,9" gives "3人参加" and an empty value gives 0. Trailing commas
            // add nothing, because split drops trailing empty strings.
            case 2:
                // 参加人数按逗号分隔的会员ID个数计算
                holder.setText(R.id.reserveName, (StringUtils.isEmpty(item.getMemberIds()) ? 0 : item.getMemberIds().split(",").length) + "人参加")
                        .setText(R.id.reserveTime, "团体课 | " + item.getCourseInfoName());
                break;
            case 3:
                holder.setText(R.id.reserveTime, "体测");
                break;
            case 5:
                holder.setText(R.id.reserveTime, "体验课");
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_coach_reserve;
    }


    @Override
    public long getHeaderId(int position) {
        Rehearse item = getItem(position);
        // An empty courserDay gives id 1 and an unparseable one gives 0. Any other value gives the
        // epoch milliseconds of its day.
        if (StringUtils.isEmpty(item.getCourserDay())) return 1;
        try {
            return dateFormat.parse(item.getCourserDay()).getTime();
        } catch (ParseException e) {
            // The failure is only logged, and the row gets id 0 below.
            e.printStackTrace();
        }
        return 0;
    }

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        // Inflated without attaching to parent, so the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        // The cast requires view_header's root view to be a TextView.
        TextView textView = (TextView) holder.itemView;
        Rehearse item = getItem(position);
        textView.setText(DateUtils.getInstance("").getRelativeDateLabel(item.getCourserDay()));
    }
}
