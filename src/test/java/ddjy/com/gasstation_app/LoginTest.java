/*
 * Drives the login screen by filling its two text fields and clicking its button. Each test then
 * checks what the sign-in leaves behind: the toast shown, the activity started, the name and
 * password saved in the loginMsg preferences, and the station model held by MyApplication. Server
 * replies are varied per test through Host.data, Host.offline and Host.answering, each set before
 * or around the sign-in.
 */
package ddjy.com.gasstation_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2: the login screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    LoginActivity login;

    @Before
    public void setUp() {
        Host.server();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signIn(String name, String pwd) {
        ((EditText) login.findViewById(R.id.ed_yhm)).setText(name);
        ((EditText) login.findViewById(R.id.ed_mm)).setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
    }

    private void awaitToast(String text) {
        // Polls because the reply arrives asynchronously; calling equals on the non-null expected
        // text means a missing toast (null) simply reads as false.
        Host.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @After
    public void tearDown() {
        Host.settle();
    }

    @Test
    public void emptyFieldIsNotSent() {
        // A password of a single space is refused on the device itself, so the toast is checked at
        // once without waiting and no station model is stored.
        signIn("admin", " ");
        assertEquals("请输入正确账号或密码", ShadowToast.getTextOfLatestToast());
        assertNull(MyApplication.getInstance().getGasStationModel());
    }

    @Test
    public void goodLoginIsSavedAndOpensMainMenu() {
        signIn("admin", "123456");
        Host.await(() -> Host.peekNextStarted() != null);
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        SharedPreferences saved = login.getSharedPreferences("loginMsg", Context.MODE_PRIVATE);
        assertEquals("admin", saved.getString("name", ""));
        assertEquals("123456", saved.getString("pwd", ""));
        assertEquals("7", MyApplication.getInstance().getGasStationModel().getData().getInfo().getGasstation_id());
    }

    @Test
    public void wrongPasswordOrWrongSignIsRefused() {
        signIn("admin", "654321");
        awaitToast("账号或密码不正确");

        ShadowToast.reset();
        // With url_key changed, even the correct password is refused, which the test ties to a
        // wrong sign on the request.
        Host.data(json -> json.addProperty("url_key", "another key"));
        signIn("admin", "123456");
        awaitToast("账号或密码不正确");
        assertNull(MyApplication.getInstance().getGasStationModel());
    }

    @Test
    public void noServerShowsTheError() {
        Host.offline(() -> {
            signIn("admin", "123456");
            Host.await(() -> ShadowToast.getTextOfLatestToast() != null
                    && ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        });
        // A failed request must leave the screen open and the latest dialog dismissed.
        assertFalse(login.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void replyThatIsNotTheServersShowsTheError() {
        Host.answering("<html>502 Bad Gateway</html>", () -> {
            signIn("admin", "123456");
            awaitToast("数据请求失败");
        });
        assertFalse(login.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void passwordWithUrlCharactersSignsIn() {
        // The password holds &, #, + and a space, characters that change meaning inside a URL
        // query, so it signs in only if the request carries them intact.
        Host.data(json -> json.getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("loginpassword", "a&b#c+d 1"));
        signIn("admin", "a&b#c+d 1");
        Host.await(() -> MyApplication.getInstance().getGasStationModel() != null);
    }
}
