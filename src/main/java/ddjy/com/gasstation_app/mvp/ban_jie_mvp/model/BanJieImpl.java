/*
 * Builds a signed GET request for the GetBanciTime endpoint for one station and date, then hands
 * it with the caller's callback to OkHttpUtils.doGet.
 */
package ddjy.com.gasstation_app.mvp.ban_jie_mvp.model;

import ddjy.com.gasstation_app.utils.MD5;
import ddjy.com.gasstation_app.utils.OkHttpUtils;
import ddjy.com.gasstation_app.utils.http.HttpBase;

import okhttp3.Callback;

public class BanJieImpl implements IBanJie {
    @Override
    public void getBanciTime(String gasstation_id,String date_time, Callback callback) {
        // The digest joins the key constant, then date_time before gasstation_id, then the
        // endpoint name. That is the reverse of the query order, so swapping either input changes
        // the sign.
        String sign = MD5.md5(HttpBase.URL_KEY+date_time+gasstation_id+HttpBase.GetBanciTime);
        StringBuffer sb = new StringBuffer();
        sb.append(HttpBase.BASE_URL);
        sb.append(HttpBase.GetBanciTime);
        sb.append("&gasstation_id=");
        sb.append(gasstation_id);
        sb.append("&date_time=");
        sb.append(date_time);
        sb.append("&sign=");
        sb.append(sign);

        OkHttpUtils.doGet(sb.toString(),callback);
    }


}
