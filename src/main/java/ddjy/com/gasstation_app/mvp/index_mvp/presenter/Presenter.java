/*
 * Actions the index screen triggers: update an order's print state, or load a page.
 */
package ddjy.com.gasstation_app.mvp.index_mvp.presenter;

public interface Presenter {
    void setPrintUpdate(String order_id);
    void getDate(String gasstation_id, String current_page);
}
