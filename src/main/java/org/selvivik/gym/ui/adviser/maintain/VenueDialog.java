/*
 * Collects a maintenance record for one venueId. The header shows the avatar, name and card text,
 * a grid offers the maintenance types chosen at construction, and the user enters a note and an
 * optional reserve time. The constructor lays out the dialog and fills the labels; setData is then
 * called for each member, which resets the inputs, draws the header and sends a ring-up record.
 * The chosen type lives in VenueLabelAdapter and changes with grid taps; Done sends the record
 * and, on success, posts two refresh events and dismisses.
 */
package org.selvivik.gym.ui.adviser.maintain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.adapter.listener.ItemEventDispatcher;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.dialog.DialogUtils;
import com.sylevel.library.dialog.SizedDialog;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.event.AddMaintainEvent;
import org.selvivik.gym.event.AdviserRefreEvent;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;
import org.selvivik.gym.vo.PicLabelDescVo;

public class VenueDialog extends SizedDialog implements OnItemChildClickListener {

    private String imageUrl;
    private String venueTitle, cardInfo;
    private int venueId;
    /**
     * Sent as the first argument of the visit record; a value of 1 also keeps the label grid
     * tappable.
     */
    private int actionType;

    @BindView(R.id.venueHead)
    ImageView venueHead;
    @BindView(R.id.venueName)
    TextView venueName;
    @BindView(R.id.venueCard)
    TextView venueCard;
    @BindView(R.id.dialogInput)
    EditText dialogInput;
    @BindView(R.id.noticeDialogDoneBtn)
    Button noticeDialogDoneBtn;
    @BindView(R.id.noticeDialogCancelBtn)
    Button noticeDialogCancelBtn;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.reserveTime)
    TextView reserveTime;
    /**
     * Only its initial -1 is ever assigned in this class, so the touch check in initView passes
     * for every action type.
     */
    private int selectedType = -1;

    /**
     * Indexed by type id together with labelIcons, so every id passed to the constructor must be
     * between 0 and 6.
     */
    private String[] labelNames = new String[]{
            "其他",
            "生日维护",
            "未到场",
            "定期",
            "卡到期",
            "请假",
            "建议",
    };
    private int[] labelIcons = new int[]{
            R.drawable.other_selector,
            R.drawable.venue_icon_1,
            R.drawable.venue_icon_2,
            R.drawable.venue_icon_3,
            R.drawable.venue_icon_4,
            R.drawable.venue_icon_5,
            R.drawable.toushu_selector,
    };

    private int[] labelTypes;
    private VenueLabelAdapter labelAdapter;

    private SimpleDateFormat timeFormat;

    /**
     * types lists the label ids to offer, in order; at least one is needed because the first one
     * is preselected.
     */
    public VenueDialog(AppCompatActivity activity, int action, int... types) {
        super(activity, R.style.Dialog_center);
        labelTypes = types;
        actionType = action;
        initView(activity);
    }

    public void setData(String imageUrl, String venueTitle, String cardInfo, int venueId) {
        // Clears the note and reserve time so a dialog reused for another member starts empty.
        dialogInput.setText("");
        reserveTime.setText("");

        this.imageUrl = imageUrl;
        this.venueTitle = venueTitle;
        this.cardInfo = cardInfo;
        this.venueId = venueId;
        bindHead();
        // The ring-up is recorded for the member just set, each time the dialog is opened for one.
        loadDetail();
    }


    private void initView(AppCompatActivity activity) {
        setContentView(R.layout.dialog_venue);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Window dialogWindow = this.getWindow();
        p.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(true);
        // The dialog takes 70% of the display width.
        p.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialogWindow.setAttributes(p);
        ButterKnife.bind(this);
        recycle.setHasFixedSize(true);
        // One column for one type, two for two, three for any larger count.
        recycle.setLayoutManager(new GridLayoutManager(getContext(), labelTypes.length == 1 ? 1 : labelTypes.length == 2 ? 2 : 3));
        labelAdapter = new VenueLabelAdapter();
        recycle.setAdapter(labelAdapter);
        ItemEventDispatcher eventDispatcher = new ItemEventDispatcher();
        eventDispatcher.setOnItemChildClickListener(this);
        // The dispatcher delivers grid taps to onItemChildClick; without it the preselected label
        // could not be changed.
        if (selectedType == -1 || actionType == 1) {
            recycle.addOnItemTouchListener(eventDispatcher);
        }
        setLabelTypes(labelTypes);
    }

    private void setLabelTypes(int... types) {
        labelTypes = types;
        dialogInput.setText("");
        labelAdapter.clearData();
        List<PicLabelDescVo> labels = new ArrayList<>();
        int itemId;
        // With one type or many, the first id is preselected, so submit finds a selection; an
        // empty list throws on types[0].
        if (types.length == 1) {
            itemId = types[0];
            labels.add(new PicLabelDescVo(labelIcons[itemId], labelNames[itemId], "", itemId));
            labelAdapter.setSelectedId(itemId);
        } else {
            for (int i = 0; i < types.length; i++) {
                labels.add(new PicLabelDescVo(labelIcons[types[i]], labelNames[types[i]], "", types[i]));
            }
            labelAdapter.setSelectedId(types[0]);
        }
        labelAdapter.setNewData(labels);
    }

    private void bindHead() {
        // Fallback letter: '1' for an empty title, otherwise the uppercased first letter of the
        // pinyin of the title's first character; the same letter picks the circle's color.
        char defaultHead = StringUtils.isEmpty(venueTitle) ? '1' : PinyinHelper.toPinyin(venueTitle.substring(0, 1)).toUpperCase().charAt(0);
        CenteredTextDrawable drawable = new CenteredTextDrawable(venueHead, String.valueOf(defaultHead));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(getContext(), defaultHead)));

        // The letter circle shows while loading and when the image fails, and the loaded head is
        // cropped to a circle.
        Glide.with(getContext()).load(ImageUrl.getHeadImageUrl(imageUrl))
                .error(drawable)
                .placeholder(drawable)
                .transform(new BitmapTransformation[]{new CircleTransform(getContext())})
                .into(venueHead);
        venueName.setText(venueTitle);
        venueCard.setText(cardInfo);
    }


    @OnClick({R.id.noticeDialogCancelBtn, R.id.noticeDialogDoneBtn, R.id.reserveTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.noticeDialogCancelBtn:
                dismiss();
                break;
            case R.id.noticeDialogDoneBtn:
                submit();
                break;
            case R.id.reserveTime:
                showTimePicker();
                break;
        }
    }

    private void loadDetail() {
        // The outcome of the call is ignored; nothing on screen depends on it.
        GymUserApi.saveRingUp(getContext(), venueId, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void submit() {
        String content = dialogInput.getText().toString();
        // A note is required; without one a toast asks for it and nothing is sent.
        if (StringUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "输入备注", Toast.LENGTH_SHORT).show();
            return;
        }
        PicLabelDescVo vo = labelAdapter.getSelectedVo();
        // Null only when the selected id matches none of the offered labels.
        if (vo == null) {
            Toast.makeText(getContext(), "请选择维护类型", Toast.LENGTH_SHORT).show();
            return;
        }
        // Empty when no time was picked; it is sent as is.
        String reserve = reserveTime.getText().toString();
        AdviserApi.addVisitRecord(getContext(), actionType, vo.getId(), venueId, content, "", reserve, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                // The progress dialog opens when the request starts and closes in onFinish.
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                Toast.makeText(VenueDialog.this.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                // Both events go to the default EventBus for any subscriber that reloads; submit
                // closes the dialog only on success.
                EventBus.getDefault().post(new AdviserRefreEvent());
                EventBus.getDefault().post(new AddMaintainEvent());
                VenueDialog.this.dismiss();
            }

            // On error the dialog stays open with its input kept for another try.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Selection is stored by label id, not by position, so getSelectedVo finds it in whatever
        // labels are shown.
        PicLabelDescVo vo = labelAdapter.getItem(position);
        labelAdapter.setSelectedId(vo.getId());
    }

    private class VenueLabelAdapter extends BaseQuickAdapter<PicLabelDescVo> {
        /**
         * Id of the chosen label; 0 until setLabelTypes sets the first offered id.
         */
        private int _selected = 0;

        int getSelectedId() {
            return _selected;
        }

        void setSelectedId(int id) {
            _selected = id;
            // Redraws every row so the old choice is unchecked and the new one checked.
            notifyDataSetChanged();
        }

        PicLabelDescVo getSelectedVo() {
            // Linear search over the current labels by id.
            for (PicLabelDescVo vo : getData()) {
                if (vo.getId() == _selected) {
                    return vo;
                }
            }
            return null;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.list_item_dialog_venue;
        }

        @Override
        protected void convert(BaseViewHolder vh, PicLabelDescVo picLabelDescVo, int position) {
            RadioButton itemView = (RadioButton) vh.getView(R.id.item);
            RadioButton itemPic = (RadioButton) vh.getView(R.id.itemPic);
            itemView.setText(picLabelDescVo.getLabel());
            Drawable drawable = context.getResources().getDrawable(picLabelDescVo.getPic());
            // Bounds must be set before setCompoundDrawables, which draws the drawable with the
            // bounds it already has.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            itemPic.setCompoundDrawables(drawable, null, null, null);
            // Both radio buttons of a row follow the same selection.
            if (picLabelDescVo.getId() == _selected) {
                itemView.setChecked(true);
                itemPic.setChecked(true);
            } else {
                itemView.setChecked(false);
                itemPic.setChecked(false);
            }
        }
    }


    private Dialog loadingDialog = null;

    private void showLoading() {
        if (loadingDialog == null) {
            // Created on first use and reused for later submits.
            loadingDialog = DialogUtils.createProgressDialog(getContext(), "请稍候…", true);
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        // Nothing to hide when no request was ever started.
        if (loadingDialog == null) {
            return;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showTimePicker() {
        // The picker is built on the hosting Activity, found by unwrapping the dialog's context.
        // Wheels run from year to minute with seconds hidden, so the formatted text takes its
        // seconds from the returned Date.
        TimePickerView pvTime = new TimePickerView.Builder(findActivity(getContext()), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (timeFormat == null) {
                    // The formatter is created once and reused; its text matches the request
                    // format yyyy-MM-dd HH:mm:ss.
                    timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                }
                String reserve = timeFormat.format(date);
                reserveTime.setText(reserve);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(14)
                .setTitleSize(20)
                .setTitleText("结束时间")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getContext().getResources().getColor(R.color.title_bg))
                .setCancelColor(getContext().getResources().getColor(R.color.title_bg))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .build();
        pvTime.show();
    }

    private Activity findActivity(Context cont) {
        if (cont == null) {
            return null;
        }
        // Follows ContextWrapper base contexts until an Activity turns up; returns null when the
        // chain ends without one.
        if (cont instanceof Activity) {
            return (Activity) cont;
        }
        if (cont instanceof ContextWrapper) {
            return findActivity((((ContextWrapper) cont).getBaseContext()));
        }
        return null;
    }

}
