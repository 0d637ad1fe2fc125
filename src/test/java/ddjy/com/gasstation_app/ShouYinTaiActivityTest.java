/*
 * Exercises the cashier screen, ShouYinTaiActivity: its list of today's printed orders, the paid
 * and unpaid tabs, lists pushed by RealTimeService broadcasts, the row actions, and the shift flow
 * with its printed slip. open(rows) waits until the adapter holds the expected row count, then
 * idles the looper so the rows are laid out before row() reads them. Tests that print connect the
 * service first through the RealTimeServiceTest helpers.
 */
package ddjy.com.gasstation_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ddjy.com.gasstation_app.model.IndexOrderModel;
import ddjy.com.gasstation_app.model.UpdatePrintModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

/** J8 the cashier's orders, J9 the row actions, J10 the shift. */
@RunWith(RobolectricTestRunner.class)
public class ShouYinTaiActivityTest {
    ShouYinTaiActivity cashier;

    @Before
    public void setUp() {
        Host.server();
        Host.signIn();
    }

    private void open(int rows) {
        cashier = Robolectric.buildActivity(ShouYinTaiActivity.class).setup().get();
        Host.await(() -> cashier.rv_orderList.getAdapter().getItemCount() == rows);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int index) {
        return Host.row(cashier.rv_orderList, index);
    }

    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @After
    public void tearDown() {
        Host.settle();
    }

    @Test
    public void showsTodaysPrintedOrdersTabsAndTheServicesList() {
        // Three rows, because the seed's unprinted order 104 is left out; with every order printed
        // the count is four.
        open(3);
        View first = row(0);
        assertEquals("京C·24680", Host.text(first, R.id.tv_carNum));
        assertEquals("5号枪", Host.text(first, R.id.tv_oilGun));
        assertEquals("0#", Host.text(first, R.id.tv_oil));
        assertEquals("¥ 150.00", Host.text(first, R.id.tv_greaseMoney));
        assertEquals("1班次", Host.text(first, R.id.tv_banci));
        // substring(5) drops the year and dash from yyyy-MM-dd, leaving month-day, followed by
        // hour and minute.
        assertEquals(LocalDate.now().toString().substring(5) + " 00:20", Host.text(first, R.id.tv_orderTime));
        assertEquals(View.VISIBLE, cashier.rv_orderList.getVisibility());
        assertEquals(View.GONE, cashier.iv_noOrder.getVisibility());

        // The unpaid tab has no orders here, so it swaps the list for the empty picture and turns
        // its label blue.
        cashier.findViewById(R.id.ll_weizhifu).performClick();
        assertEquals(View.VISIBLE, cashier.iv_noOrder.getVisibility());
        assertEquals(View.GONE, cashier.rv_orderList.getVisibility());
        assertEquals(cashier.getColor(R.color.color_blue), cashier.tv_weizhifu.getCurrentTextColor());
        cashier.findViewById(R.id.ll_yizhifu).performClick();
        assertEquals(View.VISIBLE, cashier.rv_orderList.getVisibility());

        IndexOrderModel.DataBean.InfoBean only = cashier.orderDataList.get(2);
        // A broadcast sent with the app's BROADCAST permission replaces the list with the single
        // order it carries.
        Host.app().sendBroadcast(new Intent("ddjy.com.gasstation_app.ServiceCallActivity")
                .putExtra("orderList", new ArrayList<>(Arrays.asList(only))), Manifest.permission.BROADCAST);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cashier.rv_orderList.getAdapter().getItemCount());

