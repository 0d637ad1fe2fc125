/*
 * A shared base for the date pickers. It wraps a subclass's wheel layout in a dialog, calls
 * onPicked on confirm, and restores a cleared text view when the dialog closes without a confirm.
 * Each Wheels holds five NumberPickers, with the day wheel trimmed to the chosen month.
 * showSpecificTime and setIsLoop are read when Wheels is built, so they must be called before
 * show.
 */
package ddjy.com.gasstation_app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * What CustomDatePicker and DoubleDatePicker share: a dialog of number wheels for times
 * "yyyy-MM-dd HH:mm" within a start and an end bound.
 */
abstract class WheelDatePicker {
    final Context context;
    private final String startBound;
    private final String endBound;
    private boolean specificTime = true;
    private boolean loop = false;
    private TextView clearedView;
    private CharSequence clearedText;
    /**
     * True only after the positive button, so that the dismiss listener can tell a confirm from a
     * cancel, a back press or an outside touch.
     */
    private boolean picked;

    WheelDatePicker(Context context, String startBound, String endBound) {
        this.context = context;
        this.startBound = startBound;
        this.endBound = endBound;
    }

    /** 是否显示时和分 */
    public void showSpecificTime(boolean show) {
        specificTime = show;
    }

    /** 是否循环滚动 */
    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    /** Empties the view that shows the time while the picker is open; a cancel puts its text back. */
    public void clearTimeView(TextView view) {
        clearedView = view;
        clearedText = view.getText();
        view.setText("");
    }

    abstract void onPicked();

    void open(View content) {
        picked = false;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before onPicked because AlertDialog dismisses after this click, and
                        // the dismiss listener must then not restore the cleared text.
                        picked = true;
                        onPicked();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!picked && clearedView != null) clearedView.setText(clearedText);
            }
        });
        dialog.show();
    }

    /** 年 月 日 时 分, set to a time "yyyy-MM-dd" or "yyyy-MM-dd HH:mm"; a shorter one (an open shift's end) is the end bound */
    class Wheels {
        /**
         * Initialised first; each wheel() call below adds its picker here, so the field order
         * fixes both the on-screen order and the order the tests see.
         */
        final LinearLayout layout = new LinearLayout(context);
        /**
         * The year range comes from the first four characters of each bound.
         */
        final NumberPicker year = wheel(Integer.parseInt(startBound.substring(0, 4)), Integer.parseInt(endBound.substring(0, 4)));
        final NumberPicker month = wheel(1, 12);
        final NumberPicker day = wheel(1, 31);
        final NumberPicker hour = wheel(0, 23);
        final NumberPicker minute = wheel(0, 59);

        Wheels(String time) {
            // An empty time, such as an open shift's end, uses the end bound instead.
            if (time.length() < 10) time = endBound;
            // A date-only time starts at midnight; after this step the time needs at least 16
            // characters for the substrings below.
            if (time.length() == 10) time += " 00:00";
            year.setValue(Integer.parseInt(time.substring(0, 4)));
            month.setValue(Integer.parseInt(time.substring(5, 7)));
            day.setValue(Integer.parseInt(time.substring(8, 10)));
            hour.setValue(Integer.parseInt(time.substring(11, 13)));
            minute.setValue(Integer.parseInt(time.substring(14, 16)));
            int visibility = specificTime ? View.VISIBLE : View.GONE;
            hour.setVisibility(visibility);
            minute.setVisibility(visibility);
            NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Runs when the user scrolls year or month; moving to February of a non-leap
                    // year, for example, caps the day at 28.
                    day.setMaxValue(daysInMonth());
                }
            };
            year.setOnValueChangedListener(monthLength);
            month.setOnValueChangedListener(monthLength);
            // The day is set while its maximum is still 31 and then trimmed; NumberPicker lowers a
            // value above a new maximum, so day 31 in a 30-day month becomes 30.
            day.setMaxValue(daysInMonth());
        }

        private NumberPicker wheel(int min, int max) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setWrapSelectorWheel(loop);
            layout.addView(picker);
            return picker;
        }

        private int daysInMonth() {
            Calendar c = Calendar.getInstance();
            // clear() drops the current clock's fields so that only the year, the month and day 1
            // count; Calendar months start at 0, hence the minus one.
            c.clear();
            c.set(year.getValue(), month.getValue() - 1, 1);
            return c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        /** the picked time, kept within the bounds */
        String time() {
            String time = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", year.getValue(), month.getValue(),
                    Math.min(day.getValue(), daysInMonth()), hour.getValue(), minute.getValue());
            // String order matches time order because the fields are zero-padded and fixed-width.
            // A shorter bound such as "yyyy-MM-dd" sorts below every time on that day, so any time
            // on the end bound's day returns the bare date.
            if (time.compareTo(startBound) < 0) return startBound;
            if (time.compareTo(endBound) > 0) return endBound;
            return time;
        }
    }
}
