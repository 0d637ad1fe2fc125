/*
 * Builds the launcher activity under Robolectric, with or without a login saved in the loginMsg
 * preferences, and checks which activity it starts next. launch() idles the main looper for a
 * second and waits through Host until a started intent is queued. It then takes that intent and
 * returns its target class name. Each test saves its login before calling launch, so the launcher
 * finds it when it is set up.
 */
package ddjy.com.gasstation_app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J1: the launcher, with and without a saved login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Host.server();
    }

    private String launch() {
        Robolectric.buildActivity(WeComeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.await(() -> Host.peekNextStarted() != null);
        return Host.nextStarted().getComponent().getClassName();
    }

    /**
     * commit writes synchronously, so the name and password are stored before the activity is
     * built.
     */
    private void saveLogin(String name, String pwd) {
        Host.app().getSharedPreferences("loginMsg", Context.MODE_PRIVATE).edit()
                .putString("name", name).putString("pwd", pwd).commit();
    }

    @After
    public void tearDown() {
        Host.settle();
    }

    @Test
    public void withoutSavedLoginOpensLogin() {
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void savedLoginSignsInAndOpensMainMenu() {
        saveLogin("admin", "123456");
        assertEquals(MainActivity.class.getName(), launch());
        // Besides the screen that opens, this checks that the signed-in station's name reached the
        // application's model.
        assertEquals("城东加油站", MyApplication.getInstance().getGasStationModel().getData().getInfo().getGasstation_name());
    }

    @Test
    public void savedLoginWithoutServerOpensLogin() {
        saveLogin("admin", "123456");
        Host.offline(() -> assertEquals(LoginActivity.class.getName(), launch()));
    }

    @Test
    public void refusedSavedLoginAsksToSignInAgain() {
        saveLogin("admin", "wrong");
        assertEquals(LoginActivity.class.getName(), launch());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
