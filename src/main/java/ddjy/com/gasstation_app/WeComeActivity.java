/*
 * Shows a splash screen, then after one second either opens the login screen or logs in again with
 * the name and password stored in the "loginMsg" preferences. The login result arrives through
 * successLogin or errorLogin, and each path opens the next screen and finishes this one.
 */
package ddjy.com.gasstation_app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import ddjy.com.gasstation_app.mvp.login_mvp.presenter.LoginPresenter;
import ddjy.com.gasstation_app.mvp.login_mvp.view.LoginView;
import ddjy.com.gasstation_app.utils.LoadingView;
import ddjy.com.gasstation_app.utils.ToastUtil;

public class WeComeActivity extends BaseActivity implements LoginView {
    LoginPresenter presenter;
    String name, pwd;
    Handler baseHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_come);
        Logger.addLogAdapter(new AndroidLogAdapter());
        presenter = new LoginPresenter(this);
        SharedPreferences sp = getSharedPreferences("loginMsg", MODE_PRIVATE);
        // Missing keys default to an empty string, which the delayed check treats as no stored
        // login.
        name = sp.getString("name", "");
        pwd = sp.getString("pwd", "");
        baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing name or password skips the network login and goes straight to the
                // login screen.
                if (name.isEmpty() || pwd.isEmpty()) {
                    startActivity(new Intent(WeComeActivity.this, LoginActivity.class));
                    finish();
                } else {
                    presenter.getDate(name, pwd);
                }

            }
        }, 1000);


    }

    @Override
    public void successLogin(boolean isSuccess) {
        if (isSuccess) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            ToastUtil.showShort(this, "请重新登录");
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing in both branches keeps this screen off the back stack.
        finish();
    }

    @Override
    public void errorLogin(String msg) {
        // The error is shown and the login screen opens, as for a refused login.
        ToastUtil.showShort(this, msg);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void showLoading(String msg) {
        LoadingView.showLoading(this, msg);
    }

    @Override
    public void hideLoading() {
        LoadingView.dismisDialog();
    }

    @Override
    public void showErrorMsg(String tag, String msg) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String title, int flag) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending callbacks stops the delayed login check from starting an activity after
        // this screen is gone.
        baseHandler.removeCallbacksAndMessages(null);
    }


}
