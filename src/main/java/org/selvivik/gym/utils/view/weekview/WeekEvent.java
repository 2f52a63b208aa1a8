/*
 * Holds one calendar event's times, title, colour and display data, and can cut an event that
 * crosses midnight into per-day pieces. Events are built either from year, month, day, hour and
 * minute numbers or from ready Calendar objects. The private constructors serve splitByDay, which
 * builds pieces sharing the original's id. Identity is the event id alone, so an event and all its
 * pieces compare equal and hash alike.
 */
package org.selvivik.gym.utils.view.weekview;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.selvivik.gym.entity.Schedule;

/**
 * Event data-container class. The calendar view handles the display of events
 * using event objects.
 * 
 */
public class WeekEvent {
	
	private Schedule schedule;
	/**
	 * Starts at -1 rather than 0 until a value is set.
	 */
	private int courseInfoId = -1;
	

	private int index;
	private int position;
	private int span;

	private int scheduleType;
	private int badgeResId;

	private boolean allDay;
	private boolean partial;

	/**
	 * Stored by reference: the constructors and setters keep the caller's Calendar, and the first
	 * piece from splitByDay reuses this same object.
	 */
	private Calendar startTime;

	/**
	 * Also shared: the last piece from splitByDay reuses this object.
	 */
	private Calendar endTime;

	private String title;
	private String location;
	private int color;

	private long eventId;

	public WeekEvent() {

	}

	/**
	 * Months are one-based here: startMonth 3 is stored as Calendar.MONTH 2, which is March.
	 */
	public WeekEvent(long eventId, String title, int startYear, int startMonth,
			int startDay, int startHour, int startMinute, int endYear,
			int endMonth, int endDay, int endHour, int endMinute) {
		this.eventId = eventId;
		// Only year through minute are set below, so seconds and milliseconds keep their values
		// from the moment of construction.
		this.startTime = Calendar.getInstance();
		this.startTime.set(Calendar.YEAR, startYear);
		this.startTime.set(Calendar.MONTH, startMonth - 1);
		this.startTime.set(Calendar.DAY_OF_MONTH, startDay);
		this.startTime.set(Calendar.HOUR_OF_DAY, startHour);
		this.startTime.set(Calendar.MINUTE, startMinute);

		this.endTime = Calendar.getInstance();
		this.endTime.set(Calendar.YEAR, endYear);
		this.endTime.set(Calendar.MONTH, endMonth - 1);
		this.endTime.set(Calendar.DAY_OF_MONTH, endDay);
		this.endTime.set(Calendar.HOUR_OF_DAY, endHour);
		this.endTime.set(Calendar.MINUTE, endMinute);

		this.title = title;
	}

	/**
	 * Stores the given Calendars without copying them and passes partial through, so pieces
	 * inherit that flag.
	 */
	private WeekEvent(long eventId, String title, String location,
			Calendar startTime, Calendar endTime, boolean partial) {
		this.eventId = eventId;
		this.title = title;
		this.location = location;
		this.startTime = startTime;
		this.endTime = endTime;
		this.partial = partial;
	}

	private WeekEvent(long eventId, String title, String location,
			Calendar startTime, Calendar endTime) {
		this(eventId, title, location, startTime, endTime, false);
	}

	/**
	 * Public entry for ready Calendars; location stays null.
	 */
	public WeekEvent(long eventId, String title, Calendar startTime,
			Calendar endTime) {
		this(eventId, title, null, startTime, endTime);
	}

	public int getCourseInfoId() {
		return courseInfoId;
	}

	public void setCourseInfoId(int courseInfoId) {
		this.courseInfoId = courseInfoId;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getSpan() {
		return span;
	}

	public void setSpan(int span) {
		this.span = span;
	}

	public Schedule getSchedule() {
		return schedule;
	}

	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}

	public int getScheduleType() {
		return scheduleType;
	}

	public void setScheduleType(int scheduleType) {
		this.scheduleType = scheduleType;
	}

	public int getBadgeResId() {
		return badgeResId;
	}

	public void setBadgeResId(int badgeResId) {
		this.badgeResId = badgeResId;
	}

	public boolean isAllDay() {
		return allDay;
	}

