/*
 * Receives index results: the order model on success, and for print updates a status flag with
 * info that is null when the flag is false.
 */
package ddjy.com.gasstation_app.mvp.index_mvp.view;

import ddjy.com.gasstation_app.model.IndexOrderModel;
import ddjy.com.gasstation_app.model.UpdatePrintModel;
import ddjy.com.gasstation_app.mvp_base.Iview;

public interface IndexView extends Iview {
    void setPrintUpdate(boolean status, UpdatePrintModel.DataBean.InfoBean model);
    void getOrderData(IndexOrderModel model);
}
