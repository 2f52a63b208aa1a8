package org.selvivik.gym.utils.view.weekview;

import java.util.Calendar;

/**
 * Classes implementing this Formatter interface are responsible for formating
 * dates and hours to strings.
 * 
 */
public interface WeekViewFormatter {

	/**
	 * 
	 * @param weekday
	 *            the weekday to format
	 * @return the string representation of the weekday
	 */
	public String formatWeekday(int weekday);

	/**
	 * 
	 * @param date
	 *            the date to format
	 * @return the string representation of the date
	 */
	public String formatDate(Calendar date);

	/**
	 * 
	 * @param hour
	 *            the hour to format
	 * @return the string representation of the hour
	 */
	public String formatHour(int hour);

}
