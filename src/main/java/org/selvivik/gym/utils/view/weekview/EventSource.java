/*
 * Maps a date to a fractional month offset and supplies events for one integer month index.
 */
package org.selvivik.gym.utils.view.weekview;

import java.util.Calendar;
import java.util.List;

public interface EventSource {
	public double toMonthOffset(Calendar calendar);

	public List<? extends WeekEvent> getEventsForMonth(int monthIndex);
}
