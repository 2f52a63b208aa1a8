// Stand-in for MPAndroidChart's YAxis (not served): only named as a formatter argument, no chart uses it.
package com.github.mikephil.charting.components;

public class YAxis {
}
