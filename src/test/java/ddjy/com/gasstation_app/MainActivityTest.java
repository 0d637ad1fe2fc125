/*
 * Builds MainActivity over a signed-in session and checks its start-up work: the station name, the
 * RealTimeService start, Bluetooth turned on and the version check. It also checks the screens its
 * tiles and settings pop-up open, sign-out, the update dialog and the double-back exit. Started
 * activities are read one at a time through Host.nextStarted, so each test reads them in the order
 * its clicks made them.
 */
package ddjy.com.gasstation_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import ddjy.com.gasstation_app.service.RealTimeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J3 main menu, J4 settings menu, J6 update, J7 exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Host.server();
        Host.signIn();
    }

    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets work posted during setup run before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private String opens(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Each call takes the next started intent, so several clicks must be checked in the order
        // they are made.
        return Host.nextStarted().getComponent().getClassName();
    }

    @After
    public void tearDown() {
        Host.settle();
    }

    @Test
    public void showsStationStartsServiceTurnsBluetoothOnAndOpensScreens() {
        // Bluetooth starts off, so the later isEnabled check shows that the activity turned it on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        MainActivity main = main();
        assertEquals("城东加油站", ((TextView) main.findViewById(R.id.tv_gasStationName)).getText().toString());
        assertEquals(RealTimeService.class.getName(), shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(ShouYinTaiActivity.class.getName(), opens(main, R.id.ll_receipts));
        assertEquals(OrderManagerActivity.class.getName(), opens(main, R.id.ll_orderManage));
        assertEquals(BanJieLiShiActivity.class.getName(), opens(main, R.id.ll_banjie));
    }

    private PopupWindow settingsMenu(MainActivity main) {
        main.findViewById(R.id.ll_setting).performClick();
        return shadowOf(Host.app()).getLatestPopupWindow();
    }

    @Test
    public void settingsMenuOpensSettingsAndSignsOut() {
        MainActivity main = main();
        // Drops one earlier started intent so that opensFrom reads the intent from the settings
        // menu click.
        Host.nextStarted();
        PopupWindow menu = settingsMenu(main);
        assertTrue(menu.isShowing());
        assertEquals(SettingActivity.class.getName(), opensFrom(menu, R.id.tv_setting));

        menu.getContentView().findViewById(R.id.tv_exit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted sign-out work: the main screen finishes, login starts and the
        // saved name is removed from loginMsg.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertFalse(main.getSharedPreferences("loginMsg", Context.MODE_PRIVATE).contains("name"));
    }

    private String opensFrom(PopupWindow menu, int id) {
        menu.getContentView().findViewById(id).performClick();
        return Host.nextStarted().getComponent().getClassName();
    }

    /**
     * Makes the server report version 1.1 with the given need_update flag, then waits for the
     * dialog that main() triggers; the title check makes sure it is the upgrade dialog.
     */
    private AlertDialog updateDialog(String needUpdate) {
        Host.data(json -> {
            json.getAsJsonObject("update").addProperty("version", "1.1");
            json.getAsJsonObject("update").addProperty("need_update", needUpdate);
        });
        main();
        Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("软件升级", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() {
        // need_update "0" gives an optional upgrade, so the dialog can be cancelled.
        AlertDialog dialog = updateDialog("0");
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> "正在安装程序".equals(ShadowToast.getTextOfLatestToast()));
        Intent install = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A non-empty file at the intent's path shows the download finished before the installer
        // was called.
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        AlertDialog dialog = updateDialog("1");
        assertFalse(shadowOf(dialog).isCancelable());
        // A forced upgrade ("1") hides the negative button and cannot be cancelled, so it can only
        // be accepted.
        assertEquals(android.view.View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // With the server offline the download fails, and the failure must still close the dialog.
        Host.offline(() -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Host.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sameVersionAsksNothing() {
        main();
        // No dialog gives no event to wait for, so the test waits a fixed second to give the
        // version check time to answer.
        long answered = System.currentTimeMillis() + 1000;
        Host.await(() -> System.currentTimeMillis() > answered);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void secondBackWithinTwoSecondsClosesEveryScreen() {
        MainActivity main = main();
        // A second open activity shows that the exit closes every screen, not only the main one.
        SettingActivity other = Robolectric.buildActivity(SettingActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出示例应用", ShadowToast.getTextOfLatestToast());
        // The first press only shows the toast; idling confirms that nothing it posted finishes
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        // The second press follows at once, well inside the two-second window named by the test.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }
}
