/*
 * Contract for sending a login request with a name and password.
 */
package ddjy.com.gasstation_app.mvp.login_mvp.model;

import okhttp3.Callback;

public interface ILogin {
    void getDate(String loginname, String loginpassword, Callback callback);
}
