/*
 * Binds member transfer notices under sticky date headers. Each row shows the member name, a
 * member-type icon, an unread marker unless in read mode, the transfer time and card name, and a
 * circular head image whose placeholder is a coloured letter drawable. getHeaderId turns each
 * createTime into epoch millis using the yyyy-MM-dd format, so rows from the same day share a
 * header, and bindHeader labels it with a relative date text.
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
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.MemberTip;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class MemberTipAdapter2 extends BaseQuickAdapter<MemberTip> implements StickyHeaderAdapter {
    /**
     * When true, unread markers stay hidden on every row.
     */
    private boolean readMode;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((BaseViewHolder) holder, position);
    }

    public MemberTipAdapter2(boolean readMode) {
        this.readMode = readMode;
        // parse reads only the leading yyyy-MM-dd, so a createTime with a time part still parses
        // to the start of its day.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    private SimpleDateFormat dateFormat;

    @Override
    protected void convert(BaseViewHolder helper, MemberTip item, int position) {
        // An empty name yields '1'; otherwise the first character goes through PinyinHelper, is
        // upper-cased and its first character is taken, and that letter picks both the drawable
        // text and its background colour.
        char letter = StringUtils.isEmpty(item.getMemberName()) ? '1' : PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        helper.setText(R.id.tipName, item.getMemberName())
                .setVisible(R.id.memberIcon, item.getMemberType() > 1)
                .setVisible(R.id.tip, !readMode && item.getReadFlag() == 0)
                .setText(R.id.tipDesc, "转出时间:" + item.getCreateTime())
                .setText(R.id.tipChannel, item.getCardName());
        // INVISIBLE hides tipRight while keeping its space in the layout.
        helper.getView(R.id.tipRight).setVisibility(View.INVISIBLE);

        // The letter drawable acts as both placeholder and error image, so a missing or failed
        // avatar still shows a coloured initial.
        CenteredTextDrawable textDrawable = new CenteredTextDrawable(helper.getView(R.id.tipHead), String.valueOf(letter));
        textDrawable.setShape(1);
        textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), letter)));
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator())).error(textDrawable).placeholder(textDrawable)
                .transform(new CircleTransform(context))
                .into((ImageView) helper.getView(R.id.tipHead));
    }

    @Override
    public long getHeaderId(int position) {
        // A position at or past data.size() is moved to data.size() minus the header and footer
        // counts, and if that is negative the id is 0. For example, with 5 items, one header and
        // no footer, position 7 becomes 4.
        if (position >= data.size()) position = data.size() - getHeaderLayoutCount() - getFooterLayoutCount();
        if (position < 0)
            return 0L;
        else {
            MemberTip memberTip = getItem(position);
            // An empty createTime groups under id 1 and an unparseable one under id 0, keeping
            // both apart from real day ids.
            if (StringUtils.isEmpty(memberTip.getCreateTime())) {
                return 1L;
            } else {
                try {
                    return dateFormat.parse(memberTip.getCreateTime()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0L;
                }
            }
        }
    }

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder headerHolder, int position) {
        TextView textView = (TextView) headerHolder.itemView;
        MemberTip memberTip = getItem(position);
        // The header text is the library's relative date label for the createTime of the item at
        // this position.
        String dateStr = DateUtils.getInstance("").getRelativeDateLabel(memberTip.getCreateTime());
        textView.setText(dateStr);
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_tip;
    }
}
