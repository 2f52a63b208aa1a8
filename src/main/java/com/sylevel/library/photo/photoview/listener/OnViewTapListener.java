package com.sylevel.library.photo.photoview.listener;

import android.view.View;

/**
 * Told of a single tap on the photo, with the tap's position in the view.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
