// Stand-in for Android-PickerView's TimePickerView (not served): a plain dialog with one wheel per
// shown field (year, month, day, hour, minute, second); the picked date goes to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Collects the picker settings in a Builder, handing most of them straight to a PickerDialog; each
 * show() call then builds new wheels and seeds them from one Calendar kept for the view's whole
 * life. The confirm click copies the wheels back into that Calendar through read() before calling
 * the listener, so a later show() opens on the last pick.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final PickerDialog dialog = new PickerDialog();
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels = {"", "", "", "", "", ""};
        private boolean cyclic;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        // Which of year, month, day, hour, minute, second get a wheel.
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            dialog.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            dialog.submitText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            dialog.title = text;
            return this;
        }

        public Builder setContentSize(int sp) {
            dialog.contentSize = sp;
            return this;
        }

        public Builder setTitleSize(int sp) {
            dialog.titleSize = sp;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            dialog.outSideCancelable = cancelable;
            return this;
        }

        // Whether the wheels wrap around.
        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTitleColor(int color) {
            dialog.titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            dialog.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            dialog.cancelColor = color;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hour, String minute, String second) {
            labels = new String[]{year, month, day, hour, minute, second};
            return this;
        }

        // The labels always sit beside the selected row here, so this changes nothing.
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    // Starts at now and keeps the last pick; fields without a wheel keep their value.
    private final Calendar selected = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
        selected.set(Calendar.MILLISECOND, 0);
    }

    public void show() {
        final LinearLayout row = builder.dialog.newRow(builder.context);
        final NumberPicker[] wheels = new NumberPicker[6];
        for (int i = 0; i < 6; i++) {
            if (i < builder.type.length && builder.type[i]) {
                wheels[i] = builder.dialog.addWheel(row, builder.labels[i]);
            }
        }
        setRange(wheels[0], 1900, 2100, selected.get(Calendar.YEAR));
        setRange(wheels[1], 1, 12, selected.get(Calendar.MONTH) + 1);
        setRange(wheels[2], 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        setRange(wheels[3], 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        setRange(wheels[4], 0, 59, selected.get(Calendar.MINUTE));
        setRange(wheels[5], 0, 59, selected.get(Calendar.SECOND));
        if (wheels[2] != null) {
            // The day wheel follows the length of the picked month.
            NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar c = read(wheels);
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                    wheels[2].setWrapSelectorWheel(builder.cyclic);
                }
            };
            if (wheels[0] != null) {
                wheels[0].setOnValueChangedListener(fixDays);
            }
            if (wheels[1] != null) {
                wheels[1].setOnValueChangedListener(fixDays);
            }
        }
        builder.dialog.show(builder.context, row, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selected.setTime(read(wheels).getTime());
                builder.listener.onTimeSelect(selected.getTime(), row);
            }
        });
    }

    private void setRange(NumberPicker wheel, int min, int max, int value) {
        if (wheel == null) {
            return;
        }
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(builder.cyclic);
    }

    private Calendar read(NumberPicker[] wheels) {
        Calendar c = (Calendar) selected.clone();
        int day = wheels[2] != null ? wheels[2].getValue() : selected.get(Calendar.DAY_OF_MONTH);
        // Day 1 first, so a shorter month does not roll the date over while year and month are set.
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                c.set(FIELDS[i], i == 1 ? wheels[i].getValue() - 1 : wheels[i].getValue());
            }
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }
}
