/*
 * Shows a fullscreen share sheet that sends one web link through the Umeng social SDK, with a
 * title, a description and a thumbnail built from a drawable resource. The constructor stores the
 * share content, inflates the layout and wires five buttons to onClick. Four of the buttons pick a
 * SHARE_MEDIA platform for shareTo, and the last one dismisses the dialog. The dialog is its own
 * share callback, and only onError reacts, by showing a toast and logging the message.
 */
package org.selvivik.gym.ui.common.shared;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.sylevel.library.dialog.FullscreenDialog;
import com.sylevel.library.utils.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.selvivik.gym.R;

public class SharedDialog extends FullscreenDialog implements View.OnClickListener, UMShareListener {

    private String title;
    private String description;
    private int imageResId;
    private String url;
    private Activity activity;

    public SharedDialog(Context context, String title, String description, int imageResId, String url) {
        super(context);
        this.title = title;
        this.description = description;
        this.imageResId = imageResId;
        this.url = url;
        // The context is cast to Activity because ShareAction and UMImage below are built from it;
        // any other Context type throws ClassCastException here.
        this.activity = (Activity) context;
        // The layout must be inflated before initListeners, since findViewById looks the buttons
        // up in it.
        initLayout(R.layout.dialog_shared);
        initListeners();
    }

    private void initListeners() {
        findViewById(R.id.sharedWechatBtn).setOnClickListener(this);
        findViewById(R.id.sharedQQBtn).setOnClickListener(this);
        findViewById(R.id.sharedFriendBtn).setOnClickListener(this);
        findViewById(R.id.sharedQzoneBtn).setOnClickListener(this);
        findViewById(R.id.sharedDialogCelBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sharedWechatBtn:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.sharedQQBtn:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.sharedFriendBtn:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.sharedQzoneBtn:
                shareTo(SHARE_MEDIA.QZONE);
                break;
            case R.id.sharedDialogCelBtn:
                dismiss();
                break;
        }
    }

    /**
     * The content is built again on each tap: the resource is decoded to a bitmap for the
     * thumbnail, wrapped with the link, title and description, and shared to the chosen platform
     * with this dialog as the callback.
     */
    private void shareTo(SHARE_MEDIA platform) {
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), imageResId));
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        new ShareAction(activity).setPlatform(platform)
                .setCallback(this)
                .withMedia(web)
                .share();
    }


    @Override
    public void onStart(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        Toast.makeText(activity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
        LogUtils.error(throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {

    }
}
