/*
 * Dialog for picking a year, month and day on three wheels. The year wheel spans the hundred years
 * up to the current one, and wheel indexes convert to values by offset: year = currentYear - 100 +
 * index, while month and day = index + 1. Every wheel change rewrites the title and rebuilds the
 * day wheel for the chosen month's length. OK reads the wheels, stores the result and reports it;
 * cancel and back only dismiss and put the wheels back to the last stored date. setDate must be
 * called before the first show, because onCreate applies the stored date then.
 */
package com.elrovio.widget.wheelview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import java.util.Calendar;
import java.util.Locale;

public class DateWheelDialog extends Dialog {
    private static final int YEAR_RANGE = 100;
    /**
     * Read in onCreate when the dialog is first shown; every year index conversion is relative to
     * it.
     */
    private int currentYear;
    private int selectedYear = 1998;
    private int selectedMonth = 0;
    private int selectedDay = 0;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private OnDateSetListener dateListener;
    private TextView dateText;

    public DateWheelDialog(@NonNull Context context) {
        this(context, R.style.updateDialog);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the wheels to the last confirmed date so a reopened dialog does not keep
        // unconfirmed scrolling, since onCreate runs only once per dialog.
        updateWheels(selectedYear, selectedMonth, selectedDay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_wheel_year_month_dialog);
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        dateText = findViewById(R.id.tv_title);
        yearWheel = findViewById(R.id.wv_year);
        yearWheel.setAdapter(new NumericWheelAdapter(currentYear - YEAR_RANGE, currentYear));
        monthWheel = findViewById(R.id.wv_month);
        // Months show as two digits, and cyclic lets the wheel wrap from 12 back to 1.
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        monthWheel.setCyclic(true);
        dayWheel = findViewById(R.id.wv_day);
        dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
        dayWheel.setCyclic(true);
        yearWheel.addChangingListener(wheelListener);
        monthWheel.addChangingListener(wheelListener);
        dayWheel.addChangingListener(wheelListener);
        updateWheels(selectedYear, selectedMonth, selectedDay);
        updateDateText(yearWheel, monthWheel, dayWheel, dateText);

        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // For example, year index 100 maps back to currentYear, and month index 0 maps to
            // month 1.
            selectedYear = currentYear - YEAR_RANGE + yearWheel.getCurrentItem();
            selectedMonth = 1 + monthWheel.getCurrentItem();
            selectedDay = 1 + dayWheel.getCurrentItem();
            if (null != dateListener) {
                dateListener.onDateSet(selectedYear, selectedMonth, selectedDay);
            }
            dismiss();
        });

        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            updateWheels(selectedYear, selectedMonth, selectedDay);
        });
    }

    public DateWheelDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static void showDialog(Activity activity, int year, int month, int dayOfMonth, OnDateSetListener onDateSetListener) {
        DateWheelDialog dialog = new DateWheelDialog(activity);
        dialog.setDate(year, month, dayOfMonth);
        dialog.setDateListener(onDateSetListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    private void updateWheels(int year, int month, int day) {
        // The inverse of the OK conversion: year currentYear - 100 lands on index 0, and month 1
        // lands on index 0.
        yearWheel.setCurrentItem(year - currentYear + YEAR_RANGE);
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setCurrentItem(day - 1);
    }

    public static DateWheelDialog showCurrentDate(Activity activity, OnDateSetListener onDateSetListener) {
        DateWheelDialog dialog = new DateWheelDialog(activity);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so one is added to match the 1-based month that setDate
        // expects.
        dialog.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setDateListener(onDateSetListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public void setDateListener(OnDateSetListener dateListener) {
        this.dateListener = dateListener;
    }

    public void setDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel) {
            updateDateText(yearWheel, monthWheel, dayWheel, dateText);
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
        }
    };


    private void updateDateText(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel, TextView view) {
        // Formatting with an English locale keeps ASCII digits whatever the device language.
        view.setText((currentYear - YEAR_RANGE + yearWheel.getCurrentItem()) + "-" + String.format(new Locale("en"), "%02d", 1 + monthWheel
            .getCurrentItem()) + "-" + String.format(new Locale("en"), "%02d", 1 + dayWheel.getCurrentItem()));
        Calendar calendar = Calendar.getInstance();
        // Start from the first day so that setting the month cannot roll over into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, currentYear - YEAR_RANGE + yearWheel.getCurrentItem());
        // The month wheel index is used directly as Calendar.MONTH, which is 0-based like the
        // index.
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
        int maxMonthDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setAdapter(new NumericWheelAdapter(1, maxMonthDay, "%02d"));
        final int i = dayWheel.getCurrentItem();
        // Keeps the chosen day if the month has it, otherwise moves to the last day. For example,
        // index 30 (day 31) in a 30-day month becomes min(30, 31) - 1 = 29, which is day 30.
        dayWheel.setCurrentItem(Math.min(maxMonthDay, i + 1) - 1, true);

    }

    public interface OnDateSetListener {
        void onDateSet(int year, int month, int dayOfMonth);
    }
}
