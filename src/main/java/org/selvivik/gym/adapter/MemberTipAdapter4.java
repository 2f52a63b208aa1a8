/*
 * Shows MemberTip leave records as rows grouped under sticky date headers. convert fills each row
 * with the name, member icon, a leave description, the creation time and an avatar that falls back
 * to a letter drawable. getHeaderId turns the date part of the creation time into a number, so
 * rows from the same day share one header. onBindHeaderViewHolder labels that header with a
 * relative date taken from the row's creation time. hideTip, fixed at construction, hides the tip
 * marker on every row.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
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
import org.selvivik.gym.entity.MemberTip;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class MemberTipAdapter4 extends BaseQuickAdapter<MemberTip> implements StickyHeaderAdapter<BaseViewHolder> {

    /**
     * DateFormat.parse(String) stops after the date and ignores trailing text such as a time, so
     * two creation times on the same day give the same header id.
     */
    private SimpleDateFormat dateFormat;
	/**
	 * When true, the tip marker is hidden whatever the flag is.
	 */
	private boolean hideTip;
	
    public MemberTipAdapter4(boolean hideTip){
		this.hideTip = hideTip;
		dateFormat=new SimpleDateFormat("yyyy-MM-dd");
	}
    
    @Override
    protected void convert(BaseViewHolder helper, MemberTip item,int position) {
        char prefix;
        if (StringUtils.isEmpty(item.getMemberName()))
            prefix = '1';
        else
            prefix = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);


        helper.setText(R.id.tipName, item.getMemberName())
        	  .setVisible(R.id.memberIcon, item.getMemberType() > 1)
			  .setText(R.id.tipChannel, (item.getLeaveType()==0?"无理由":"有理由") + "请假" + item.getLeaveDays() + "天")
				.setText(R.id.tipDesc, item.getCreateTime())
				.setVisible(R.id.tip, !hideTip && item.getFlag() == 0);


        CenteredTextDrawable textDrawable = new CenteredTextDrawable(helper.getView(R.id.tipHead), String.valueOf(prefix));
        textDrawable.setShape(1);
        textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), prefix)));

        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(textDrawable)
                .placeholder(textDrawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into((ImageView) helper.getView(R.id.tipHead));
    }
    
    @Override
    public long getHeaderId(int position) {
    	MemberTip tip = getItem(position);
    	// All rows with an empty creation time share header id 1.
    	if(StringUtils.isEmpty(tip.getCreateTime())){
    		return 1;
    	}else{
    		try {
				// The id is the parsed date's millisecond value, which is midnight in the default
				// time zone.
				return dateFormat.parse(tip.getCreateTime()).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
				// Every unparseable creation time falls into the same header, id 0.
				return 0;
			}
    	}
    	
    }

	@Override
	public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		// Inflated against the parent without attaching, so the parent's layout params apply to
		// the header.
		View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
		return new BaseViewHolder(headerView);
	}

	@Override
	public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
		// The header layout's root must be a TextView, because the item view is cast to one.
		TextView textView = (TextView) holder.itemView;
		MemberTip tip = getItem(position);

		DateUtils dateUtils = DateUtils.getInstance("");
		// The label uses the full creation time text, while the header id uses only its date part.
		textView.setText(dateUtils.getRelativeDateLabel(tip.getCreateTime()));
	}

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_tip;
    }

}
