/*
 * Builds the signed login GET URL and hands it to OkHttpUtils.doGet with the caller's callback.
 */
package ddjy.com.gasstation_app.mvp.login_mvp.model;

import android.net.Uri;

import ddjy.com.gasstation_app.utils.MD5;
import ddjy.com.gasstation_app.utils.OkHttpUtils;
import ddjy.com.gasstation_app.utils.http.HttpBase;

import okhttp3.Callback;

public class LoginImpl implements ILogin {

    @Override
    public void getDate(String loginname, String loginpassword, Callback callback) {

        // The sign uses the raw name and password, while the query carries them through
        // Uri.encode. A name with a space is signed as-is but sent as %20.
        String sign = MD5.md5(HttpBase.URL_KEY + loginname.toString()+loginpassword.toString() + HttpBase.GasstationUserLogin);
        StringBuffer sb = new StringBuffer();
        sb.append(HttpBase.BASE_URL);
        sb.append(HttpBase.GasstationUserLogin);
        sb.append("&loginname=");
        sb.append(Uri.encode(loginname));
        sb.append("&loginpassword=");
        sb.append(Uri.encode(loginpassword));
        sb.append("&sign=");
        sb.append(sign);
        OkHttpUtils.doGet(sb.toString(),callback);

    }
}
