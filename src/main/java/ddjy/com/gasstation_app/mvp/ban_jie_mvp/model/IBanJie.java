/*
 * Contract for issuing the GetBanciTime request; results arrive through the OkHttp callback.
 */
package ddjy.com.gasstation_app.mvp.ban_jie_mvp.model;

import okhttp3.Callback;

public interface IBanJie {
    void getBanciTime(String gasstation_id,String date_time, Callback callback);
}
