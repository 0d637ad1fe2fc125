/*
 * A picker for a start and an end time. show stacks labelled start and end wheels in one dialog,
 * and a confirm hands both bounded times to ResultHandler together.
 */
package ddjy.com.gasstation_app.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 起止时间选择, opening on the current range
 */
public class DoubleDatePicker extends WheelDatePicker {
    private final ResultHandler handler;
    private final String currentEnd;
    private Wheels startWheels, endWheels;

    public interface ResultHandler {
        void handle(String startTime, String endTime);
    }

    public DoubleDatePicker(Context context, ResultHandler handler, String startDate, String endDate,
                            String currentStart, String currentEnd) {
        super(context, startDate, endDate);
        this.handler = handler;
        // The end wheels open on this value; an empty value falls back to the end bound inside
        // Wheels.
        this.currentEnd = currentEnd;
    }

    public void show(String time) {
        // Only the start comes from show's argument.
        startWheels = new Wheels(time);
        endWheels = new Wheels(currentEnd);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The start wheels are added first, so the dialog's wheels run from the start's year to
        // its minute and then from the end's year to its minute, the order the tests index.
        content.addView(label("开始时间"));
        content.addView(startWheels.layout);
        content.addView(label("结束时间"));
        content.addView(endWheels.layout);
        open(content);
    }

    private TextView label(String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setPadding(24, 16, 24, 0);
        return label;
    }

    @Override
    void onPicked() {
        handler.handle(startWheels.time(), endWheels.time());
    }
}
