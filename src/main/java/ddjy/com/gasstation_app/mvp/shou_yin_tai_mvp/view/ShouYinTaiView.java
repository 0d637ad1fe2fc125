/*
 * View callbacks for pushed order data and shift-closing print data, plus two banci callbacks
 * taking banciHao and banciState, on top of Iview's hooks.
 */
package ddjy.com.gasstation_app.mvp.shou_yin_tai_mvp.view;

import ddjy.com.gasstation_app.model.BalancePrintDataModel;
import ddjy.com.gasstation_app.model.IndexOrderModel;
import ddjy.com.gasstation_app.mvp_base.Iview;

public interface ShouYinTaiView extends Iview {
    void getOrderData(IndexOrderModel indexOrderModel);//下发订单
    void getNowBanci(String banciHao, String banciState);
    void printData(BalancePrintDataModel model);//班结数据
    void getUpdateBanci(String banciHao, String banciState);
}
