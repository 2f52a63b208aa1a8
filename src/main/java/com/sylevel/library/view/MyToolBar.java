/*
 * Replaces the Toolbar's own title with a single-line white 18sp TextView centred in the bar and
 * created lazily by getTitleView. setTitle, getTitle and setTitleTextColor are overridden to read
 * and write that view and do not call the Toolbar versions. setMyTitle simply forwards to
 * setTitle.
 */
package com.sylevel.library.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Toolbar whose title is a TextView centred in the bar. Every title set on the bar lands there.
 */
public class MyToolBar extends Toolbar {
    private TextView titleView;

    public MyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Creates the title view now so it is in the bar even before any title is set.
        getTitleView();
    }

    private TextView getTitleView() {
        // Lazy creation means every caller, including one that runs before this constructor's
        // body, gets the same single view.
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setSingleLine(true);
            // Toolbar.LayoutParams with CENTER gravity centres the view in the bar.
            addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return titleView;
    }

    public void setMyTitle(String title) {
        setTitle(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        getTitleView().setText(title);
    }

    @Override
    public CharSequence getTitle() {
        return getTitleView().getText();
    }

    @Override
    public void setTitleTextColor(int color) {
        getTitleView().setTextColor(color);
    }
}
