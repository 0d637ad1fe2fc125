/*
 * Tests RealTimeService, which polls the server on each Host.beat, sends the fetched order list to
 * the cashier as a ServiceCallActivity broadcast, and prints and speaks new orders on a Bluetooth
 * printer modelled by Host.Printer. The static helpers are shared with other test classes:
 * printedBut rewrites the seed data so only chosen orders are new, connect starts the service and
 * waits for the printer's greeting, and sentToCashier collects the broadcast lists in send order.
 * Tests cover finding and reconnecting the printer, handling a new order and a refused one, and
 * stopping polling on destroy.
 */
package ddjy.com.gasstation_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ddjy.com.gasstation_app.model.IndexOrderModel;
import ddjy.com.gasstation_app.service.RealTimeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** J14 live orders and J15 the printer, through RealTimeService. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeServiceTest {
    /**
     * The announcement for seed order 104: its plate, gun and amount joined by colons.
     */
    static final String ANNOUNCE = "叮当加油:京D13579:2号枪:加油100.00元";
    Host.Printer printer;

    @Before
    public void setUp() {
        Host.server();
        Host.signIn();
        printer = new Host.Printer();
    }

    /** the seed data with every order printed but those named */
    static void printedBut(String... newIds) {
        Host.data(json -> {
            for (JsonElement order : json.getAsJsonArray("orders")) {
                // Marking every order printed first leaves only the added copies new to the
                // service.
                order.getAsJsonObject().addProperty("is_print", "1");
            }
            for (String id : newIds) {
                // Each added order copies the fourth seed order (index 3) with a new id and
                // is_print 0, so it keeps that order's plate and amounts.
                JsonObject order = json.getAsJsonArray("orders").get(3).deepCopy().getAsJsonObject();
                order.addProperty("id", id);
                order.addProperty("is_print", "0");
                json.getAsJsonArray("orders").add(order);
            }
        });
    }

    /** A service connected to the printer, with every order printed; the printer is then cleared. */
    static void connectedService(Host.Printer printer) {
        printedBut();
        connect(printer);
    }

    /**
     * A service connected to the printer, over the data the server holds, with its first poll
     * handled; the printer is then cleared.
     */
    static void connect(Host.Printer printer) {
        MyApplication.getInstance().setBluetoothAddres(Host.Printer.MAC);
        Host.startService();
        Host.beat();
        // The greeting shows the socket is open; settling and clearing then drop it and the first
        // poll's output, so callers see only what they trigger.
        Host.await(() -> printer.text().contains("您已经成功连接蓝牙打印机"));
        Host.settle();
        printer.clear();
    }

    /** the order lists the service has sent to the cashier */
    static List<List<IndexOrderModel.DataBean.InfoBean>> sentToCashier() {
        List<List<IndexOrderModel.DataBean.InfoBean>> lists = new ArrayList<>();
        for (Intent sent : shadowOf(Host.app()).getBroadcastIntents()) {
            // Only broadcasts with this action carry order lists; all others are skipped.
            if ("ddjy.com.gasstation_app.ServiceCallActivity".equals(sent.getAction())) {
                lists.add((List<IndexOrderModel.DataBean.InfoBean>) sent.getSerializableExtra("orderList"));
            }
        }
        return lists;
    }

    @After
    public void tearDown() {
        Host.settle();
    }

    @Test
    public void discoveryStoresBondedPrinterNextBeatConnectsAndDestroyStopsAll() {
        RealTimeService service = Host.startService();
        Host.beat();
        // A finished discovery round without the printer must leave the service able to search
        // again on the next beat.
        Host.app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));  // a round without the printer
        shadowOf(Looper.getMainLooper()).idle();
        Host.beat();
        Host.app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer.device));
        shadowOf(Looper.getMainLooper()).idle();
        // Finding the device stores its address in MyApplication, and the following beat connects
        // to it.
        assertEquals(Host.Printer.MAC, MyApplication.getInstance().getBluetoothAddres());

        Host.beat();
        Host.await(() -> printer.text().contains("您已经成功连接蓝牙打印机"));

        Host.settle();
        service.onDestroy();
        // Counts the lists sent before one more beat; an unchanged count proves the destroyed
        // service no longer polls.
        int polls = sentToCashier().size();
        Host.beat();
        Host.settle();
        assertEquals(polls, sentToCashier().size());
        // Destroy also unregisters the receiver for ActivityCallService requests.
        assertFalse(shadowOf(Host.app()).hasReceiverForIntent(new Intent("ddjy.com.gasstation_app.ActivityCallService")));
    }

    @Test
    public void printerThatWasOffIsConnectedOnALaterBeat() throws IOException {
        printer.device.createRfcommSocketToServiceRecord(UUID.randomUUID()).close();  // the printer is off
        MyApplication.getInstance().setBluetoothAddres(Host.Printer.MAC);
        Host.startService();
        Host.beat();
        // The failed connection shows the cannot-connect toast; a fresh Printer after the reset
        // accepts the next beat's attempt.
        Host.await(() -> "无法连接设备".equals(ShadowToast.getTextOfLatestToast()));
        ShadowBluetoothDevice.reset();  // and on again
        Host.Printer on = new Host.Printer();
        Host.beat();
        Host.await(() -> on.text().contains("您已经成功连接蓝牙打印机"));
    }

    @Test
    public void newOrderIsMarkedPrintedSpokenPrintedAndSentToTheCashier() {
        connectedService(printer);
        Host.server();  // the seed data, where order 104 is new
        Host.beat();
        Host.await(() -> Host.spoken() != null && Host.spoken().contains(ANNOUNCE));
        Host.await(() -> printer.text().contains("车牌: 京D13579") && printer.text().contains("油站:城东加油站")
                && printer.text().contains("加油金额: 100.00元") && printer.text().contains("油枪: 2号枪/92#"));
        List<IndexOrderModel.DataBean.InfoBean> sent = sentToCashier().get(sentToCashier().size() - 1);
        // The list sent to the cashier holds all four seed orders, the new one included.
        assertEquals(4, sent.size());

        Host.settle();
        int polls = sentToCashier().size();
        Host.beat();
        Host.await(() -> sentToCashier().size() > polls);
        // get(polls) is the first list sent after the count; by then the service has marked the
        // order printed, so every order reads is_print "1".
        List<IndexOrderModel.DataBean.InfoBean> next = sentToCashier().get(polls);
        for (IndexOrderModel.DataBean.InfoBean order : next) assertEquals("1", order.getIs_print());
    }

    @Test
    public void refusedOrderDoesNotStopTheService() {
        connectedService(printer);
        printedBut("105&x");  // sent unescaped, so the server finds the sign wrong and refuses it
        Host.beat();
        // Waiting for a list of five shows the poll with the refused order still completed.
        Host.await(() -> !sentToCashier().isEmpty() && sentToCashier().get(sentToCashier().size() - 1).size() == 5);
        // Restoring the seed data makes order 104 new again, and its announcement shows the
        // service kept working.
        Host.server();
        Host.beat();
        Host.await(() -> Host.spoken() != null && Host.spoken().contains(ANNOUNCE));
    }
}
