/*
 * A tab item that inflates tab_layout into itself and keeps its icon and title views. Only the
 * two-argument constructor, the one used for XML inflation, applies the tabIcon and tabTitle
 * attributes. select and deselect toggle the selected state of both child views together.
 * isSelected reports the icon's state rather than this layout's own.
 */
package org.selvivik.gym.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.selvivik.gym.R;

public class MyTabView extends LinearLayout {
    private TextView titleView;
    private AppCompatImageView iconView;
    private int iconResId;
    private String titleText;

    public MyTabView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tab_layout, this, true);
        initViews();
    }

    public MyTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tab_layout, this, true);
        initViews();
        // The attributes are read after initViews because their values go straight into the child
        // views.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTabView);
        // -1 marks a missing icon attribute, and in that case the icon from the layout is left as
        // it is.
        iconResId =  typedArray.getResourceId(R.styleable.MyTabView_tabIcon, -1);
        if (iconResId != -1) iconView.setImageResource(iconResId);
        titleText = typedArray.getString(R.styleable.MyTabView_tabTitle);
        // An absent tabTitle gives null, which setText shows as empty text.
        titleView.setText(titleText);
        typedArray.recycle();
    }

    public MyTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.tab_layout, this, true);
        initViews();
    }

    private void initViews() {
        iconView = (AppCompatImageView) findViewById(R.id.icon);
        // The title is found under the framework text1 id inside tab_layout.
        titleView = (TextView) findViewById(android.R.id.text1);
    }

    public void select() {
        iconView.setSelected(true);
        titleView.setSelected(true);
    }

    public void deselect() {
        iconView.setSelected(false);
        titleView.setSelected(false);
    }

    @Override
    public boolean isSelected() {
        return iconView.isSelected();
    }
}
