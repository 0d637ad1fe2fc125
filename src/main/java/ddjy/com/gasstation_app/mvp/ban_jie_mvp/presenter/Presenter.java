/*
 * Action the BanJie screen triggers: request data for a station and date.
 */
package ddjy.com.gasstation_app.mvp.ban_jie_mvp.presenter;

public interface Presenter {
    void getBanciTime(String gasstation_id, String date_time);
}
