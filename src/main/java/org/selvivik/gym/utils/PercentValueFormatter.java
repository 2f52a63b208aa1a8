package org.selvivik.gym.utils;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Formats chart numbers followed by " %", for both y-axis labels and entry value labels.
 */
public class PercentValueFormatter implements ValueFormatter,YAxisValueFormatter {

    private DecimalFormat decimalFormat;

    public PercentValueFormatter() {
        // The default pattern groups thousands and keeps two decimals, e.g. 1234.5 becomes
        // "1,234.50".
        this.decimalFormat = new DecimalFormat("###,###,##0.00");
    }

    /**
     * Constructor with a custom number format.
     */
    public PercentValueFormatter(DecimalFormat format) {
        this.decimalFormat = format;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return decimalFormat.format(value) + " %";
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Entry labels below 1 are hidden: 0.5 gives "", while 12.3 gives "12.30 %" with the
        // default pattern. The axis version formats every value.
        return value < 1 ? "" : decimalFormat.format(value) + " %";
    }
}
