/*
 * Lists Member rows for venue reminders, where the type given to the constructor picks the detail
 * line shown after the card name. Type 0 shows days until a birthday, 1 days without sign-in, 2
 * days without upkeep, 3 card expiry or what remains on the card, and 4 days until leave ends.
 * Each row also shows the name, a member icon for member types above 1, a tappable venueBtn
 * control, and a Glide head image with a coloured initial-letter placeholder.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.StringUtils;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class MemberVenueAdapter extends BaseQuickAdapter<Member> {
    private int type = 0;

    public MemberVenueAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_venue;
    }

    @Override
    protected void convert(BaseViewHolder helper, Member item, int position) {
        char letter;
        if (StringUtils.isEmpty(item.getMemberName())) {
            letter = '1';
        } else {
            // The same first-letter rule picks both the placeholder text and its colour, and an
            // empty name falls back to '1'.
            letter = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        }
        helper.setText(R.id.venueName, item.getMemberName()).setVisible(R.id.memberIcon, item.getMemberType() > 1);
        // Registers venueBtn so that its taps are reported through the adapter's child click
        // listener.
        helper.addOnClickListener(R.id.venueBtn);
        CenteredTextDrawable drawable = new CenteredTextDrawable(helper.getView(R.id.venueHead), String.valueOf(letter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), letter)));
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator())).error(drawable).placeholder(drawable).transform(new CircleTransform(context)).into((ImageView) helper.getView(R.id.venueHead));
        switch (this.type) {
            case 0:
                helper.setText(R.id.venuePhone, item.getCardName() + " | " + item.getDays() + "天后过生日");
                return;
            case 1:
                helper.setText(R.id.venuePhone, item.getCardName() + " | " + item.getDays() + "天未签到");
                return;
            case 2:
                helper.setText(R.id.venuePhone, item.getCardName() + " | " + item.getDays() + "天未维护");
                return;
            case 3:
                String title = item.getCardName() + " | ";
                // For type 3 the card type decides the rest of the line: 0 shows days until the
                // card expires, 1 the remaining visits, and 2 the remaining balance in yuan. Any
                // other card type leaves only the card name and the separator. For example, card
                // type 1 with 5 visits left gives the card name, " | ", then the remaining-count
                // text containing 5.
                switch (item.getCardType()) {
                    case 0:
                        title = title + item.getDays() + "天后卡到期";
                        break;
                    case 1:
                        title = title + "还剩下" + item.getSurplusTimes() + "次";
                        break;
                    case 2:
                        title = title + "还剩下" + item.getCardBalance() + "元";
                        break;
                }
                helper.setText(R.id.venuePhone, title);
                return;
            case 4:
                helper.setText(R.id.venuePhone, item.getCardName() + " | " + item.getDays() + "天后请假到期");
                return;
            // A type outside 0 to 4 sets no venuePhone text in this bind.
            default:
                return;
        }
    }
}
