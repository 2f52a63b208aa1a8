/*
 * Lets the user create a new card category or edit an existing one, then submits it through
 * CardCategoryApi. The launching intent's categoryId decides the mode: -1 means add, and any other
 * value makes initViews call loadCardDetail, which fills the form from the server's Card. Each
 * field row opens an input screen with startActivityForResult, and onActivityResult writes the
 * returned text back into the matching TextView, chosen by request code. saveCard reads every
 * TextView, validates by card type 0, 1 or 2, and calls either addCardCategory or
 * updateCardCategory. The delete menu action and the save button both reload the detail first if
 * the card has not loaded yet.
 */
package org.selvivik.gym.ui.operate.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.ui.JobPickerDialog;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.CardCategoryApi;
import org.selvivik.gym.adapter.ConsumeTypeAdapter;
import org.selvivik.gym.entity.Card;
import org.selvivik.gym.entity.CardConsumeType;
import org.selvivik.gym.utils.view.SwitchButton;
import org.selvivik.gym.vo.ConsumeType;

public class CardAddActivity extends OldBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Request codes passed to startActivityForResult; onActivityResult tells the edited field
	 * apart only by these, so each value must differ from the others.
	 */
	private static final int REQUEST_TRANSFORM_PRICE = 9010;
	private static final int REQUEST_REPAIR_PRICE = 9011;
	private static final int REQUEST_CONSUME_TYPE = 9012;
	private static final int REQUEST_BEGIN_MONEY = 7777;
	private static final int REQUEST_NAME = 9001;
	private static final int REQUEST_PRICE = 9003;
	private static final int REQUEST_TIMES = 9004;
	private static final int REQUEST_EFFECTIVE = 9005;
	private static final int REQUEST_MAX_LEAVE_DAYS = 9006;
	private static final int REQUEST_MIN_ONCE_LEAVE_DAYS = 9007;
	private static final int REQUEST_RULE = 9008;
	private static final int REQUEST_COMMON_USE_FEE = 9009;

	/**
	 * -1 marks add mode; any other value is the id of the category being edited, sent to the get,
	 * update and delete calls.
	 */
	private int categoryId = -1;

	private JobPickerDialog typeDialog;
	/**
	 * Card type code 0, 1 or 2, used both for the server's card type and for the picker position;
	 * it stays -1 until a type is chosen or loaded, and saveCard refuses to save while it is -1.
	 */
	private int cardType = -1;
	/**
	 * 1 when the common-use switch is on, 0 otherwise; saveCard recomputes it from the switch
	 * before sending.
	 */
	private int commonUseOn = 1;
	/**
	 * One character per weekday index into ruleNames, as returned by RuleActivity, and sent
	 * unchanged on save; loading stores it as an empty string rather than null.
	 */
	private String limitRule = "";
	// Display names for each position of the limit rule string
	private String[] ruleNames = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
	/**
	 * Server copy of the edited category; it stays null until loadCardDetail succeeds, and the
	 * menu and save handlers use that to tell whether the form holds loaded values.
	 */
	private Card card;

	private ListView consumeListView;
	/**
	 * Created lazily, either when a loaded type-2 card has an item list or on the first
	 * consume-type result, so it may still be null when saving.
	 */
	private ConsumeTypeAdapter consumeAdapter;

	private TextView nameText;
	private TextView typeText;
	private TextView beginMoneyText;
	private TextView priceText;
	private TextView timesText;
	private TextView effectiveText;
	private TextView maxLeaveDaysText;
	private TextView minOnceLeaveDaysText;
	private TextView ruleText;
	
	/**
	 * Second view of the effective days; every write to effectiveText also writes here, so the two
	 * stay equal.
	 */
	private TextView validityText;

	private SwitchButton commonUseSwitch;
	private TextView commonUseFeeText;
	private TextView transformPriceText;
	private TextView repairPriceText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra leaves -1, which puts the screen in add mode.
		categoryId = getIntent().getIntExtra("categoryId", -1);
		
		setContentView(R.layout.activity_card_add);
	}

	@Override
	public void initMenu() {
		// Only edit mode gets a first menu item title, and onMenuOneClick handles that item as
		// delete.
		if (categoryId != -1) {
			setTitle2("");
			setMenuOneTitle("");
		} else {
			setTitle2("");
		}
		setNavigationIcon(R.drawable.return_back);
	}

	@Override
	public void onMenuOneClick(MenuItem item) {
		super.onMenuOneClick(item);

		// If the detail has not loaded yet, the load is retried instead of deleting, so delete
		// only runs once the card is shown.
		if (card == null) {
			loadCardDetail();
		} else {
			deleteCard();
		}
	}

	/**
	 * Deletes the category by categoryId while the loading dialog is shown; on success it returns
	 * RESULT_OK to the caller and closes.
	 */
	private void deleteCard() {
		CardCategoryApi.deleteCardCategory(this, categoryId,
				new ApiClient.Callback() {
					@Override
					public void onFinish() {
						super.onFinish();
						loadingDialog.dismiss();
					}

					@Override
					public void onStart(Request request) {
						super.onStart(request);
						loadingDialog.show();
					}

					@Override
					public void onSuccess(JSONObject res) {
						showToast("");
						setResult(RESULT_OK);
						finish();
					}

					@Override
					public void onError(Throwable t) {

					}
				});
	}

	@Override
	public void initViews() {
		consumeListView = (ListView) findViewById(R.id.consumeList);
		consumeListView.setOnItemClickListener(this);

		nameText = (TextView) findViewById(R.id.cardAddName);
		typeText = (TextView) findViewById(R.id.cardAddType);
		priceText = (TextView) findViewById(R.id.cardAddPrice);
		timesText = (TextView) findViewById(R.id.cardAddTimes);
		maxLeaveDaysText = (TextView) findViewById(R.id.cardAddMaxLeaveDay);
		effectiveText = (TextView) findViewById(R.id.cardAddEffective);
		minOnceLeaveDaysText = (TextView) findViewById(R.id.cardAddMinOnceLeaveDays);
		ruleText = (TextView) findViewById(R.id.cardAddRule);
		commonUseSwitch = (SwitchButton) findViewById(R.id.cardAddCommonUseBtn);
		commonUseFeeText = (TextView) findViewById(R.id.cardAddCommonUseFee);
		transformPriceText = (TextView) findViewById(R.id.cardAddTruansformPrice);
		
		validityText = (TextView) findViewById(R.id.cardEffective);
		repairPriceText = (TextView) findViewById(R.id.cardAddRepairPrice);

		findViewById(R.id.cardAddNameBtn).setOnClickListener(this);
		findViewById(R.id.cardAddTypeBtn).setOnClickListener(this);
		findViewById(R.id.cardAddPriceBtn).setOnClickListener(this);
		findViewById(R.id.cardAddTimesBtn).setOnClickListener(this);
		findViewById(R.id.cardAddEffectiveBtn).setOnClickListener(this);

		findViewById(R.id.cardEffectiveBtn).setOnClickListener(this);

		findViewById(R.id.cardAddMaxLeaveDayBtn).setOnClickListener(this);
		findViewById(R.id.cardAddMinOnceLeaveDaysBtn).setOnClickListener(this);
		findViewById(R.id.cardAddRuleBtn).setOnClickListener(this);
		findViewById(R.id.cardAddCommonUseFeeBtn).setOnClickListener(this);
		findViewById(R.id.cardAddTruansformPriceBtn).setOnClickListener(this);
		findViewById(R.id.cardAddRepairPriceBtn).setOnClickListener(this);

		findViewById(R.id.rlBeginMoney).setOnClickListener(this);
		findViewById(R.id.consumeAddBtn).setOnClickListener(this);
		beginMoneyText = (TextView) findViewById(R.id.tvBeginMoney);

		findViewById(R.id.btnSave).setOnClickListener(this);

		// In edit mode, fill the form from the server once all views are bound, since
		// loadCardDetail writes into them.
		if (categoryId != -1) {
			loadCardDetail();
		}
	}

	/**
	 * Fetches the category, maps its data object to Card with Jackson, and copies each field into
	 * the form; a missing data object or a mapping error leaves both the form and card unchanged.
	 */
	private void loadCardDetail() {
		CardCategoryApi.getCardCategoryInfo(this, categoryId,
				new ApiClient.Callback() {
					@Override
					public void onFinish() {
						super.onFinish();
						loadingDialog.dismiss();
					}

					@Override
					public void onStart(Request request) {
						super.onStart(request);
						loadingDialog.show();
					}

					@Override
					public void onSuccess(JSONObject res) {
						JSONObject data = res.optJSONObject("data");
						if (data != null) {
							try {
								card = JsonMapper.getMapper().readValue(data.toString(), Card.class);
								if (card != null) {
									nameText.setText(card.getCardName());

									cardType = card.getCardType();
									
									// 0 普通卡  1 次卡  2 计费卡
									switch (cardType) {
									case 0:
										typeText.setText("期限卡");
										
										// Types 0 and 1 show the normal section and hide the
										// type-2 section, and only type 1 shows the times row; the
										// type picker listener applies the same visibility sets.
										findViewById(R.id.llNomalCard).setVisibility(View.VISIBLE);
										findViewById(R.id.llNotNormal).setVisibility(View.GONE);
										findViewById(R.id.cardAddTimesBtn).setVisibility(View.GONE);
										priceText.setText(card.getCardPrice()+"");
										
										break;
									case 1:
										typeText.setText("次卡");

										findViewById(R.id.llNomalCard).setVisibility(View.VISIBLE);
										findViewById(R.id.llNotNormal).setVisibility(View.GONE);
										findViewById(R.id.cardAddTimesBtn).setVisibility(View.VISIBLE);
										priceText.setText(card.getCardPrice()+"");
										
										break;
									case 2:
										typeText.setText("充值消费卡");

										findViewById(R.id.llNomalCard).setVisibility(View.GONE);
										findViewById(R.id.llNotNormal).setVisibility(View.VISIBLE);
										priceText.setText(card.getCardPrice()+"");
										// A type-2 card keeps its starting balance in cardPrice,
										// so that value fills both the price and begin-money rows;
										// saveCard reads it back from begin money for this type.
										beginMoneyText.setText(card.getCardPrice()+"");
										
										if (card.getItemList() != null) {
											// A fresh adapter replaces any earlier one, so
											// repeated loads do not duplicate the items.
											consumeAdapter = new ConsumeTypeAdapter(CardAddActivity.this);
											consumeListView.setAdapter(consumeAdapter);
											for (CardConsumeType type : card.getItemList()) {
												consumeAdapter.addItem(new ConsumeType(type
														.getItemName(), type.getItemPrice()));
											}
										}
										
										break;
									default:
										break;
									}

									timesText.setText(card.getCardTimes()+"");

									maxLeaveDaysText.setText(card.getMaxLeaveDays() + "");
									effectiveText.setText(card.getEffectiveDays() + "");
									validityText.setText(card.getEffectiveDays() + "");
									minOnceLeaveDaysText.setText(card.getMinOnceLeaveDays()
											+ "");
									limitRule = card.getCardLimitRule();

									// A null or empty rule is normalised to an empty string, so
									// the value later passed to RuleActivity and the API is not
									// null.
									if (StringUtils.isEmpty(limitRule)) {
										limitRule = "";
									}

									if (!StringUtils.isEmpty(limitRule)) {
										String str = "";
										// Each character position is a weekday index into
										// ruleNames, and a '0' appends that day's name with no
										// separator; for example "0110111" adds the names at
										// indexes 0 and 3.
										for (int i = 0; i < limitRule.toCharArray().length; i++) {
											if (limitRule.toCharArray()[i] == '0') {
												str += ruleNames[i];
											}
										}
										ruleText.setText(str);
									}
									commonUseOn = card.getCommonUseOn();
									commonUseSwitch.setChecked(card.getCommonUseOn() == 1);
									commonUseFeeText.setText(card.getCommonUseFee() + "");
									transformPriceText.setText(card.getTruansformPrice() + "");
									repairPriceText.setText(card.getRepairPrice() + "");
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(Throwable t) {

					}
				});
	}

	@Override
	public void onClick(View v) {
		// One intent is prepared for InputTextActivity and filled per row with a title, a hint,
		// optional input type flags and the current text as the starting value; rows that open
		// other screens ignore it.
		Intent intent = new Intent();
		intent.setClass(this, InputTextActivity.class);

		switch (v.getId()) {
		case R.id.cardAddNameBtn:
			intent.putExtra("title", "");
			intent.putExtra("hint", "");
			intent.putExtra("text", nameText.getText().toString());
			startActivityForResult(intent, REQUEST_NAME);
			break;
		case R.id.cardAddPriceBtn:
			intent.putExtra("title", "");
			intent.putExtra("hint", "");
			// Money fields allow decimal numbers; the count and day fields below use
			// TYPE_CLASS_NUMBER alone.
			intent.putExtra("type", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			intent.putExtra("text", priceText.getText().toString());
			startActivityForResult(intent, REQUEST_PRICE);
			break;
		case R.id.cardAddTimesBtn:
			intent.putExtra("title", "");
			intent.putExtra("hint", "");
			intent.putExtra("type", InputType.TYPE_CLASS_NUMBER);
			intent.putExtra("text", timesText.getText().toString());
			startActivityForResult(intent, REQUEST_TIMES);
			break;
		// Both effective-days rows edit the same value and share one request code.
		case R.id.cardAddEffectiveBtn:
		case R.id.cardEffectiveBtn:
			intent.putExtra("title", "");
			intent.putExtra("hint", "\u8bf7\u8f93\u5165\u6709\u6548\u671f");
			intent.putExtra("type", InputType.TYPE_CLASS_NUMBER);
			intent.putExtra("text", effectiveText.getText().toString());
			startActivityForResult(intent, REQUEST_EFFECTIVE);
			break;
		case R.id.cardAddMaxLeaveDayBtn:
			intent.putExtra("title", "");
			intent.putExtra("hint", "\u8bf7\u8f93\u5165\u8bf7\u5047\u603b\u5929\u6570");
			intent.putExtra("type", InputType.TYPE_CLASS_NUMBER);
			intent.putExtra("text", maxLeaveDaysText.getText().toString());
			startActivityForResult(intent, REQUEST_MAX_LEAVE_DAYS);
			break;
		case R.id.cardAddMinOnceLeaveDaysBtn:
			intent.putExtra("title", "");
			intent.putExtra("hint", "\u8bf7\u8f93\u5165\u5355\u6b21\u8bf7\u5047\u6700\u5c0f\u5929\u6570");
			intent.putExtra("type", InputType.TYPE_CLASS_NUMBER);
			intent.putExtra("text", minOnceLeaveDaysText.getText().toString());
			startActivityForResult(intent, REQUEST_MIN_ONCE_LEAVE_DAYS);
			break;

		case R.id.cardAddRuleBtn:
			// Passes the current rule so RuleActivity starts from it; its result returns both the
			// raw rule and its display text.
			startActivityForResult(new Intent(this, RuleActivity.class)
					.putExtra("rule", limitRule), REQUEST_RULE);
			break;
		case R.id.cardAddCommonUseFeeBtn:
			intent.putExtra("title", "\u901a\u5e97\u5361\u624b\u7eed\u8d39");
			intent.putExtra("hint", "");
			intent.putExtra("type", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			intent.putExtra("text", commonUseFeeText.getText().toString());
			startActivityForResult(intent, REQUEST_COMMON_USE_FEE);
			break;
		case R.id.cardAddTruansformPriceBtn:
			intent.putExtra("title", "");
			intent.putExtra("hint", "\u8bf7\u8f93\u5165\u8f6c\u5361\u624b\u7eed\u8d39");
			intent.putExtra("type", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			intent.putExtra("text", transformPriceText.getText().toString());
			startActivityForResult(intent, REQUEST_TRANSFORM_PRICE);
			break;
		case R.id.cardAddRepairPriceBtn:
			intent.putExtra("title", "");
			intent.putExtra("hint", "\u8bf7\u8f93\u5165\u8865\u5361\u624b\u7eed\u8d39");
			intent.putExtra("type", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			intent.putExtra("text", repairPriceText.getText().toString());
			startActivityForResult(intent, REQUEST_REPAIR_PRICE);
			break;

		case R.id.cardAddTypeBtn:
			// The picker is built once and reused, and the selected position is taken directly as
			// the card type code.
			if (typeDialog == null) {
				List<String> types = new ArrayList<>();
				types.add("期限卡");
				types.add("次卡");
				types.add("充值消费卡");

				typeDialog = new JobPickerDialog(this, types);
				typeDialog.setListener(new JobPickerDialog.ItemClickListener() {
					@Override
					public void onItemSelected(int position) {
						cardType = position;

						switch (cardType) {
						case 0:
							typeText.setText("期限卡");
							break;
						case 1:
							typeText.setText("次卡");
							break;
						case 2:
							typeText.setText("充值消费卡");
							break;
						}
						
						// Toggles the sections for the chosen type the same way loadCardDetail
						// does for a loaded card.
						if (position == 0) {
							findViewById(R.id.llNomalCard).setVisibility(
									View.VISIBLE);
							findViewById(R.id.llNotNormal).setVisibility(
									View.GONE);
							findViewById(R.id.cardAddTimesBtn).setVisibility(
									View.GONE);
						} else if (position == 1) {
							findViewById(R.id.llNomalCard).setVisibility(
									View.VISIBLE);
							findViewById(R.id.llNotNormal).setVisibility(
									View.GONE);
							findViewById(R.id.cardAddTimesBtn).setVisibility(
									View.VISIBLE);
						} else if (position == 2) {
							findViewById(R.id.llNomalCard).setVisibility(
									View.GONE);
							findViewById(R.id.llNotNormal).setVisibility(
									View.VISIBLE);
							findViewById(R.id.cardAddTimesBtn).setVisibility(
									View.GONE);
						}
					}
				});
			}
			typeDialog.show();
			break;
		case R.id.consumeAddBtn:
			startActivityForResult(new Intent(this, ConsumeTypeActivity.class), REQUEST_CONSUME_TYPE);
			break;
		case R.id.btnSave:
			// In edit mode with no loaded card, the form lacks the server values, so they are
			// loaded instead of an update being sent from the blank form.
			if (categoryId != -1 && card == null) {
				loadCardDetail();
			} else {
				saveCard();
			}
			break;

		case R.id.rlBeginMoney:
			intent.putExtra("title", "\u8d77\u59cb\u6d88\u8d39\u91d1\u989d");
			intent.putExtra("hint", "");
			intent.putExtra("type", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			intent.putExtra("text", beginMoneyText.getText().toString());
			startActivityForResult(intent, REQUEST_BEGIN_MONEY);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Opens the editor with the row's position, so the result replaces that row instead of
		// appending a new one.
		ConsumeType consume = consumeAdapter.getItem(i);
		startActivityForResult(new Intent(this, ConsumeTypeActivity.class)
				.putExtra("position", i).putExtra("name", consume.getItemName())
				.putExtra("price", consume.getItemPrice()),
				REQUEST_CONSUME_TYPE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled input screens leave the form unchanged.
		if (resultCode == RESULT_OK) {
			// Read for every request; the rule and consume-type cases read their own extras
			// instead.
			String resultText = data.getStringExtra("resultText");
			switch (requestCode) {
			case REQUEST_NAME:
				nameText.setText(resultText);
				break;
			case REQUEST_PRICE:
				priceText.setText(resultText);
				break;
			case REQUEST_TIMES:
				timesText.setText(resultText);
				break;
			case REQUEST_EFFECTIVE:
				effectiveText.setText(resultText);
				validityText.setText(resultText);
				break;
			case REQUEST_MAX_LEAVE_DAYS:
				maxLeaveDaysText.setText(resultText);
				break;
			case REQUEST_MIN_ONCE_LEAVE_DAYS:
				minOnceLeaveDaysText.setText(resultText);
				break;
			case REQUEST_COMMON_USE_FEE:
				commonUseFeeText.setText(resultText);
				break;
			case REQUEST_RULE:
				limitRule = data.getStringExtra("rule");
				ruleText.setText(data.getStringExtra("ruleText"));
				break;
			case REQUEST_TRANSFORM_PRICE:
				transformPriceText.setText(resultText);
				break;
			case REQUEST_REPAIR_PRICE:
				repairPriceText.setText(resultText);
				break;
			case REQUEST_BEGIN_MONEY:
				beginMoneyText.setText(resultText);
				break;
			case REQUEST_CONSUME_TYPE:
				// The first consume type added on a new card creates the adapter here.
				if (consumeAdapter == null) {
					consumeAdapter = new ConsumeTypeAdapter(this);
					consumeListView.setAdapter(consumeAdapter);
				}
				int position = data.getIntExtra("position", -1);
				String consumeName = data.getStringExtra("name");
				// The price extra comes back as a string and is parsed to a float here.
				float consumePrice = Float.parseFloat(data.getStringExtra("price"));
				// A missing or -1 position appends a new item; any other value replaces the row at
				// that index.
				if (position != -1) {
					consumeAdapter.setItem(new ConsumeType(consumeName, consumePrice), position);
				} else {
					consumeAdapter.addItem(new ConsumeType(consumeName, consumePrice));
				}
				break;
			}
		}
	}

	/**
	 * Reads the form into local strings that shadow the fields, validates them for the chosen
	 * type, and sends an add or an update depending on categoryId; the first failing check shows a
	 * toast and stops.
	 */
	private void saveCard() {
		String nameText = this.nameText.getText().toString();
		String priceText = this.priceText.getText().toString();
		String timesText = this.timesText.getText().toString();
		String effectiveText = this.effectiveText.getText().toString();
		String maxLeaveDaysText = this.maxLeaveDaysText.getText().toString();
		String minOnceLeaveDaysText = this.minOnceLeaveDaysText.getText()
				.toString();
		String commonUseFeeText = this.commonUseFeeText.getText().toString();
		String transformPriceText = this.transformPriceText.getText()
				.toString();
		String repairPriceText = this.repairPriceText.getText().toString();

		// For type 2 the price sent is the begin-money value, matching how loadCardDetail fills
		// that row from cardPrice.
		if (cardType == 2) {
			priceText = this.beginMoneyText.getText().toString();
		}
		// Read from the switch at save time, so a toggle is picked up without a listener.
		commonUseOn = commonUseSwitch.isChecked() ? 1 : 0;
		/**
		 * 卡种   0 普通卡  1 次卡  2 计费卡
		 */
		if (cardType == -1) {
			showToast("");
			return;
		}

		if (StringUtils.isEmpty(nameText)) {
			showToast("");
			return;
		}

		if (StringUtils.isEmpty(priceText)) {
			showToast("");
			return;
		}

		// Stays empty for types 0 and 1; only type 2 fills it with the consume items serialised to
		// JSON.
		String items = "";
		
		switch (cardType) {
		case 0:
			if (StringUtils.isEmpty(effectiveText)) {
				showToast("\u8bf7\u586b\u5199\u6709\u6548\u671f");
				return;
			}
			if (StringUtils.isEmpty(maxLeaveDaysText)) {
				showToast("\u8bf7\u586b\u5199\u5141\u8bb8\u8bf7\u5047\u7684\u603b\u5929\u6570");
				return;
			}
			if (StringUtils.isEmpty(minOnceLeaveDaysText)) {
				showToast("");
				return;
			}

			break;
		// Type 1 needs the same fields as type 0 plus the use count.
		case 1:
			if (StringUtils.isEmpty(effectiveText)) {
				showToast("\u8bf7\u586b\u5199\u6709\u6548\u671f");
				return;
			}
			if (StringUtils.isEmpty(timesText)) {
				showToast("");
				return;
			}
			if (StringUtils.isEmpty(maxLeaveDaysText)) {
				showToast("\u8bf7\u586b\u5199\u5141\u8bb8\u8bf7\u5047\u7684\u603b\u5929\u6570");
				return;
			}
			if (StringUtils.isEmpty(minOnceLeaveDaysText)) {
				showToast("");
				return;
			}
			
			break;
		case 2:
			if (StringUtils.isEmpty(effectiveText)) {
				showToast("\u8bf7\u586b\u5199\u6709\u6548\u671f");
				return;
			}
			
			// A type-2 card must have at least one consume item.
			if (consumeAdapter == null || consumeAdapter.getCount() == 0) {
				showToast("");
				return;
			}
			try {
				items = JsonMapper.getMapper().writeValueAsString(consumeAdapter.getData());
			} catch (JsonProcessingException e) {
				e.printStackTrace();
			}
			break;
		}

		ApiClient.Callback callback = new ApiClient.Callback() {
			@Override
			public void onFinish() {
				super.onFinish();
				loadingDialog.dismiss();
			}

			@Override
			public void onStart(Request request) {
				super.onStart(request);
				loadingDialog.show();
			}

			@Override
			public void onSuccess(JSONObject res) {
				// The toast differs for add and edit; in both cases the screen returns RESULT_OK
				// and closes.
				if (categoryId == -1) {
					showToast("");
				} else {
					showToast("");
				}
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onError(Throwable t) {

			}
		};
		// Add and update send the same fields in the same order; update also carries categoryId.
		if (categoryId == -1) {
			CardCategoryApi.addCardCategory(this, nameText, cardType,
					priceText, timesText, effectiveText, maxLeaveDaysText,
					minOnceLeaveDaysText, limitRule, commonUseOn,
					commonUseFeeText, transformPriceText, repairPriceText,
					items, callback);
		} else {
			CardCategoryApi.updateCardCategory(this, categoryId, nameText,
					cardType, priceText, timesText, effectiveText,
					maxLeaveDaysText, minOnceLeaveDaysText, limitRule,
					commonUseOn, commonUseFeeText, transformPriceText,
					repairPriceText, items, callback);
		}
	}
}
