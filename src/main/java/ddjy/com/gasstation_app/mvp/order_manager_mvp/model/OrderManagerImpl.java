/*
 * Builds a signed GET request for the order account endpoint and hands it, with the caller's
 * callback, to OkHttpUtils.doGet. No reply is read or parsed here.
 */
package ddjy.com.gasstation_app.mvp.order_manager_mvp.model;

import ddjy.com.gasstation_app.utils.MD5;
import ddjy.com.gasstation_app.utils.OkHttpUtils;
import ddjy.com.gasstation_app.utils.http.HttpBase;

import okhttp3.Callback;

public class OrderManagerImpl implements IOrderManager{

    @Override
    public void getBalance(String gasstation_id, String current_page, String end_time, String gm_id, String order_no, String page_size, String start_time, Callback callback) {
        // The digest input is URL_KEY followed by the values in ascending order of their parameter
        // names, with the endpoint constant placed between page_size and start_time. The URL lists
        // them in a different order, but only this sequence affects the digest, and moving any
        // value changes it.
        String md5 = MD5.md5(HttpBase.URL_KEY+current_page+end_time+gasstation_id+gm_id+order_no+page_size+ HttpBase.OrderAccount+start_time);
        String url = new StringBuffer().append(HttpBase.BASE_URL).append(HttpBase.OrderAccount)
                .append("&gasstation_id=").append(gasstation_id)
                .append("&current_page=").append(current_page)
                .append("&end_time=").append(end_time)
                .append("&gm_id=").append(gm_id)
                .append("&order_no=").append(order_no)
                .append("&page_size=").append(page_size)
                .append("&start_time=").append(start_time)
                .append("&sign=").append(md5).toString();
        // The callback receives the raw response; parsing is left to the presenter.
        OkHttpUtils.doGet(url,callback);

    }

}
