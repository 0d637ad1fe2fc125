/*
 * Declares one request for an order account page, filtered by station, time range, gm_id and order
 * number. The reply goes to an OkHttp Callback.
 */
package ddjy.com.gasstation_app.mvp.order_manager_mvp.model;

import okhttp3.Callback;

public interface IOrderManager {
    void getBalance(String gasstation_id, String current_page, String end_time
            , String gm_id, String order_no, String page_size, String start_time, Callback callback);

}
