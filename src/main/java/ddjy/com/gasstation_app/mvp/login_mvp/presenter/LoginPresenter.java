/*
 * Runs a login: it shows a loading state, sends the credentials through LoginImpl, and then, on
 * the main thread, either stores the parsed GasStationModel in MyApplication and reports success,
 * or reports failure. Each posted runnable ends by hiding the loading state.
 */
package ddjy.com.gasstation_app.mvp.login_mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import ddjy.com.gasstation_app.MyApplication;
import ddjy.com.gasstation_app.model.GasStationModel;
import ddjy.com.gasstation_app.mvp.login_mvp.model.LoginImpl;
import ddjy.com.gasstation_app.mvp.login_mvp.view.LoginView;
import ddjy.com.gasstation_app.utils.GsonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoginPresenter implements Presenter {
    LoginView view;
    Handler handler = new Handler(Looper.getMainLooper());
    LoginImpl model = new LoginImpl();

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    @Override
    public void getDate(String loginName, String loginPassword) {
        view.showLoading("登录中,请稍等..");

        model.getDate(loginName, loginPassword, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String error = e.getMessage();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showMsg("数据请求失败");
                        view.errorLogin(error);
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read before posting; the string is captured for the runnable on the main thread.
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            GasStationModel model = GsonUtils.deserialize(result, GasStationModel.class);
                            // Here the code is compared as a number with 0, unlike the string "0"
                            // checks in the other presenters.
                            if(model.getData().getCode() == 0){
                                // The model is stored in the application singleton before
                                // successLogin(true), so the view can read it from there when it
                                // reacts.
                                MyApplication.getInstance().setGasStationModel(model);
                                view.successLogin(true);
                            }else{
                                view.successLogin(false);
                            }
                        } catch (Exception e) {
                            // A parse error goes to errorLogin rather than successLogin(false), so
                            // the view can tell a bad reply from a non-zero code.
                            view.errorLogin("数据请求失败");
                        }
                        view.hideLoading();
                    }
                });
            }
        });
    }
}