	public void setAllDay(boolean allDay) {
		this.allDay = allDay;
	}

	public Calendar getStartTime() {
		return startTime;
	}

	public void setStartTime(Calendar startTime) {
		this.startTime = startTime;
	}

	public Calendar getEndTime() {
		return endTime;
	}

	public void setEndTime(Calendar endTime) {
		this.endTime = endTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public boolean isPartial() {
		return partial;
	}

	public void setPartial(boolean partial) {
		this.partial = partial;
	}

	public long getEventId() {
		return eventId;
	}

	public void setEventId(long eventId) {
		this.eventId = eventId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		WeekEvent weekEvent = (WeekEvent) o;

		// Only eventId decides equality; title, times and colour are ignored.
		if (eventId != weekEvent.eventId)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits by XOR of its high and low halves, the same formula as
		// Long.hashCode.
		return (int) (eventId ^ (eventId >>> 32));
	}

	/**
	 * Returns one piece per calendar day the event touches. For example, Mon 22:00 to Wed 02:00
	 * yields Mon 22:00–23:59, Tue 00:00–23:59 and Wed 00:00–02:00. Pieces carry the id, title,
	 * colour and partial flag; the schedule, badge and other fields keep their defaults.
	 */
	public List<WeekEvent> splitByDay() {
		List<WeekEvent> splitted = new ArrayList<WeekEvent>();
		Calendar tmp = (Calendar) this.getEndTime().clone();
		// Subtracting one millisecond makes an end at exactly 00:00 count as the previous day, so
		// Mon 10:00 to Tue 00:00 is treated as a single day.
		tmp.add(Calendar.MILLISECOND, -1);
		if (CalendarUtils.isSameDay(this.getStartTime(), tmp)) {
			// The single-day case returns this object itself, not a copy.
			splitted.add(this);

		} else {
			Calendar currentDayEnd = (Calendar) this.getStartTime().clone();
			{
				// Only hour and minute change, so seconds and milliseconds carry over from the
				// start time.
				currentDayEnd.set(Calendar.HOUR_OF_DAY, 23);
				currentDayEnd.set(Calendar.MINUTE, 59);
				WeekEvent newEvent = new WeekEvent(this.getEventId(),
						this.getTitle(), this.getLocation(), this.getStartTime(),
						currentDayEnd, this.isPartial());
				newEvent.setColor(this.getColor());
				splitted.add(newEvent);
			}

			Calendar currentDay = (Calendar) this.getStartTime().clone();
			currentDay.add(Calendar.DAY_OF_MONTH, 1);
			// Stops only when currentDay reaches the end's day, so it relies on the end lying on a
			// later day than the start.
			while (!CalendarUtils.isSameDay(currentDay, this.getEndTime())) {
				Calendar currentDayStart = (Calendar) currentDay.clone();
				currentDayStart.set(Calendar.HOUR_OF_DAY, 0);
				currentDayStart.set(Calendar.MINUTE, 0);
				currentDayEnd = (Calendar) currentDayStart.clone();
				currentDayEnd.set(Calendar.HOUR_OF_DAY, 23);
				currentDayEnd.set(Calendar.MINUTE, 59);
				// Middle pieces get a null location, unlike the first and last pieces.
				WeekEvent newEvent = new WeekEvent(this.getEventId(),
						this.getTitle(), null, currentDayStart, currentDayEnd,
						this.isPartial());
				newEvent.setColor(this.getColor());
				splitted.add(newEvent);
				currentDay.add(Calendar.DAY_OF_MONTH, 1);
			}

			// An event ending exactly at midnight gets no last piece: the loop above already gave
			// its last day a full piece.
			if (!CalendarUtils.isSameDay(this.getEndTime(), tmp)) return splitted;
			Calendar currentDayStart = (Calendar) this.getEndTime().clone();
			currentDayStart.set(Calendar.HOUR_OF_DAY, 0);
			currentDayStart.set(Calendar.MINUTE, 0);
			WeekEvent newEvent = new WeekEvent(this.getEventId(),
					this.getTitle(), this.getLocation(), currentDayStart,
					this.getEndTime(), this.isPartial());
			newEvent.setColor(this.getColor());
			splitted.add(newEvent);
		}
		return splitted;
	}
}
