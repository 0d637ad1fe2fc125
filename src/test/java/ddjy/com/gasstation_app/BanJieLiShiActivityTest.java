/*
 * Robolectric tests of the shift history screen against the seeded server. Each test signs in,
 * opens the screen and waits for its one seeded shift. The first follows that shift's row to the
 * order centre. The second adds an open shift and widens its range through the double date picker,
 * and the third picks yesterday and expects no shifts. tearDown lets pending requests finish so
 * that none spills into the next test.
 */
package ddjy.com.gasstation_app;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** J13: the shift history. */
@RunWith(RobolectricTestRunner.class)
public class BanJieLiShiActivityTest {
    /**
     * LocalDate's ISO text, the same "yyyy-MM-dd" form the screen shows for its date.
     */
    static final String TODAY = LocalDate.now().toString();
    BanJieLiShiActivity history;

    @Before
    public void setUp() {
        Host.server();
        Host.signIn();
        history = Robolectric.buildActivity(BanJieLiShiActivity.class).setup().get();
        // Replies arrive on OkHttp's thread, so the test pumps the main looper until the adapter
        // fills.
        Host.await(() -> history.rv_List.getAdapter().getItemCount() == 1);
    }

    @After
    public void tearDown() {
        Host.settle();
    }

    @Test
    public void todaysShiftOpensTheOrderCentreForItsRange() {
        assertEquals(TODAY, history.tv_banjieTime.getText().toString());
        View shift = Host.row(history.rv_List, 0);
        assertEquals("1", Host.text(shift, R.id.tv_banjieName));
        assertEquals("00:00 － 00:25", Host.text(shift, R.id.tv_banjieTime));

        shift.findViewById(R.id.ll_hang).performClick();
        Intent centre = Host.nextStarted();
        assertEquals(OrderManagerActivity.class.getName(), centre.getComponent().getClassName());
        // The row's clock times become full times on the screen's date in the order centre's
        // extras.
        assertEquals(TODAY + " 00:00", centre.getStringExtra("time_start"));
        assertEquals(TODAY + " 00:25", centre.getStringExtra("time_end"));
    }

    @Test
    public void openShiftsOrderCentrePicksItsRangeFromNow() {
        // Adds shift 2 with an empty end time to a copy of the seed data and reloads the server
        // with it; Host.server reloads the original file in the next setUp.
        Host.data(json -> {
            JsonObject open = new JsonObject();
            open.addProperty("gasstation_id", "7");
            open.addProperty("banci", "2");
            open.addProperty("start_time", "00:25:00");
            open.addProperty("end_time", "");
            json.getAsJsonArray("shifts").add(open);
        });
        // Rebuilt because the screen from setUp fetched its list before the edit.
        history = Robolectric.buildActivity(BanJieLiShiActivity.class).setup().get();
        Host.await(() -> history.rv_List.getAdapter().getItemCount() == 2);
        View shift = Host.row(history.rv_List, 1);
        // An empty end leaves nothing after the dash.
        assertEquals("00:25 － ", Host.text(shift, R.id.tv_banjieTime));
        shift.findViewById(R.id.ll_hang).performClick();
        OrderManagerActivity centre = Robolectric.buildActivity(OrderManagerActivity.class, Host.nextStarted()).setup().get();
        Host.await(() -> "1".equals(centre.tv_order_num.getText().toString()));

        centre.ll_selectDate.performClick();
        List<NumberPicker> wheels = Host.wheels();  // start: year month day hour minute, then the end's
        LocalDate today = LocalDate.now();
        // Indexes 5 to 7 are the end's year, month and day; the empty end time fell back to the
        // picker's end bound, which these checks expect to be today.
        assertEquals(today.getYear(), wheels.get(5).getValue());
        assertEquals(today.getMonthValue(), wheels.get(6).getValue());
        assertEquals(today.getDayOfMonth(), wheels.get(7).getValue());
        // Index 4 is the start's minute; setting it to 0 widens the range, which then holds 4
        // orders instead of 1.
        wheels.get(4).setValue(0);
        Host.press(DialogInterface.BUTTON_POSITIVE);
        Host.await(() -> "4".equals(centre.tv_order_num.getText().toString()));
        assertEquals(TODAY, centre.tv_time_end.getText().toString().substring(0, 10));
        assertEquals("750.00", centre.tv_oil_total.getText().toString());
    }

    @Test
    public void pickedDateWithoutShiftsShowsNone() {
        history.ll_selectDate.performClick();
        List<NumberPicker> wheels = Host.wheels();
        // Index 3 is the hour wheel, hidden when the picker shows dates only.
        assertEquals(View.GONE, wheels.get(3).getVisibility());  // no hour and minute
        LocalDate dayBefore = LocalDate.now().minusDays(1);
        wheels.get(0).setValue(dayBefore.getYear());
        wheels.get(1).setValue(dayBefore.getMonthValue());
        wheels.get(2).setValue(dayBefore.getDayOfMonth());
        Host.press(DialogInterface.BUTTON_POSITIVE);
        // The toast appears only after the server's reply is handled, so the test waits for it
        // instead of idling once.
        Host.await(() -> "无班次记录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(dayBefore.toString(), history.tv_banjieTime.getText().toString());
        assertEquals(0, history.rv_List.getAdapter().getItemCount());
    }
}
