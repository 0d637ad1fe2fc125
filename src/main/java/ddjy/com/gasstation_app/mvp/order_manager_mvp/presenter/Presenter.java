/*
 * Declares the single action the order management screen asks of its presenter. It takes the same
 * seven filter strings the model request needs.
 */
package ddjy.com.gasstation_app.mvp.order_manager_mvp.presenter;

public interface Presenter {
    void getBalanceDataDate(String gasstation_id, String current_page, String end_time
            , String gm_id, String order_no, String page_size, String start_time);
}
