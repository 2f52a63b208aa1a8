/*
 * Binds CoachTurn rows to list_item_adviser_turn with an avatar, the member name, a check box
 * state and one summary line. The format of the summary line depends on the turnType given at
 * construction. For the avatar, a letter drawable built from the name serves as the Glide
 * placeholder and error image, and the loaded image passes through CircleTransform.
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
import org.selvivik.gym.entity.CoachTurn;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

/**
 * 学员转接
 */
public class CoachTurnAdapter extends BaseQuickAdapter<CoachTurn> {

    /**
     * Set once in the constructor and read only in convert, so every row of one adapter uses the
     * same summary format.
     */
    private int turnType;

    public CoachTurnAdapter(int turnType) {
        this.turnType = turnType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CoachTurn item, int position) {
        char firstLetter = StringUtils.isEmpty(item.getMemberName()) ? '1' : PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);

        CenteredTextDrawable drawable = new CenteredTextDrawable(helper.getView(R.id.turnHead), String.valueOf(firstLetter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), firstLetter)));
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator())).error(drawable).placeholder(drawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)}).into((ImageView) helper.getView(R.id.turnHead));

        // The check box is set from item.isChecked() on every bind, so a recycled row does not
        // keep the previous item's checked state.
        helper.setText(R.id.turnName, item.getMemberName())
                .setChecked(R.id.turnItemCheck, item.isChecked());
        // Types 0, 2 and 4 show total and remaining lesson counts. Types 1 and 3 show the card
        // name and days, so card A with 30 days gives A | 入会:30天. Any other turnType leaves
        // turnCard with whatever text the recycled view already held.
        switch (turnType) {
            case 0:
                helper.setText(R.id.turnCard, "总课时" + item.getTotalCount() + "  |  剩余课时 " + item.getSurplusCount());
                break;
            case 1:
                helper.setText(R.id.turnCard, item.getCardName() + " | " + "入会:" + item.getDays() + "天");
                break;
            case 2:
                helper.setText(R.id.turnCard, "总课时" + item.getTotalCount() + "  |  剩余课时 " + item.getSurplusCount());
                break;
            case 3:
                helper.setText(R.id.turnCard, item.getCardName() + " | " + "入会:" + item.getDays() + "天");
                break;
            case 4:
                helper.setText(R.id.turnCard, "总课时" + item.getTotalCount() + "  |  剩余课时 " + item.getSurplusCount());
                break;
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_adviser_turn;
    }
}
