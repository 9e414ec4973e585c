/*
 * Stand-in for the month picker library's MonthPickerDialog, which is not served: a dialog with a
 * month picker and a year picker. OK hands the picked year and zero-based month to the listener.
 */
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public class MonthPickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(int year, int month);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int selectedMonth);
    }

    public interface OnYearChangedListener {
        void onYearChanged(int selectedYear);
    }

    public final NumberPicker monthPicker;
    public final NumberPicker yearPicker;

    private MonthPickerDialog(Context context, final OnDateSetListener listener) {
        super(context);
        monthPicker = new NumberPicker(context);
        monthPicker.setMaxValue(11);
        yearPicker = new NumberPicker(context);
        LinearLayout layout = new LinearLayout(context);
        layout.addView(monthPicker, new LinearLayout.LayoutParams(0, -2, 1));
        layout.addView(yearPicker, new LinearLayout.LayoutParams(0, -2, 1));
        setView(layout);
        // OK hands the picker values to the listener as year first, then month. The month picker
        // library's own OnDateSetListener gets the selected month first and then the year, so code
        // written against that order would swap the two values here.
        setButton(BUTTON_POSITIVE, "OK", (dialog, which) -> listener.onDateSet(yearPicker.getValue(), monthPicker.getValue()));
    }

    /** Limits and preselections may be set in any order. */
    public static class Builder {
        private final MonthPickerDialog dialog;
        private int year, month, minYear, maxYear, minMonth;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            dialog = new MonthPickerDialog(context, listener);
            this.year = minYear = maxYear = year;
            this.month = month;
        }

        public Builder setActivatedMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder setActivatedYear(int year) {
            this.year = year;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setMinMonth(int minMonth) {
            this.minMonth = minMonth;
            return this;
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setOnMonthChangedListener(OnMonthChangedListener listener) {
            dialog.monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> listener.onMonthChanged(newVal));
            return this;
        }

        public Builder setOnYearChangedListener(OnYearChangedListener listener) {
            dialog.yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> listener.onYearChanged(newVal));
            return this;
        }

        public MonthPickerDialog build() {
            dialog.monthPicker.setMinValue(minMonth);
            dialog.monthPicker.setDisplayedValues(Arrays.copyOfRange(new DateFormatSymbols().getShortMonths(), minMonth, 12));
            dialog.monthPicker.setValue(month);
            dialog.yearPicker.setMinValue(minYear);
            dialog.yearPicker.setMaxValue(Math.max(minYear, maxYear));
            dialog.yearPicker.setValue(year);
            return dialog;
        }
    }
}
