package org.selvivik.gym.utils.view.rating;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/**
 * RatingBar whose touch can be turned off, leaving it a display of the rating.
 */
public class MyRatingBar extends AppCompatRatingBar {

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasTouch(boolean hasTouch) {
        setIsIndicator(!hasTouch);
    }
}
