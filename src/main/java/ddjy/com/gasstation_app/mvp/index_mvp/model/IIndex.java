/*
 * Two signed calls for the index screen: a paged fetch and a print update.
 */
package ddjy.com.gasstation_app.mvp.index_mvp.model;

import okhttp3.Callback;

public interface IIndex {


    void setPrintUpdate(String order_id,Callback callback);

    void getDate(String gasstation_id, String current_page, Callback callback);
}
