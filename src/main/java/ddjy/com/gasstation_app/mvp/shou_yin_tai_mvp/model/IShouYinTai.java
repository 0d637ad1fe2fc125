/*
 * Declares the four ShouYinTai requests: an order page, the current banci, a banci update and
 * print data. Each takes gasstation_id, and each reports through an OkHttp Callback.
 */
package ddjy.com.gasstation_app.mvp.shou_yin_tai_mvp.model;

import okhttp3.Callback;

public interface IShouYinTai {
  void getDate(String gasstation_id,String current_page, Callback callback);

  void getNowBanci(String gasstation_id,Callback callback);

  void getUpdateBanci(String gasstation_id,String type_value,Callback callback);

  /**
   * gm_id and order_no are passed as given; callers may send empty strings.
   */
  void printData(String gasstation_id,String end_time,String gm_id, String order_no,String start_time,Callback callback);
}
