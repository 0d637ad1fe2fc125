/*
 * Exercises the order centre, OrderManagerActivity, opened either with a time_start/time_end range
 * or with none, against the server's seed orders. open() waits until the order-count label shows
 * the expected count, because the list loads asynchronously and every later assertion depends on
 * that load. Tests cover the totals and first row, the default one-day range, the confirm and
 * cancel paths of the range picker, and the intents a row and the shift button start.
 */
package ddjy.com.gasstation_app;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import ddjy.com.gasstation_app.model.UpdatePrintModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** J11: the order centre. */
@RunWith(RobolectricTestRunner.class)
public class OrderManagerActivityTest {
    /**
     * ISO yyyy-MM-dd, the same date form the range extras and labels use.
     */
    static final String TODAY = LocalDate.now().toString();
    OrderManagerActivity centre;

    @Before
    public void setUp() {
        Host.server();
        Host.signIn();
    }

    private void open(Intent intent, String count) {
        centre = Robolectric.buildActivity(OrderManagerActivity.class, intent).setup().get();
        Host.await(() -> count.equals(centre.tv_order_num.getText().toString()));
    }

    private void openToday() {
        open(new Intent(Host.app(), OrderManagerActivity.class)
                .putExtra("time_start", TODAY + " 00:00").putExtra("time_end", TODAY + " 23:59"), "4");
    }

    @After
    public void tearDown() {
        Host.settle();
    }

    @Test
    public void listsTheRangesOrdersWithCountAndTotals() {
        openToday();
        assertEquals("750.00", centre.tv_oil_total.getText().toString());
        assertEquals("720.00", centre.tv_zhe_hou_total.getText().toString());
        View latest = Host.row(centre.rv_orderList, 0);
        assertEquals("京D·13579", Host.text(latest, R.id.tv_carNum));
        // An order without a shift shows the no-shift label.
        assertEquals("无班次", Host.text(latest, R.id.tv_banci));
        assertEquals("¥ 95.00", Host.text(latest, R.id.tv_shifu));
    }

    @Test
    public void defaultRangeIsTheLastDay() {
        centre = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        // Parses the end label with the pattern the screen displays, throwing if it does not
        // match, then expects the start to be exactly one day earlier.
        LocalDateTime end = LocalDateTime.parse(centre.tv_time_end.getText(), format);
        assertEquals(end.minusDays(1).format(format), centre.tv_time_start.getText().toString());
    }

    @Test
    public void pickedRangeReloadsListAndTotals() {
        openToday();
        centre.ll_selectDate.performClick();
        // Opening the picker clears the end label until a choice is confirmed.
        assertEquals("", centre.tv_time_end.getText().toString());
        List<NumberPicker> wheels = Host.wheels();  // start: year month day hour minute, then the end's
        // Indices 8 and 9 are the end's hour and minute, so the end becomes today 00:15 while the
        // start stays 00:00.
        wheels.get(8).setValue(0);
        wheels.get(9).setValue(15);
        Host.press(DialogInterface.BUTTON_POSITIVE);
        // The 00:00–00:15 range holds two orders with an oil total of 500.00.
        Host.await(() -> "2".equals(centre.tv_order_num.getText().toString()));
        assertEquals(TODAY + " 00:00", centre.tv_time_start.getText().toString());
        assertEquals(TODAY + " 00:15", centre.tv_time_end.getText().toString());
        assertEquals("500.00", centre.tv_oil_total.getText().toString());
    }

    @Test
    public void cancelledPickerKeepsTheRange() {
        openToday();
        centre.ll_selectDate.performClick();
        Host.press(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling restores the 23:59 end that opening the picker had cleared.
        assertEquals(TODAY + " 23:59", centre.tv_time_end.getText().toString());
    }

    @Test
    public void rowOpensTheOrderAndShiftButtonOpensHistory() {
        openToday();
        Host.row(centre.rv_orderList, 0).findViewById(R.id.ll_hang).performClick();
        Intent detail = Host.nextStarted();
        // The row passes its order as a serializable UpdatePrintModel bean under orderInfo; row 0
        // is the latest order.
        UpdatePrintModel.DataBean.InfoBean order = (UpdatePrintModel.DataBean.InfoBean) detail.getSerializableExtra("orderInfo");
        assertEquals("95.00", order.getZhe_price());
        assertEquals("DD20261216004", order.getOrder_no());

        centre.ll_ban_ci.performClick();
        assertEquals(BanJieLiShiActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
