/*
 * Binds member search results into list rows whose info line depends on a display mode, set in the
 * constructor or by setMode. convert sets the name and an on-leave marker. One switch case then
 * fills the card, person and time fields for modes 0 to 5, and last it loads a circular avatar
 * over a coloured letter badge. setFilterType stores a value and redraws the list, while setMode
 * changes only the mode used by later binds.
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
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class MemberSearchAdapter3 extends BaseQuickAdapter<Member> {
    private int mode;//显示模式0-5，决定卡片信息行显示的内容


    /**
     * Any mode outside 0 to 5 matches no case, so searchCard, searchCoach and searchTime keep
     * whatever a recycled view last showed.
     */
    public MemberSearchAdapter3(int mode) {
        this.mode = mode;
    }

    private int filterType;

    /**
     * notifyDataSetChanged makes every visible row bind again.
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
        notifyDataSetChanged();
    }

    /**
     * No refresh happens here, so rows already on screen keep the old mode until they are bound
     * again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, Member item, int position) {
        // The badge letter is '1' for an empty name; otherwise it is the first character of the
        // uppercased PinyinHelper result for the name's first character.
        char headLetter = '1';
        if (!StringUtils.isEmpty(item.getMemberName())) {
            headLetter = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        }
        // The marker text is fixed, and the marker is shown only when isLeave is exactly 1.
        holder.setText(R.id.searchName, item.getMemberName()).setVisible(R.id.searchNameType, item.getIsLeave() == 1).setText(R.id.searchNameType, "(请假中)");
        // Each case sets searchTime's visibility itself. Mode 1 hides it, and a view bound in mode
        // 1 can be reused after setMode switches to another mode.
        switch (mode) {
            case 0:
                String record = "";
                // record stays empty for card types other than 0, 1 and 2, and the card name then
                // shows with no separator. Example: cardType 1 with surplusTimes 5 gives cardName
                // + " | 还剩下5次"; cardType 2 uses cardBalance with 元.
                switch (item.getCardType()) {
                    case 0:
                        record = item.getEndTime() + "";
                        break;
                    case 1:
                        record = "还剩下" + item.getSurplusTimes() + "次";
                        break;
                    case 2:
                        record = "还剩下" + item.getCardBalance() + "元";
                        break;
                }
                holder.setText(R.id.searchCard, item.getCardName() + (StringUtils.isEmpty(record) ? "" : " | " + record))
                        .setText(R.id.searchCoach, item.getAdviserName())
                        .setText(R.id.searchTime, item.getCreateTime())
                        .setVisible(R.id.searchTime, true);
                break;
            case 1:
                // Mode 1 shows vo and the coach instead of the adviser, and it leaves searchTime's
                // text untouched while hiding it.
                holder.setText(R.id.searchCard, item.getVo())
                        .setText(R.id.searchCoach, item.getCoachName())
                        .setVisible(R.id.searchTime, false);
                break;
            case 2:
                holder.setText(R.id.searchCard, item.getChannel())
                        .setText(R.id.searchCoach, item.getAdviserName())
                        .setText(R.id.searchTime, item.getCreateTime())
                        .setVisible(R.id.searchTime, true);
                break;
            case 3:
                holder.setText(R.id.searchCard, item.getCardName() + " | 会员卡余额:" + item.getCardBalance())
                        .setText(R.id.searchCoach, item.getAdviserName())
                        .setText(R.id.searchTime, item.getCreateTime())
                        .setVisible(R.id.searchTime, true);
                break;
            case 4:
                holder.setText(R.id.searchCard, item.getCardName() + " | 押金:" + item.getBailAmount())
                        .setText(R.id.searchCoach, item.getAdviserName())
                        .setText(R.id.searchTime, item.getCreateTime())
                        .setVisible(R.id.searchTime, true);
                break;
            case 5:
                // Each deposit is appended only when its amount is non-empty. Example:
                // adviserAmount "100" with coachAmount "200" gives cardName + " | 会籍定金:100 |
                // 私教定金:200". An empty coachAmount ends the text after 100, and with both empty
                // only cardName shows.
                String ads = StringUtils.isEmpty(item.getAdviserAmount()) ? "" : " | 会籍定金:" + item.getAdviserAmount();
                String cos = StringUtils.isEmpty(item.getCoachAmount()) ? ads : ads + " | 私教定金:" + item.getCoachAmount();
                holder.setText(R.id.searchCard, item.getCardName() + cos)
                        .setText(R.id.searchCoach, item.getAdviserName())
                        .setText(R.id.searchTime, item.getCreateTime())
                        .setVisible(R.id.searchTime, true);
                break;
        }
        // The same badge is Glide's placeholder and error image, so the letter stays when the
        // avatar is missing or fails to load.
        CenteredTextDrawable drawable = new CenteredTextDrawable(holder.getView(R.id.searchHead), String.valueOf(headLetter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), headLetter)));
        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(drawable)
                .placeholder(drawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into((ImageView) holder.getView(R.id.searchHead));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_coach_search;
    }
}
