// Replacement for Android-PickerView 3.x.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * A date/time picker dialog (year..second wheels chosen by setType) that hands the chosen Date, kept inside the
 * range, to its listener.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener timeSelectListener;
    private final Builder builder;
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] wheelsByField = new NumberPicker[FIELDS.length];

    private TimePickerView(Builder builder) {
        super(builder.context, null, 0);
        this.builder = builder;
        this.timeSelectListener = builder.timeSelectListener;
        if (builder.date != null) {
            selected.setTimeInMillis(builder.date.getTimeInMillis());
        }
        clampToRange();
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type[i]) {
                final int field = FIELDS[i];
                NumberPicker wheel = new NumberPicker(context);
                wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        if (field == Calendar.YEAR || field == Calendar.MONTH) {
                            // keep the day inside the new month (31 Jan -> Feb gives 28/29 Feb)
                            int day = selected.get(Calendar.DAY_OF_MONTH);
                            selected.set(Calendar.DAY_OF_MONTH, 1);
                            selected.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        } else {
                            selected.set(field, newVal);
                        }
                        refreshWheels();
                    }
                });
                wheelsByField[i] = wheel;
                wheels.addView(wheel);
            }
        }
        refreshWheels();
    }

    private void clampToRange() {
        if (builder.startDate != null && selected.before(builder.startDate)) {
            selected.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && selected.after(builder.endDate)) {
            selected.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
    }

    private void refreshWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheelsByField[i];
            if (wheel == null) {
                continue;
            }
            int min;
            int max;
            int value = selected.get(FIELDS[i]);
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    min = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
                    max = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
                    break;
                case Calendar.MONTH:
                    min = 1;
                    max = 12;
                    value += 1;
                    break;
                case Calendar.DAY_OF_MONTH:
                    min = 1;
                    max = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case Calendar.HOUR_OF_DAY:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(value);
        }
    }

    @Override
    protected void returnData() {
        clampToRange();
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(new Date(selected.getTimeInMillis()), clickView);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
