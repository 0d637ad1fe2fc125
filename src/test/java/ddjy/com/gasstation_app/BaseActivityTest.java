/*
 * Robolectric tests of behaviour every screen shares, using SettingActivity as the screen. One
 * checks the title, that a close-all broadcast from another package leaves the screen open, and
 * that the back button finishes it. The other checks the no-network toast and the location
 * permission request, and that nothing is requested once location is granted.
 */
package ddjy.com.gasstation_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J16: what every screen gets from BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Before
    public void setUp() {
        Host.server();
        Host.signIn();
    }

    @After
    public void tearDown() {
        Host.settle();
    }

    @Test
    public void titleAndBackButton() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", ((TextView) screen.findViewById(R.id.user_top_txt)).getText().toString());
        Host.otherApp().sendBroadcast(new Intent("ddjy.com.gasstation_app.BaseActivity").putExtra("closeAll", 1));
        // Delivers the broadcast before the screen is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.rl_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutNetworkSaysSoAndWithoutLocationAsksForIt() {
        ConnectivityManager connectivity = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the case NetworkUtils.checkNetworkConnect reports as not
        // connected.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast("没有网络连接"));
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.location)));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SettingActivity granted = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A fresh screen built after the permission is held must request nothing.
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
