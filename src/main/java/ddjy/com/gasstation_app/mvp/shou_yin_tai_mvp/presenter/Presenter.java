package ddjy.com.gasstation_app.mvp.shou_yin_tai_mvp.presenter;

/**
 * Methods return nothing; results reach ShouYinTaiView later, on the main thread.
 */
public interface Presenter {
    void getDate(String gasstation_id,String current_page);

    void getNowBanci(String gasstation_id);

    void getUpdateBanci(String gasstation_id, String type_value);

    void printData(String gasstation_id, String end_time, String gm_id, String order_no, String start_time);
}
