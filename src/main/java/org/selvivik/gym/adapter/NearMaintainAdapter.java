/*
 * Lists recent member maintenance records under sticky day headers. convert fills each row and
 * picks its type title and icon from two parallel tables by visitGenre. getHeaderId turns the
 * visit time into the local start-of-day timestamp, so records of the same day share a header. The
 * two StickyHeaderAdapter callbacks delegate to createHeaderHolder and bindHeader, which writes a
 * relative date label.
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
import org.selvivik.gym.entity.Reserve;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

/**
 * 近期维护
 */
public class NearMaintainAdapter extends BaseQuickAdapter<Reserve> implements StickyHeaderAdapter {

    //图片资源id
    private int[] iconIds = {
            R.drawable.yuyue_icon, R.drawable.other, R.drawable.birth_icon
            , R.drawable.visit_icon, R.drawable.weihu_icon, R.drawable.daoqi
            , R.drawable.qingjia, R.drawable.toushu_icon
            , R.drawable.kechen
    };

    /**
     * Parallel to iconIds: both hold 9 entries indexed by visitGenre + 1, so visitGenre -1 maps to
     * index 0 and genres 0 to 7 map to the rest.
     */
    private String[] titles = {
            "预约", "其他", "生日维护"
            , "未到场", "定期维护", "会员卡到期"
            , "请假到期", "投诉建议"
            , "课程到期"
    };

    /**
     * parse(String) reads only the leading date and ignores any text after it, so a "yyyy-MM-dd
     * HH:mm" value yields local midnight of that day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_near_maintain;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return createHeaderHolder(viewGroup);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHeader((BaseViewHolder) viewHolder, i);
    }

    @Override
    protected void convert(BaseViewHolder helper, Reserve item, int position) {
        char firstChar;
        if (StringUtils.isEmpty(item.getMemberName())) {
            firstChar = '1';
        } else {
            firstChar = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        }
        String time;
        // Account type 2 shows channel and creation time. Every other account type shows channel
        // note and gather time.
        if (AppPreferences.getUserType(context) == 2) {
            time = item.getChannel() + " | " + item.getCreateTime();
        } else {
            time = item.getChannelNote() + " | " + item.getGatherTime();
        }
        helper.setText(R.id.newMaintainName, item.getMemberName())
                .setText(R.id.newMaintainAdviser, "会籍顾问：" + item.getAdviserName())
                .setText(R.id.newMaintainTime, time)
                .setText(R.id.newMaintainDesc, item.getVisitContent())
                .setText(R.id.newMaintainType, titles[item.getVisitGenre() + 1])
                .setText(R.id.newMaintainInfoTime, item.getVisitTime())
                .setVisible(R.id.memberIcon, item.getMemberType() > 1)
                .setVisible(R.id.newMaintainHeadll, !StringUtils.isEmpty(item.getVisitContent()));

        // Uses the same visitGenre + 1 index as the title, so a row's icon and title come from
        // matching table entries.
        helper.setImageResource(R.id.newMaintainDescPic, iconIds[item.getVisitGenre() + 1]);

        // Placeholder and error image both show the initial, coloured by letter, while the avatar
        // loads or when it fails to load.
        CenteredTextDrawable textDrawable = new CenteredTextDrawable(helper.getView(R.id.newMaintainHead),
                String.valueOf(firstChar));
        textDrawable.setShape(1);
        textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), firstChar)));
        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(textDrawable)
                .placeholder(textDrawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into((ImageView) helper.getView(R.id.newMaintainHead));
    }

    /**
     * Header ids are 1 when the visit time is empty, 0 when it cannot be parsed, and otherwise the
     * day's midnight timestamp, so all records of one day share an id.
     */
    @Override
    public long getHeaderId(int position) {
        Reserve item = getItem(position);
        if (StringUtils.isEmpty(item.getVisitTime())) {
            return 1;
        }

        try {
            return dateFormat.parse(item.getVisitTime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The root of view_header must be a TextView, because bindHeader casts itemView to one.
     */
    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder viewHolder, int position) {
        TextView tv = (TextView) viewHolder.itemView;
        Reserve item = getItem(position);
        // The header text is the relative-date label DateUtils builds from the visit time of the
        // item at that position.
        tv.setText(DateUtils.getInstance("").getRelativeDateLabel(item.getVisitTime()));
    }
}
