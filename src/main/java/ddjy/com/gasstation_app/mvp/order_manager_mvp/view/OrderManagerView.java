/*
 * Declares the view callback for a successfully parsed order account result. It also inherits
 * whatever Iview declares, such as showMsg.
 */
package ddjy.com.gasstation_app.mvp.order_manager_mvp.view;

import ddjy.com.gasstation_app.model.BalanceAccountModel;
import ddjy.com.gasstation_app.mvp_base.Iview;

public interface OrderManagerView extends Iview{
    void   getBalanceData(BalanceAccountModel bill);
}
