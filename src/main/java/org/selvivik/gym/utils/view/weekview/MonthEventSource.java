/*
 * Turns dates into month offsets and loads the events of one month through a replaceable
 * MonthLoader callback.
 */
package org.selvivik.gym.utils.view.weekview;

import java.util.Calendar;
import java.util.List;

public class MonthEventSource implements EventSource {
	private MonthLoader loader;

	public MonthEventSource(MonthLoader loader) {
		this.loader = loader;
	}

	@Override
	public double toMonthOffset(Calendar calendar) {
		// Whole months since year zero plus a day fraction: 15 March 2024 gives 24288 + 2 + 14/30
		// ≈ 24290.47.
		return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)
				+ (calendar.get(Calendar.DAY_OF_MONTH) - 1) / 30.0;
	}

	@Override
	public List<? extends WeekEvent> getEventsForMonth(int monthIndex) {
		// Undoes the integer part of toMonthOffset: 24290 gives year 2024 and one-based month 3,
		// the form MonthLoader receives.
		return loader.loadEvents(monthIndex / 12, monthIndex % 12 + 1);
	}

	public MonthLoader getLoader() {
		return loader;
	}

	public void setLoader(MonthLoader loader) {
		this.loader = loader;
	}

	public interface MonthLoader {

		public List<? extends WeekEvent> loadEvents(int year, int month);

	}
}