        // A broadcast from another app, without the permission and carrying a non-order, must
        // leave the list unchanged.
        Host.otherApp().sendBroadcast(new Intent("ddjy.com.gasstation_app.ServiceCallActivity")
                .putExtra("orderList", new ArrayList<>(Arrays.asList("not an order"))));
        shadowOf(Looper.getMainLooper()).idle();
        // Dots are stripped because rows show the plate with a middle dot inserted.
        assertEquals(only.getCar_card(), Host.text(row(0), R.id.tv_carNum).replace("·", ""));
    }

    @Test
    public void replyThatIsNotTheServersShowsTheErrorAndFreesTheScreen() {
        Host.answering("<html>502 Bad Gateway</html>", () -> {
            cashier = Robolectric.buildActivity(ShouYinTaiActivity.class).setup().get();
            Host.await(() -> "数据请求失败".equals(ShadowToast.getTextOfLatestToast()));
            // Settling inside answering lets the failed request finish before the dialog is
            // checked.
            Host.settle();
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noOrdersTodayShowsTheEmptyPicture() {
        Host.data(json -> json.add("orders", new JsonArray()));
        open(0);
        assertEquals(View.VISIBLE, cashier.iv_noOrder.getVisibility());
        assertEquals(View.GONE, cashier.rv_orderList.getVisibility());
    }

    @Test
    public void rowPlaysPrintsAndOpensTheOrder() {
        Host.Printer printer = new Host.Printer();
        RealTimeServiceTest.connectedService(printer);
        open(4);
        View first = row(0);  // every order is printed here, and 104 is the latest
        first.findViewById(R.id.ll_play).performClick();
        Host.await(() -> Host.spoken() != null && Host.spoken().contains(RealTimeServiceTest.ANNOUNCE));

        // Round-trips the second row's IndexOrderModel bean through JSON to get an
        // UpdatePrintModel bean for the orderInfo extra.
        UpdatePrintModel.DataBean.InfoBean other = new Gson().fromJson(new Gson().toJson(cashier.orderDataList.get(1)), UpdatePrintModel.DataBean.InfoBean.class);
        // Sent from another app, this print request must be ignored: the later print shows only
        // the first row's plate, never this order's.
        Host.otherApp().sendBroadcast(new Intent("ddjy.com.gasstation_app.ActivityCallService")
                .putExtra("orderInfo", other).putExtra("what", 1).putExtra("waht_1", 2));
        shadowOf(Looper.getMainLooper()).idle();
        first.findViewById(R.id.ll_print).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Host.await(() -> printer.text().contains("车牌: 京D13579") && printer.text().contains("支付方式: 微信支付"));
        assertFalse(printer.text().contains("车牌: " + other.getCar_card()));

        first.findViewById(R.id.ll_hang).performClick();
        Intent detail = Host.nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("DD20261216004", ((UpdatePrintModel.DataBean.InfoBean) detail.getSerializableExtra("orderInfo")).getOrder_no());
    }

    private void confirmShift() {
        // The shift label opens a confirmation; pressing positive ends or starts a shift depending
        // on the current state.
        cashier.tv_banci.performClick();
        Host.press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void endingTheShiftPrintsItsSlipAndStartingOpensTheNext() {
        String yesterday = LocalDate.now().minusDays(1).toString();
        // Moves the orders to yesterday from 23:10 onward, one minute apart through minute++, and
        // leaves shift 1 open from yesterday 23:00. Today's list is then empty, but the open shift
        // covers every order.
        Host.data(json -> {
            int minute = 10;
            for (JsonElement order : json.getAsJsonArray("orders")) {
                order.getAsJsonObject().addProperty("create_time", yesterday + " 23:" + minute++ + ":00");
            }
            JsonObject shift = json.getAsJsonArray("shifts").get(0).getAsJsonObject();
            shift.addProperty("start_time", yesterday + " 23:00:00");
            shift.addProperty("end_time", "");
        });
        Host.Printer printer = new Host.Printer();
        RealTimeServiceTest.connect(printer);
        open(0);
        // While shift 1 is open, the label reads 下班 and the icon is ui006.
        Host.await(() -> "下班".equals(cashier.tv_banci.getText().toString()));
        assertEquals("1班次", cashier.tv_bancihao.getText().toString());
        assertEquals(R.mipmap.ui006, imageOf(cashier.iv_banci));

        confirmShift();
        // Waits for the discounted-total line, then checks each expected line of the slip; the
        // assertion message names any missing line.
        Host.await(() -> printer.text().contains("折后总额:570.0"));
        String slip = printer.text();
        // Four orders total 750.00; one refund of 150.00 leaves 3 orders and 600.00.
        for (String line : new String[]{"油站班结单", "app支付总数:2", "app支付总额:285.00", "扫码支付总数:1",
                "扫码支付总额:285.00", "订单总数:4", "金额合计:750.00", "退款单数：1", "退款金额:150.00", "实际订单数:3",
                "合计金额:600.00", "92#(93#)   40.00     300.00", "95#(97#)   37.50     300.00",
                "98#        0.00     0.00", "0#         0.00     0.00", "-10#       0.00     0.00"}) {
            assertTrue(line, slip.contains(line));
        }
        // Ending the shift flips the label to 上班, clears the shift number and swaps the icon.
        assertEquals("上班", cashier.tv_banci.getText().toString());
        assertEquals("无班次", cashier.tv_bancihao.getText().toString());
        assertEquals(R.mipmap.ui0010, imageOf(cashier.iv_banci));

        // Starting again opens shift 2, numbered after the ended shift 1.
        confirmShift();
        Host.await(() -> "下班".equals(cashier.tv_banci.getText().toString()));
        assertEquals("2班次", cashier.tv_bancihao.getText().toString());
    }
}
