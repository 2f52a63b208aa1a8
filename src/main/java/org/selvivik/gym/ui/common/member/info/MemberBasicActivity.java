/*
 * Loads one member's profile by the id passed in the launching intent and shows it in a read-only
 * screen. initViews finds the views, attaches the photo grid adapter and then starts the request.
 * When the response arrives, the JSON is mapped to a Member and bindMember copies its fields into
 * the views. A loading indicator is shown for the duration of the request, and a failed request or
 * parse leaves the fields empty.
 */
package org.selvivik.gym.ui.common.member.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.PhotoGridAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.api2.MemberApi2;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.view.GridViewForScroll;

public class MemberBasicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Taken from the "id" extra; -1 when the extra is absent, and it is sent to the server
     * unchanged.
     */
    private int memberId;
    private ImageView avatarView;
    private TextView nameText;
    private TextView genderText;
    private TextView birthText;
    private TextView idCardText;
    private TextView phoneText;
    private TextView remarkText;
    private TextView cardSerialText;

    /**
     * Set only after a successful parse; bindMember reads it and assumes it is non-null.
     */
    private Member member;

    private GridViewForScroll imageGrid;
    private PhotoGridAdapter imageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_basic;
    }

    @Override
    public void initVariables() {
        // Runs before initViews, which uses memberId for the request.
        memberId = getIntent().getIntExtra("id", -1);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("基础信息");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        cardSerialText = (TextView) findViewById(R.id.memberBasicCard);
        avatarView = (ImageView) findViewById(R.id.memberBasicPic);
        nameText = (TextView) findViewById(R.id.memberBasicName);
        genderText = (TextView) findViewById(R.id.memberBasicSix);
        birthText = (TextView) findViewById(R.id.memberBasicBirth);
        idCardText = (TextView) findViewById(R.id.memberBasicIdCard);
        phoneText = (TextView) findViewById(R.id.memberBasicPhone);
        remarkText = (TextView) findViewById(R.id.memberBasicInfo);

        imageGrid = (GridViewForScroll) findViewById(R.id.memberBasicGrid);
        imageAdapter = new PhotoGridAdapter(this);
        imageGrid.setAdapter(imageAdapter);

        // The request is started only after every view and the adapter exist, because the success
        // callback writes into them.
        loadMember();
    }

    @Override
    public void onClick(View v) {
    }

    private void loadMember() {
        MemberApi2.getMemberBasic(this, memberId, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                // Paired with hideLoading in onFinish, so the indicator is cleared whether the
                // call succeeds or fails.
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject data) {
                // The member sits under the "data" key; if that key is missing or not an object,
                // nothing is shown.
                JSONObject memberObj = data.optJSONObject("data");
                if (memberObj != null) {
                    try {
                        // JSON is round-tripped through a string so Jackson can map it onto
                        // Member; a mapping failure is only logged.
                        member = JsonMapper.getMapper().readValue(memberObj.toString(), Member.class);
                        if (member != null) {
                            bindMember();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void bindMember() {
        // The avatar URL is built from the stored value, cropped to a circle, and the default head
        // drawable is shown while loading and on error.
        Glide.with(this).load(ImageUrl.getHeadImageUrl(member.getMemberAvator())).error(R.drawable.head).placeholder(R.drawable.head).transform(new CircleTransform(this)).into(avatarView);
        cardSerialText.setText(member.getCardSerial());
        nameText.setText(member.getMemberName());
        // Gender code 0 maps to the first label, 1 to the second, and any other value to the
        // third.
        genderText.setText(member.getMemberGender() == 0 ? "不详" : (member.getMemberGender() == 1 ? "男" : "女"));
        birthText.setText(member.getMemberBirthday());
        idCardText.setText(member.getMemberIdcard());
        phoneText.setText(member.getMemberPhone());
        remarkText.setText(member.getRemarkInfo());

        // The health images arrive as one comma-separated string; when it is empty the grid stays
        // empty.
        if (!StringUtils.isEmpty(member.getHealthImages())) {
            List<String> images = new ArrayList<>();
            images.addAll(Arrays.asList(member.getHealthImages().split(",")));
            // The column count is capped at 3: with 5 images the grid has 3 columns, and with 2
            // images it has 2. The grid and the adapter are given the same value so that the cell
            // sizing matches.
            int columnCount = images.size() > 3 ? 3 : images.size();
            imageGrid.setNumColumns(columnCount);
            imageAdapter.setColumnCount(columnCount);
            imageAdapter.addAll(images);
        }
    }
}
