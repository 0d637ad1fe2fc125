/*
 * Opens OrderDetailActivity the way a cashier row would, with an intent carrying a hand-built
 * UpdatePrintModel order under the orderInfo extra. It then checks the shown fields, the payment
 * icon, printing through a connected RealTimeService and the customer-service dial. Calls to
 * open() differ only in payment name, so the icon checks isolate how each payment maps to a mipmap
 * resource.
 */
package ddjy.com.gasstation_app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import ddjy.com.gasstation_app.model.UpdatePrintModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J12: the order detail, opened as the cashier's row opens it. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void setUp() {
        Host.server();
        Host.signIn();
    }

    private OrderDetailActivity open(String payment) {
        UpdatePrintModel.DataBean.InfoBean order = new UpdatePrintModel.DataBean.InfoBean();
        order.setCar_card("京D13579");
        order.setOilgun_name("2号枪");
        order.setGlmodel_name("92#");
        order.setMachine_price("100.00");
        order.setZhe_price("95.00");
        order.setOrder_no("DD20261216004");
        order.setCreate_time("2026-12-16 00:30:00");
        order.setActivity("");
        order.setYz_price("7.50");
        order.setFp_company("");
        order.setPayment_name(payment);
        Intent intent = new Intent(Host.app(), OrderDetailActivity.class).putExtra("orderInfo", order);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    private static int icon(OrderDetailActivity detail) {
        // Reads which resource the payment image was created from, through Robolectric's drawable
        // shadow.
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_payTypePhoto)).getDrawable()).getCreatedFromResId();
    }

    @After
    public void tearDown() {
        Host.settle();
    }

    @Test
    public void showsTheOrderWithTheIconOfItsPayment() {
        OrderDetailActivity detail = open("微信支付");
        // The plate is shown with a middle dot inserted after its first two characters.
        assertEquals("京D·13579", Host.text(detail.getWindow().getDecorView(), R.id.tv_carNum));
        // The gun name and oil model are joined by a space.
        assertEquals("2号枪 92#", detail.tv_oilGun.getText().toString());
        assertEquals("¥100.00", detail.tv_machinePrice.getText().toString());
        assertEquals("¥95.00", detail.tv_zheHouPrice.getText().toString());
        assertEquals("2026-12-16 00:30:00", detail.tv_payTime.getText().toString());
        assertEquals(R.mipmap.ui0019, icon(detail));
        assertEquals(R.mipmap.ui0020, icon(open("支付宝")));
        assertEquals(R.mipmap.ui0021, icon(open("银联")));
    }

    @Test
    public void printGoesToTheServiceAndServiceCallsTheDialer() {
        Host.Printer printer = new Host.Printer();
        // The service is connected before the screen opens, so the print click has a printer to
        // reach.
        RealTimeServiceTest.connectedService(printer);
        OrderDetailActivity detail = open("支付宝");
        detail.ll_print.performClick();
        // Printed text is matched by content: the order number and payment name passed in must
        // both appear.
        Host.await(() -> printer.text().contains("订单:DD20261216004") && printer.text().contains("支付方式: 支付宝"));

        detail.ll_kefu.performClick();
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the tel scheme is checked, not the number dialled.
        assertEquals("tel", dial.getData().getScheme());
    }
}
