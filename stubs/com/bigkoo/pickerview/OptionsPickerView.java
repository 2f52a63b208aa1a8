// Stand-in for Android-PickerView's OptionsPickerView (not served): a plain dialog with a wheel for
// the first list and one for the second list that belongs to the first's pick; the picked indexes
// go to the listener (the third is always 0).
package com.bigkoo.pickerview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final PickerDialog dialog = new PickerDialog();
        private String[] labels = {"", "", ""};

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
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

        public Builder setTitleSize(int sp) {
            dialog.titleSize = sp;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            dialog.outSideCancelable = cancelable;
            return this;
        }

        // The picker is always a dialog here, so this changes nothing.
        public Builder isDialog(boolean isDialog) {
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

        // The labels always sit beside the selected row here, so this changes nothing.
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            labels = new String[]{label1, label2, label3};
            return this;
        }

        public <E> OptionsPickerView<E> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder builder;
    private List<T> options1;
    private List<List<T>> options2;
    // The last pick, shown again on the next show().
    private int selected1;
    private int selected2;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
        selected1 = 0;
        selected2 = 0;
    }

    public void show() {
        if (options1 == null || options1.isEmpty()) {
            return;
        }
        final LinearLayout row = builder.dialog.newRow(builder.context);
        final NumberPicker wheel1 = builder.dialog.addWheel(row, builder.labels[0]);
        final NumberPicker wheel2 = options2 != null ? builder.dialog.addWheel(row, builder.labels[1]) : null;
        fill(wheel1, options1, Math.min(selected1, options1.size() - 1));
        if (wheel2 != null) {
            fill(wheel2, second(wheel1.getValue()), selected2);
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(wheel2, second(newVal), 0);
                }
            });
        }
        builder.dialog.show(builder.context, row, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selected1 = wheel1.getValue();
                selected2 = wheel2 != null ? wheel2.getValue() : 0;
                builder.listener.onOptionsSelect(selected1, selected2, 0, row);
            }
        });
    }

    private List<T> second(int index) {
        return index < options2.size() ? options2.get(index) : null;
    }

    private static void fill(NumberPicker wheel, List<?> items, int value) {
        int size = items == null ? 0 : items.size();
        String[] names = new String[Math.max(size, 1)];
        names[0] = "";
        for (int i = 0; i < size; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        // Values must be cleared before the range changes, or a longer list is refused.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(value, names.length - 1));
        wheel.setWrapSelectorWheel(false);
    }
}
