/*
 * Login screen: reads a trimmed user name and password, passes a non-empty pair to LoginPresenter,
 * and reacts to its callbacks. On success it opens MainActivity, saves both values under "name"
 * and "pwd" in the private "loginMsg" preferences, and finishes itself. MainActivity removes those
 * same keys on logout. Failures and errors are shown as toasts, and the loading callbacks show and
 * dismiss LoadingView.
 */
package ddjy.com.gasstation_app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import ddjy.com.gasstation_app.mvp.login_mvp.presenter.LoginPresenter;
import ddjy.com.gasstation_app.mvp.login_mvp.view.LoginView;
import ddjy.com.gasstation_app.utils.LoadingView;
import ddjy.com.gasstation_app.utils.ToastUtil;

public class LoginActivity extends BaseActivity implements LoginView {

    Button btn_login;
    EditText ed_yhm;
    EditText ed_mm;
    RelativeLayout rl_back;

    LoginPresenter presenter;
    /**
     * Kept as fields so that successLogin saves exactly the values the presenter was given.
     */
    String name;
    String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so this screen is shown without the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        presenter = new LoginPresenter(this);

        btn_login = (Button) findViewById(R.id.btn_login);
        ed_mm = (EditText) findViewById(R.id.ed_mm);
        ed_yhm = (EditText) findViewById(R.id.ed_yhm);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);

        setListenner();
    }


    private void setListenner() {
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });

        // Back only closes this screen; the shared title bar from setTittle is not used here.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void requestData() {
        name = ed_yhm.getText().toString().trim();
        pwd = ed_mm.getText().toString().trim();

        // Both fields must be non-empty after trimming, so whitespace-only input counts as empty
        // and never reaches the presenter.
        if (!name.isEmpty() && !pwd.isEmpty()) {
            presenter.getDate(name, pwd);
        } else {
            ToastUtil.showShort(LoginActivity.this, "请输入正确账号或密码");
        }
    }


    @Override
    public void successLogin(boolean isSuccess) {

        if (isSuccess) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            SharedPreferences loginMsg = getSharedPreferences("loginMsg", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = loginMsg.edit();
            edit.putString("name", name);
            edit.putString("pwd", pwd);
            // commit writes synchronously, so the values are stored before finish runs.
            edit.commit();
            finish();

        } else {
            ToastUtil.showShort(LoginActivity.this, "账号或密码不正确");
        }
    }

    @Override
    public void errorLogin(String msg) {
        ToastUtil.showShort(LoginActivity.this, msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String title) {

        LoadingView.showLoading(this, title);
    }

    @Override
    public void showErrorMsg(String title, String msg) {

    }

    @Override
    public void showLoading(String title, int type) {

    }

    @Override
    public void hideLoading() {

        LoadingView.dismisDialog();
    }

    @Override
    public void showMsg(String msg) {

    }
}
