/*
 * A picker for one time. show builds fresh wheels set to the given time and opens them in the
 * shared dialog, and a confirm passes the wheels' time, kept within the bounds, to ResultHandler.
 */
package ddjy.com.gasstation_app.widget;

import android.content.Context;

/**
 * 单个时间选择
 */
public class CustomDatePicker extends WheelDatePicker {
    private final ResultHandler handler;
    private Wheels wheels;

    public interface ResultHandler {
        void handle(String time);
    }

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        super(context, startDate, endDate);
        this.handler = handler;
    }

    public void show(String time) {
        wheels = new Wheels(time);
        open(wheels.layout);
    }

    @Override
    void onPicked() {
        handler.handle(wheels.time());
    }
}
