/*
 * Lists report flows as rows grouped under sticky day headers. Each row shows the operator with
 * the HH:mm time, the member name, the amount labelled by payment method, and a business-type
 * label built from typeNames. getHeaderId and bindHeader both read the leading yyyy-MM-dd of
 * saleTime, so the id that groups rows and the title shown on their header come from the same day.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.ReportFlow;

public class OperateTipAdapter9 extends BaseQuickAdapter<ReportFlow> implements StickyHeaderAdapter {

	/**
	 * Indexed by the ReportFlow type, so a type must be 0 to 10; in convert the label for index 8
	 * is replaced by a deposit label.
	 */
	private String[] typeNames = {"办卡", "续卡", "升级", "补卡", "转卡", "充值", "课程销售", "商品销售", "定金","手环租赁","手环押金"};
	private Map<String,OperateTimeVo> operateTimes;
	private int filterType;
	private String filterName;

	private SimpleDateFormat dateFormat;

	public OperateTipAdapter9(int channelType) {
		this.filterType = channelType;
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		return createHeaderHolder(parent);
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHeader((BaseViewHolder) holder, position);
	}

	public void setFilter(int channelType, String channelName) {
		this.filterType = channelType;
		this.filterName = channelName;
		notifyDataSetChanged();
	}

	public void setOperateTimes(Map<String, OperateTimeVo> operateTimes) {
		this.operateTimes = operateTimes;
	}

	@Override
	protected void convert(BaseViewHolder holder, ReportFlow saleFlow, int position) {
		// substring(11, 16) takes the HH:mm part of "yyyy-MM-dd HH:mm:ss", so a non-empty saleTime
		// must be at least 16 characters long.
		holder.setText(R.id.tipTopDesc, "操作人:" + saleFlow.getOperatorName()+" "+(StringUtils.isEmpty(saleFlow.getSaleTime()) ? "" : saleFlow.getSaleTime().substring(11, 16)))
				.setText(R.id.tipChannel,saleFlow.getMemberName())
				.setTextColor(R.id.tipChannel, Color.parseColor("#1e2331"))
				.setVisible(R.id.tipHeadRl,false);

				// payType 0 to 5 picks the payment-method label placed before the amount, e.g. 4
				// gives 微信: followed by the amount; any other value sets no text here.
				switch (saleFlow.getPayType()){
					case 0:
						holder.setText(R.id.tipDesc, "现金:"+saleFlow.getSaleAmount());
						break;
					case 1:
						holder.setText(R.id.tipDesc, "会员卡:"+saleFlow.getSaleAmount());
						break;
					case 2:
						holder.setText(R.id.tipDesc, "银行卡:"+saleFlow.getSaleAmount());
						break;
					case 3:
						holder.setText(R.id.tipDesc, "支付宝:"+saleFlow.getSaleAmount());
						break;
					case 4:
						holder.setText(R.id.tipDesc, "微信:"+saleFlow.getSaleAmount());
						break;
					case 5:
						holder.setText(R.id.tipDesc, "混合支付:"+saleFlow.getSaleAmount());
						break;
				}


		// Types 0 to 4 append the card name, 6 the course name, and 9 and 10 the bracelet, e.g.
		// type 6 gives 课程销售 | followed by the course name. Types 5 and 7 keep the bare type name.
		// Type 8 drops the name and uses 会籍定金 when depositType is 0 and 私教定金 otherwise.
		StringBuilder name = new StringBuilder(typeNames[saleFlow.getType()]);
		switch (saleFlow.getType()) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				name.append(" | ").append(saleFlow.getCardName());
				break;
			case 6:
				name.append(" | ").append(saleFlow.getCourseName());
				break;
			case 8:
				name = new StringBuilder(saleFlow.getDepositType() == 0 ? "会籍定金" : "私教定金");
				break;
			case 9:
            case 10:
                name.append(" | ").append(saleFlow.getBracelet());
                break;
		}
		holder.setText(R.id.tipName, name.toString());
	}

	@Override
	public long getHeaderId(int position) {
		ReportFlow saleFlow = getItem(position);
		if (StringUtils.isEmpty(saleFlow.getSaleTime()))
			return 1L;
		try {
			// parse reads only the leading date and ignores the time, so every flow of one day
			// yields the same id; an empty time gives 1 and an unparsable one gives 0.
			return dateFormat.parse(saleFlow.getSaleTime()).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public BaseViewHolder createHeaderHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
		return new BaseViewHolder(view);
	}

	public void bindHeader(BaseViewHolder holder, int position) {
		ReportFlow saleFlow = getItem(position);
		// The first ten characters are the yyyy-MM-dd shown as the group title, the same day that
		// getHeaderId groups by.
		holder.setText(R.id.group, StringUtils.isEmpty(saleFlow.getSaleTime()) ? "" : saleFlow.getSaleTime().substring(0, 10));
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.list_item_operate_tip;
	}
}
