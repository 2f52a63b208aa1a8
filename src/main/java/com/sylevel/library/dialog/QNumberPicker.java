/*
 * A NumberPicker that restyles its inner EditText as child views are added. Each addView override
 * calls the superclass first and then styleEditText, which sets a fixed text colour and a text
 * size from the sp_13 dimension. Children that are not EditText are left unchanged.
 */
package com.sylevel.library.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.sylevel.library.R;

/**
 * 为NumberPicker的输入框设置字体颜色、大小
 */
public class QNumberPicker extends NumberPicker {

    public QNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QNumberPicker(Context context) {
        super(context);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        styleEditText(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleEditText(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleEditText(child);
    }

    public void styleEditText(View child) {
        if (child instanceof EditText) {
            EditText edittext_child = (EditText) child;
            edittext_child.setTextColor(Color.parseColor("#323232"));
            // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX to keep it
            // from being scaled a second time.
            edittext_child
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_13));
        }
    }
}
