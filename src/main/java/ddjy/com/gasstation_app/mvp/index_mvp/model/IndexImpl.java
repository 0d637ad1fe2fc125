/*
 * Builds signed GET URLs for two endpoints and passes each one to OkHttpUtils.doGet with the
 * caller's callback. In both, the sign is the MD5 of the key constant, the parameters and the
 * endpoint name, joined with no separator.
 */
package ddjy.com.gasstation_app.mvp.index_mvp.model;

import ddjy.com.gasstation_app.utils.MD5;
import ddjy.com.gasstation_app.utils.OkHttpUtils;
import ddjy.com.gasstation_app.utils.http.HttpBase;

import okhttp3.Callback;

public class IndexImpl implements IIndex {

    @Override
    public void getDate(String gasstation_id, String current_page, Callback callback) {

        // The sign takes current_page before gasstation_id, the reverse of their order in the
        // query string. A null argument throws on toString before any request is made.
        String sign = MD5.md5(HttpBase.URL_KEY + current_page.toString()+gasstation_id.toString() + HttpBase.GetOrderTodayOther);
        StringBuffer sb = new StringBuffer();
        sb.append(HttpBase.BASE_URL);
        sb.append(HttpBase.GetOrderTodayOther);
        sb.append("&gasstation_id=");
        sb.append(gasstation_id);
        sb.append("&current_page=");
        sb.append(current_page);
        sb.append("&sign=");
        sb.append(sign);
        OkHttpUtils.doGet(sb.toString(), callback);
    }

    @Override
    public void setPrintUpdate(String order_id, Callback callback) {
        // Only order_id sits between the key and the endpoint name here, so the digest changes
        // with each order.
        String sign = MD5.md5(HttpBase.URL_KEY + order_id+ HttpBase.Print_update);
        StringBuffer sb = new StringBuffer();
        sb.append(HttpBase.BASE_URL);
        sb.append(HttpBase.Print_update);
        sb.append("&order_id=");
        sb.append(order_id);
        sb.append("&sign=");
        sb.append(sign);
        OkHttpUtils.doGet(sb.toString(),callback);
    }
}
