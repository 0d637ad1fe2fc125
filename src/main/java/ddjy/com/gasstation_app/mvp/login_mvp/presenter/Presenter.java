/*
 * Action the login screen triggers: submit a name and password.
 */
package ddjy.com.gasstation_app.mvp.login_mvp.presenter;

public interface Presenter {
    void getDate(String loginname, String loginpassword);
}
