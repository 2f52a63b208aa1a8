/*
 * Shows one image full screen and closes when it is tapped or clicked. All the work happens in
 * onCreate. A non-empty "path" string extra is loaded by default, and the "uri" extra is used only
 * when the path is empty. initViews and initMenu have empty bodies.
 */
package com.sylevel.library.photo;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.sylevel.library.R;
import com.sylevel.library.photo.photoview.PhotoView;
import com.sylevel.library.photo.photoview.listener.OnViewTapListener;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.StringUtils;

/**
 * 显示大图片
 * 
 */
public class ShowBigImage extends OldBaseActivity implements View.OnClickListener {

    @Override
    public void initMenu() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statusBar.setStatusBarTintColor(Color.parseColor("#00000000"));

        setContentView(R.layout.activity_show_big_image);
        PhotoView img = (PhotoView) findViewById(R.id.image);
        img.getmAttacher().setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
        // A plain click also finishes the activity, in addition to the tap callback on the photo's
        // attacher.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Uri uri = (Uri) getIntent().getParcelableExtra("uri");
        String path = getIntent().getStringExtra("path");
        if (StringUtils.isEmpty(path)) {
            // Unlike the path branch, this call does not use dontAnimate, so Glide's default
            // transition applies.
            Glide.with(this).load(uri).error(R.drawable.picture).placeholder(R.drawable.picture).fitCenter().into(img);
        } else {
            Glide.with(this).load(path).error(R.drawable.picture).placeholder(R.drawable.picture).fitCenter().dontAnimate().into(img);
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {
    }

}
