/*
 * Lists shops with their sale amount to two decimals and a circular bar sized against the largest
 * sale.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.ShopSale;
import org.selvivik.gym.utils.view.MyCircleBar;

public class ShopIncomeAdapter extends BaseQuickAdapter<ShopSale> {

	private float mMaxSale;

	public float getMaxSale() {
		return mMaxSale;
	}

	/**
	 * Returns the adapter for chaining and does not redraw the rows, so set the maximum before the
	 * rows bind or refresh afterwards.
	 */
	public ShopIncomeAdapter setMaxSale(float maxSale) {
		this.mMaxSale = maxSale;
		return this;
	}


	@Override
	protected void convert(BaseViewHolder holder, ShopSale shop, int position) {
		holder.setText(R.id.tvShopName,shop.getShopName())
				.setText(R.id.tvShopSale,String.format("%.2f",shop.getSaleAmount()));
		MyCircleBar circleBar = (MyCircleBar) holder.getView(R.id.cbShop);
		// Bar fraction is sale over the largest sale, e.g. 50 / 200 = 0.25. A zero max shows an
		// empty bar.
		circleBar.setmBarProgress(mMaxSale == 0 ? 0 : (float) shop.getSaleAmount() / mMaxSale);


	}

	@Override
	public int getItemLayoutId() {
		return R.layout.list_item_chain_income;
	}


}
