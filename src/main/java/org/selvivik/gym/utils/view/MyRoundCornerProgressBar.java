/*
 * A progress bar built on BaseRoundCornerProgressBar, using its own layout with a left and a right
 * text view. initView looks up both TextViews, and setLeftText and setRightText need them.
 * drawProgress gives the progress layout a rounded background and sets its width to the progress
 * fraction of the track width that remains after the borders and the right text.
 */
package org.selvivik.gym.utils.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.library.view.progressbar.BaseRoundCornerProgressBar;

import org.selvivik.gym.R;

public class MyRoundCornerProgressBar extends BaseRoundCornerProgressBar {

    private TextView rightTextView;
    private TextView leftTextView;

    public MyRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRoundCornerProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initStyleable(Context context, AttributeSet attrs) {}

    @Override
    protected void initView() {
        // Both lookups search the layout returned by initLayout, and the text setters assume both
        // views were found.
        rightTextView = (TextView) findViewById(R.id.layout_right_text);
        leftTextView = (TextView) findViewById(R.id.layout_left_text);
    }

    public void setLeftText(String text) {
        leftTextView.setText(text);
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    @Override
    protected void drawProgress(final LinearLayout layout, final float max, final float progress, final float width, final int heightInt,
                       final int borderWidth, int color, final boolean needRightRadius) {

           GradientDrawable shape;
            shape = createGradientDrawable(color);
            int radius;
            // This is integer division: heightInt 20 with borderWidth 5 gives 20 - 2 = 18.
            radius = heightInt - borderWidth / 2;
            // The same radius is used for x and y on all four corners.
            shape.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});

           // setBackground exists only from API 16, so older versions fall back to
           // setBackgroundDrawable.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              layout.setBackground(shape);
            } else {
                layout.setBackgroundDrawable(shape);
            }

        // Dividing by max/progress is the same as multiplying by progress/max. With max 100,
        // progress 25 and 400px available, percent is 4 and the width is 100. A progress of 0
        // makes percent infinite and the width 0.
        final float percent = max / progress;
        // Leave room for the right-hand text next to the bar
       final int currentWidth = (int) ((width - borderWidth * 2 - (rightTextView.getPaint().measureText(String.valueOf(rightTextView.getText())) + getResources().getDimension(R.dimen.dp_15))) / percent);

        // The existing layout params are changed and set again so that the new width causes a
        // relayout.
        final ViewGroup.LayoutParams initLP = layout.getLayoutParams();
        initLP.width = currentWidth;
        layout.setLayoutParams(initLP);
    }

    @Override
   public int initLayout() {
        return R.layout.my_layout_round_corner_progress_bar;
    }

    @Override
    protected void onViewDraw() { }
}
