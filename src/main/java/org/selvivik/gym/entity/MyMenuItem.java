/*
 * Pairs a menu title with an int icon resource id; the constructor sets both, and the setters can
 * replace them later.
 */
package org.selvivik.gym.entity;

public class MyMenuItem{

	private String mTitle ;
	private int mIconResId;

	public MyMenuItem(String title , int iconResId) {
		mTitle = title;
		mIconResId = iconResId;
	}

	public String getmTitle() {
		return mTitle;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public int getmIconResId() {
		return mIconResId;
	}

	public void setmIconResId(int mIconResId) {
		this.mIconResId = mIconResId;
	}
}
