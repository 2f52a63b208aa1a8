// Stand-in for MPAndroidChart's ViewPortHandler (not served): only named as a formatter argument.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
