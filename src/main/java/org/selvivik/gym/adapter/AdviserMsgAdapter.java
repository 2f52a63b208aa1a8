/*
 * Binds adviser message rows: each row shows the member name, the adviser name, a detail line and
 * a time, plus a round avatar that falls back to a coloured initial. The type passed to the
 * constructor decides which detail text is shown and whether the avatar block and the phone button
 * stay. convert sets the shared texts first, and the switch then overwrites them for each type.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.StringUtils;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.AdviserMsg;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

/**
 * 顾问消息
 */
public class AdviserMsgAdapter extends BaseQuickAdapter<AdviserMsg> {

    /**
     * Display mode fixed at construction. Only the constructor assigns it, so every row of one
     * adapter takes the same branch of the switch in convert.
     */
    private int type;

    public AdviserMsgAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_adviser_msg;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdviserMsg item, int position) {

        char firstChar;
        // A missing name falls back to the character '1', which still gives the avatar a letter to
        // draw and to look up a colour with.
        if (StringUtils.isEmpty(item.getMemberName())) {
            firstChar = '1';
        } else {
            // Otherwise the initial is the first character of the PinyinHelper result for the
            // name's first character, upper-cased.
            firstChar = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        }
        helper.setText(R.id.msgName, item.getMemberName())
                .setText(R.id.msgNameRight, "会籍顾问：" + item.getAdviserName())
                .setText(R.id.msgDetail, item.getChannel())
                .setText(R.id.msgDetailRight, item.getCreateTime());

        // Marks the phone view as a clickable child of the row. In modes 1 to 4 the same view
        // shows an arrow icon instead.
        helper.addOnClickListener(R.id.msgPhone);

        // One drawable serves as both placeholder and error image, so the avatar shows the initial
        // while loading and whenever the image cannot be loaded.
        CenteredTextDrawable textDrawable = new CenteredTextDrawable(helper.getView(R.id.msgHead),
                String.valueOf(firstChar));
        textDrawable.setShape(1);
        // The background colour is looked up from the initial, so members with the same initial
        // get the same colour.
        textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), firstChar)));
        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(textDrawable)
                .placeholder(textDrawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into((ImageView) helper.getView(R.id.msgHead));

        // Modes 1 to 4 hide the avatar block and swap the phone icon for an arrow. Mode 0 and
        // unknown modes keep both.
        switch (type) {
            case 0:
                helper.setText(R.id.msgDetail, item.getChannel())
                        .setText(R.id.msgDetailRight, item.getCreateTime());
                break;
            case 1:
                helper.setText(R.id.msgDetail, item.getChannel())
                        .setText(R.id.msgDetailRight, item.getCreateTime())
                        .setVisible(R.id.msgHeadll, false)
                        .setImageResource(R.id.msgPhone, R.drawable.right_black_icon);

                break;
            case 2:
                helper.setText(R.id.msgDetail, item.getCardName())
                        .setText(R.id.msgDetailRight, item.getCreateTime())
                        .setVisible(R.id.msgHeadll, false)
                        .setImageResource(R.id.msgPhone, R.drawable.right_black_icon);

                break;
            case 3:
                // Builds the transfer text, and a zero count is left out: fromMemberName "A" with
                // 3 record times and 0 record days gives "从A转出3次".
                String res = "从" + item.getFromMemberName() + "转出";
                if (item.getRecordTimes() > 0) {
                    res += item.getRecordTimes() + "次";
                }
                if (item.getRecordDays() > 0) {
                    res += item.getRecordDays() + "天";
                }
                helper.setText(R.id.msgDetail, res)
                        .setText(R.id.msgDetailRight, item.getCreateTime())
                        .setVisible(R.id.msgHeadll, false)
                        .setImageResource(R.id.msgPhone, R.drawable.right_black_icon);

                break;
            case 4:
                // leaveType 0 gets the "[无理由]" tag and any other value gets "[有理由]"; leaveType 1
                // with 7 leave days shows "[有理由]7天".
                String desc = item.getLeaveType() == 0 ? "[无理由]" : "[有理由]";
                helper.setText(R.id.msgDetail, desc + item.getLeaveDays() + "天")
                        .setText(R.id.msgDetailRight, item.getCreateTime())
                        .setVisible(R.id.msgHeadll, false)
                        .setImageResource(R.id.msgPhone, R.drawable.right_black_icon);

                break;
            default:
                break;
        }
    }

}
