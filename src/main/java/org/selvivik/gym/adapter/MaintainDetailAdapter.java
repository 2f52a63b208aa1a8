/*
 * Binds MaintainDetail records to rows showing the member's name, an avatar and a status line
 * whose wording depends on type. The avatar falls back to a round, coloured letter drawable built
 * from the name. type is set at construction and changed through setType, which rebinds the rows.
 * The phone control is registered for child clicks and made visible on each bind.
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
import org.selvivik.gym.entity.MaintainDetail;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class MaintainDetailAdapter extends BaseQuickAdapter<MaintainDetail> {


    /**
     * Values 0, 1 and 2 pick the status text in convert; any other value sets no status text, so a
     * recycled row keeps whatever it showed before.
     */
    private int type;

    public MaintainDetailAdapter(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainDetail item, int position) {

        char prefix;
        // An empty name uses '1' as the letter; otherwise the first character goes through
        // PinyinHelper and the first character of the upper-cased result is used.
        if (StringUtils.isEmpty(item.getMemberName()))
            prefix = '1';
        else
            prefix = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);

        helper.setText(R.id.maintainName, item.getMemberName())
                .setVisible(R.id.memberIcon, item.getMemberType() > 1);

        helper.addOnClickListener(R.id.maintainPhone);
        helper.setVisible(R.id.maintainPhone, true);

        // The same drawable serves as placeholder and error image, so a missing or failing avatar
        // still shows the letter.
        CenteredTextDrawable textDrawable = new CenteredTextDrawable(helper.getView(R.id.maintainHead), String.valueOf(prefix));
        textDrawable.setShape(1);
        // The background colour is looked up by the letter and parsed as a colour string.
        textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), prefix)));

        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(textDrawable)
                .placeholder(textDrawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into((ImageView) helper.getView(R.id.maintainHead));

        switch (type) {
            case 0:
                // Channel "walk-in" with 12 days gives "walk-in | 12天未维护".
                helper.setText(R.id.maintainCard, item.getChannel() + " | " + item.getDays()+"天未维护");
                break;
            case 1:
                helper.setText(R.id.maintainCard, item.getChannel()+" | "+item.getCreateTime());
                // Only type 1 hides the phone control. Every bind makes it visible first.
                helper.setVisible(R.id.maintainPhone,false);
                break;
            case 2:
                // Channel "walk-in" with 5 days gives "walk-in | 进入公共池5天".
                helper.setText(R.id.maintainCard, item.getChannel() + " | 进入公共池" + item.getDays()+"天");
                break;
        }
    }

    public void setType(int type) {
        this.type = type;
        // Rebinds every row so the new type's wording and phone visibility apply at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_maintain_detail;
    }
}
