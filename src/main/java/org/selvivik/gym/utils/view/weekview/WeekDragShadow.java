/*
 * Supplies a drag shadow sized to the dragged event view's rectangle, with the touch point at its
 * centre, and draws nothing onto the shadow canvas.
 */
package org.selvivik.gym.utils.view.weekview;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

class WeekDragShadow extends View.DragShadowBuilder {

	private WeekView.WeekEventView eventView;

	public WeekDragShadow(WeekView.WeekEventView eventView) {
		this.eventView = eventView;
	}

	@Override
	public void onProvideShadowMetrics(Point outShadowSize,
			Point outShadowTouchPoint) {
		Log.i("drag", eventView.toString());
		RectF customRect = eventView.rect;
		outShadowSize.x = (int) customRect.width();
		outShadowSize.y = (int) customRect.height();
		// The float size is truncated first, so a 120.7 by 60.2 rect becomes 120×60 and puts the
		// touch point at (60, 30).
		outShadowTouchPoint.x = outShadowSize.x / 2;
		outShadowTouchPoint.y = outShadowSize.y / 2;
	}

	@Override
	public void onDrawShadow(Canvas canvas) {

	}

}
