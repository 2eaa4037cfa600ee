// Stand-in for AndroidPicker WheelPicker's DateWheelLayout (com.github.gzuliyujiang.wheelpicker), not served here:
// NumberPicker columns for year, month and (unless year-month mode) day, limited to the range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

public class DateWheelLayout extends LinearLayout {

    /** Mode 0: year, month, day. Mode 1: year and month. */
    private int dateMode = 0;
    private boolean resetWhenLinkage = true;
    private DateEntity startValue;
    private DateEntity endValue;
    private DateEntity defaultValue;
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;

    public DateWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        yearWheel = new NumberPicker(context);
        monthWheel = new NumberPicker(context);
        dayWheel = new NumberPicker(context);
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> linkMonth(monthWheel.getValue(), resetWhenLinkage));
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> linkDay(dayWheel.getValue(), resetWhenLinkage));
        addColumns();
    }

    /**
     * Only mode 0 adds the day column; any other value shows year and month, so the library's
     * month-day mode, 2, gives year and month here rather than month and day.
     */
    public void setDateMode(int dateMode) {
        this.dateMode = dateMode;
        addColumns();
    }

    public void setDateFormatter(DateFormatter formatter) {
        yearWheel.setFormatter(formatter::formatYear);
        monthWheel.setFormatter(formatter::formatMonth);
        dayWheel.setFormatter(formatter::formatDay);
    }

    public void setRange(DateEntity startValue, DateEntity endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        select(defaultValue);
    }

    public void setDefaultValue(DateEntity defaultValue) {
        this.defaultValue = defaultValue;
        select(defaultValue);
    }

    /** true: a changed year or month puts the columns after it back to their first value. */
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    /** In year-month mode the day of the default value, kept within the month. */
    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    private void addColumns() {
        removeAllViews();
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(yearWheel, params);
        addView(monthWheel, new LayoutParams(params));
        if (dateMode == 0) {
            addView(dayWheel, new LayoutParams(params));
        }
    }

    /** Sets the columns to the date (the range start when null), kept within the range. */
    private void select(DateEntity date) {
        if (startValue == null || endValue == null) {
            return;
        }
        DateEntity d = date != null ? date : startValue;
        setColumn(yearWheel, startValue.getYear(), endValue.getYear(), d.getYear());
        linkMonth(d.getMonth(), false);
        linkDay(d.getDay(), false);
    }

    private void linkMonth(int wanted, boolean reset) {
        if (startValue == null || endValue == null) {
            return;
        }
        int year = yearWheel.getValue();
        int min = year == startValue.getYear() ? startValue.getMonth() : 1;
        int max = year == endValue.getYear() ? endValue.getMonth() : 12;
        setColumn(monthWheel, min, max, reset ? min : wanted);
        linkDay(dayWheel.getValue(), reset);
    }

    private void linkDay(int wanted, boolean reset) {
        if (startValue == null || endValue == null) {
            return;
        }
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        boolean startMonth = year == startValue.getYear() && month == startValue.getMonth();
        boolean endMonth = year == endValue.getYear() && month == endValue.getMonth();
        int min = startMonth ? startValue.getDay() : 1;
        int max = endMonth ? endValue.getDay() : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setColumn(dayWheel, min, max, reset ? min : wanted);
    }

    private static void setColumn(NumberPicker wheel, int min, int max, int value) {
        // Widen first so the new bounds never cross the old ones.
        wheel.setMinValue(Math.min(min, wheel.getMinValue()));
        wheel.setMaxValue(Math.max(max, wheel.getMaxValue()));
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(false);
    }
}
