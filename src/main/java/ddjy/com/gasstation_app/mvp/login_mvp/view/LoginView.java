/*
 * Declares the two callbacks a login view gets: a success flag or an error message.
 */
package ddjy.com.gasstation_app.mvp.login_mvp.view;

import ddjy.com.gasstation_app.mvp_base.Iview;

public interface LoginView extends Iview {
    void successLogin(boolean isSuccess);

    void errorLogin(String msg);
}
