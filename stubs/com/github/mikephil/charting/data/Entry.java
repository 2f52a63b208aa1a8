// Stand-in for MPAndroidChart's Entry (not served): only named as a formatter argument, no chart uses it.
package com.github.mikephil.charting.data;

public class Entry {
}
