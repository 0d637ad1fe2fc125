/*
 * Callbacks that BanJiePresenter drives: the parsed list on success, plus the messages inherited
 * from Iview.
 */
package ddjy.com.gasstation_app.mvp.ban_jie_mvp.view;

import ddjy.com.gasstation_app.model.BanCiTimeModel;
import ddjy.com.gasstation_app.mvp_base.Iview;

import java.util.List;

public interface BanJieView extends Iview {
    void getBanciTime(List<BanCiTimeModel.DataBean.InfoBean.ListBean> model);

}
