/*
 * Checks that the speak and print switches on SettingActivity steer RealTimeService, so that with
 * one turned off a new order still produces the other output. setUp asserts both switches start
 * on, then connects the service with every order printed. newOrder restores the seed data, where
 * order 104 is new, and beats once.
 */
package ddjy.com.gasstation_app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J5: the switches of the settings screen steer what the service does with a new order. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    Host.Printer printer;
    Switch speak, print;

    @Before
    public void setUp() {
        Host.server();
        Host.signIn();
        printer = new Host.Printer();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        speak = settings.findViewById(R.id.sw_speak);
        print = settings.findViewById(R.id.sw_print);
        assertTrue(speak.isChecked() && print.isChecked());
        RealTimeServiceTest.connectedService(printer);
    }

    private void newOrder() {
        Host.server();
        Host.beat();
    }

    @After
    public void tearDown() {
        Host.settle();
    }

    @Test
    public void voiceOffPrintsWithoutSpeaking() {
        speak.setChecked(false);
        newOrder();
        Host.await(() -> printer.text().contains("京D13579"));
        // Silence gives no event to wait for, so the test waits 300 ms after printing before
        // asserting nothing was spoken.
        long spokenBy = System.currentTimeMillis() + 300;
        Host.await(() -> System.currentTimeMillis() > spokenBy);
        assertNull(Host.spoken());
    }

    @Test
    public void printingOffSpeaksWithoutPrinting() {
        print.setChecked(false);
        newOrder();
        Host.await(() -> Host.spoken() != null && Host.spoken().contains(RealTimeServiceTest.ANNOUNCE));
        assertFalse(printer.text().contains("京D13579"));
    }
}
