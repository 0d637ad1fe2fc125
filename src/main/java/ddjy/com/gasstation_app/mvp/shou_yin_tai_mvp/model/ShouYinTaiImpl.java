/*
 * Turns each ShouYinTai request into a signed GET URL and sends it with OkHttpUtils.doGet. All
 * four methods follow one pattern: an MD5 of URL_KEY plus the values and the endpoint constant in
 * a fixed order, then BASE_URL, the endpoint constant, the parameters and sign appended last.
 */
package ddjy.com.gasstation_app.mvp.shou_yin_tai_mvp.model;

import ddjy.com.gasstation_app.utils.MD5;
import ddjy.com.gasstation_app.utils.OkHttpUtils;
import ddjy.com.gasstation_app.utils.http.HttpBase;

import okhttp3.Callback;

public class ShouYinTaiImpl implements IShouYinTai {
    @Override
    public void getDate(String gasstation_id, String current_page, Callback callback) {
        // The signature order is current_page, gasstation_id, then the endpoint constant. Swapping
        // any two of them changes the digest.
        String md5 = MD5.md5(HttpBase.URL_KEY+current_page+gasstation_id+HttpBase.GetOrderTodayOther);
        String url = new StringBuffer().append(HttpBase.BASE_URL).append(HttpBase.GetOrderTodayOther)
                .append("&gasstation_id=").append(gasstation_id)
                .append("&current_page=").append(current_page)
                .append("&sign=").append(md5).toString();
        OkHttpUtils.doGet(url,callback);
    }

    @Override
    public void getNowBanci(String gasstation_id, Callback callback) {
        // Here the endpoint constant follows gasstation_id in the digest input, while in the URL
        // it comes before it.
        String md5 = MD5.md5(HttpBase.URL_KEY+gasstation_id+HttpBase.NowBanci);
        String url = new StringBuffer().append(HttpBase.BASE_URL).append(HttpBase.NowBanci)
                .append("&gasstation_id=").append(gasstation_id)
                .append("&sign=").append(md5).toString();
        OkHttpUtils.doGet(url,callback);
    }

    @Override
    public void getUpdateBanci(String gasstation_id, String type_value, Callback callback) {
        // type_value goes after the endpoint constant in the digest input, unlike its place in the
        // URL, which comes right after gasstation_id.
        String md5 = MD5.md5(HttpBase.URL_KEY+gasstation_id+ HttpBase.UpdateBanci+type_value);
        String url = new StringBuffer().append(HttpBase.BASE_URL).append(HttpBase.UpdateBanci)
                .append("&gasstation_id=").append(gasstation_id)
                .append("&type_value=").append(type_value)
                .append("&sign=").append(md5).toString();
        OkHttpUtils.doGet(url,callback);
    }

    @Override
    public void printData(String gasstation_id, String end_time,String gm_id, String order_no, String start_time, Callback callback) {
        // When gm_id and order_no are empty, as they are when ShouYinTaiPresenter chains a print
        // after a banci update, they add nothing to the digest input. The input then reduces to
        // URL_KEY + end_time + gasstation_id + endpoint + start_time.
        String md5 = MD5.md5(HttpBase.URL_KEY+end_time+gasstation_id+gm_id+order_no
                +HttpBase.GetBanjie+start_time);
        String url = new StringBuffer().append(HttpBase.BASE_URL).append(HttpBase.GetBanjie)
                .append("&gasstation_id=").append(gasstation_id)
                .append("&end_time=").append(end_time)
                .append("&gm_id=").append(gm_id)
                .append("&order_no=").append(order_no)
                .append("&start_time=").append(start_time)
                .append("&sign=").append(md5).toString();
        OkHttpUtils.doGet(url,callback);

    }
}
