/*
 * Records one stock operation for the goods passed as "goods" and shows that goods' current stock
 * count. The quantity is entered through InputTextActivity (request 10001) and the operation type
 * comes from three radio buttons. saveStockRecord sends goods id, type code and count to the
 * server, then closes with RESULT_OK on success; the StockDay screens refresh when they get that
 * result.
 */
package org.selvivik.gym.ui.customer.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.StringUtils;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.GoodsApi;
import org.selvivik.gym.entity.Goods;

public class StockActivity extends OldBaseActivity implements View.OnClickListener {

	private TextView stockCountText;
	private RadioButton onlyRadio, outRadio,returnsRadio;
	private RadioGroup stockTypeGroup;
	private TextView numberText;// 数量
	private RelativeLayout numberButton;
	private Button confirmButton;
	private Goods goods;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Read before super.onCreate; initMenu and initViews dereference goods, so the "goods"
		// extra must be present.
		goods = (Goods) getIntent().getSerializableExtra("goods");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stockgoods);
	}

	@Override
	public void initMenu() {
		setTitle2(goods.getGoodsName());
		setNavigationIcon(R.drawable.return_back);

	}



	@Override
	public void initViews() {
		stockCountText = (TextView) findViewById(R.id.stockGoodsCount);
		onlyRadio = (RadioButton) findViewById(R.id.rbStockOnly);
		outRadio = (RadioButton) findViewById(R.id.rbStockOut);
		returnsRadio = (RadioButton) findViewById(R.id.rbStockReturns);
		stockTypeGroup = (RadioGroup) findViewById(R.id.rbStockGroup);
		numberText = (TextView) findViewById(R.id.stockGoodsNumText);
		numberButton = (RelativeLayout) findViewById(R.id.stockGoodsNumBtn);
		confirmButton = (Button) findViewById(R.id.stockGoodsBtn);
		stockCountText.setText(goods.getBataiStockCount() + "");

		confirmButton.setOnClickListener(this);
		numberButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.stockGoodsBtn:
			saveStockRecord();
			break;
		case R.id.stockGoodsNumBtn:
			Intent numberInput = new Intent(this, InputTextActivity.class);
			numberInput.putExtra("title", "数量");
			numberInput.putExtra("hint", "请输入操作数量");
			numberInput.putExtra("type", 2);
			// The current quantity text is passed in so the input screen starts from it.
			numberInput.putExtra("text", numberText.getText());
			startActivityForResult(numberInput, 10001);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK is taken as the quantity, whatever the request code; only request 10001 is
		// started here. The entered text is expected under "resultText".
		if (resultCode == RESULT_OK) {
			String result = data.getStringExtra("resultText");
			numberText.setText(result);
		}
	}

	private void saveStockRecord() {
		// An empty quantity stops with a toast and sends nothing.
		if (StringUtils.isEmpty(numberText.getText().toString())) {
			showToast("请输入数量");
			return;
		} else {

			int count = Integer.parseInt(numberText.getText().toString());
			int type;
			// Type codes: the "only" radio gives 0, the "out" radio gives 1, and anything else
			// (the returns radio, or nothing checked) gives 2.
			if (onlyRadio.isChecked()) {
				type = 0;
			} else if (outRadio.isChecked()) {
				type = 1;
			} else {
				type = 2;
			}

			GoodsApi.saveStockGoodsRecord(this, goods.getGoodsId(), type, count, new ApiClient.Callback() {

				@Override
				public void onFinish() {
					super.onFinish();
					loadingDialog.dismiss();
				}

				@Override
				public void onStart(final Request request) {
					super.onStart(request);
					loadingDialog.show();
				}

				// Success shows a toast and finishes with RESULT_OK, which makes the calling
				// StockDay screen reload.
				@Override
				public void onSuccess(final JSONObject response) {
					showToast("保存成功");
					setResult(RESULT_OK);
					finish();
				}

				@Override
				public void onError(final Throwable error) {}
			});

		}
	}

}
