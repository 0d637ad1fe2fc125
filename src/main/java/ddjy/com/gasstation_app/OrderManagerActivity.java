/*
 * Lists the current station's orders for a time range and shows the order count and money totals.
 * The range comes from the "time_start" and "time_end" extras, or defaults to a start from
 * Commons.getSpecifiedDayBefore and an end of now. The range goes to the presenter, which calls
 * back getBalanceData; that method swaps in the new list and refreshes the inner adapter. Picking
 * dates in DoubleDatePicker sends the same request again. Tapping a row copies its fields into the
 * detail screen's model and opens OrderDetailActivity; the loading and message callbacks do
 * nothing.
 */
package ddjy.com.gasstation_app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ddjy.com.gasstation_app.model.BalanceAccountModel;
import ddjy.com.gasstation_app.model.UpdatePrintModel;
import ddjy.com.gasstation_app.mvp.order_manager_mvp.presenter.OrderManagerPresenter;
import ddjy.com.gasstation_app.mvp.order_manager_mvp.view.OrderManagerView;
import ddjy.com.gasstation_app.utils.Commons;
import ddjy.com.gasstation_app.utils.NoDoubleClickListener;
import ddjy.com.gasstation_app.utils.ToastUtil;
import ddjy.com.gasstation_app.widget.DoubleDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderManagerActivity extends BaseActivity implements OrderManagerView {
    TextView tv_time_start, tv_time_end, tv_order_num, tv_oil_total, tv_zhe_hou_total;
    LinearLayout ll_ban_ci;
    DoubleDatePicker doubleDatePicker;
    RecyclerView rv_orderList;
    LinearLayout ll_selectDate;
    LinearLayoutManager layoutManager;
    /**
     * Replaced as a whole in getBalanceData and never changed in place; the adapter reads this
     * field each time it binds, so a notify after the swap is enough.
     */
    List<BalanceAccountModel.DataBean.InfoBean.DataListBean> orderDataList;
    OrderListAdapter adapter;
    /**
     * Minute precision, shared by the default end time and the picker's upper bound; for example,
     * it gives a string such as "2018-01-01 00:00".
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    OrderManagerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        setTittle("订单中心", this);
        initView();
        initData();
    }

    private void initData() {
        // Starts empty so the adapter reports zero items before the first response arrives.
        orderDataList = new ArrayList<>();
        presenter = new OrderManagerPresenter(this);
        adapter = new OrderListAdapter();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_orderList.setLayoutManager(layoutManager);
        // The adapter is attached before the request is sent, so the response only has to swap the
        // list and notify.
        rv_orderList.setAdapter(adapter);

        String time_start = getIntent().getStringExtra("time_start");
        String time_end = getIntent().getStringExtra("time_end");
        // Defaults apply only when both extras are missing. If just one is given, the other
        // TextView gets null, shows empty text, and sends an empty string in the request.
        if (time_start == null && time_end == null) {
            String str = sdf.format(new Date());
            tv_time_start.setText(Commons.getSpecifiedDayBefore(str));
            tv_time_end.setText(str);
        } else {
            tv_time_start.setText(time_start);
            tv_time_end.setText(time_end);
        }

        // Reads the range back from the text views, so default and passed-in times are sent the
        // same way. The end time goes before the start time. The application must already hold a
        // station model, or this chain throws.
        presenter.getBalanceDataDate(application.getGasStationModel().getData().getInfo().getGasstation_id(), "1", tv_time_end.getText().toString(), "", "", "200", tv_time_start.getText().toString());
    }

    private void initView() {
        tv_time_start = (TextView) findViewById(R.id.tv_time_start);
        tv_time_end = (TextView) findViewById(R.id.tv_time_end);
        ll_ban_ci = (LinearLayout) findViewById(R.id.ll_ban_ci);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_oil_total = (TextView) findViewById(R.id.tv_oil_total);
        tv_zhe_hou_total = (TextView) findViewById(R.id.tv_zhe_hou_total);
        rv_orderList = (RecyclerView) findViewById(R.id.rv_orderList);
        ll_selectDate = (LinearLayout) findViewById(R.id.ll_selectDate);

        // A plain click listener, so each tap builds a new picker object.
        ll_selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePicker();
            }
        });

        ll_ban_ci.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(OrderManagerActivity.this, BanJieLiShiActivity.class));
            }
        });


    }


    private void initDatePicker() {
        // The current time is the picker's upper bound, and the range now shown is its starting
        // selection.
        String dateStr = sdf.format(new Date());
        doubleDatePicker = new DoubleDatePicker(this, new DoubleDatePicker.ResultHandler() {
            @Override
            public void handle(String startTime, String endTime) {
                tv_time_start.setText(startTime);
                tv_time_end.setText(endTime);

                // Same arguments as in initData, so the two requests stay in step when either one
                // changes.
                presenter.getBalanceDataDate(application.getGasStationModel().getData().getInfo().getGasstation_id(), "1", tv_time_end.getText().toString(), "", "", "200", tv_time_start.getText().toString());
            }
        }, "2018-01-01 00:00", dateStr, tv_time_start.getText().toString(), tv_time_end.getText().toString());
        doubleDatePicker.showSpecificTime(true);
        doubleDatePicker.setIsLoop(true);
        doubleDatePicker.show(tv_time_start.getText().toString());
        doubleDatePicker.clearTimeView(tv_time_end);


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showLoading(String title, int status) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg(String code, String msg) {
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void getBalanceData(BalanceAccountModel model) {
        // A null data_list would throw at size(). An empty list shows a toast but still updates
        // the totals and clears the rows.
        orderDataList = model.getData().getInfo().getData_list();
        if (orderDataList.size() == 0) {
            ToastUtil.showLong(OrderManagerActivity.this, "暂无订单");
        }
        // The totals are shown as the strings the server sent, with no formatting added.
        tv_order_num.setText(model.getData().getInfo().getOrder_count());
        tv_zhe_hou_total.setText(model.getData().getInfo().getZhe_price());
        tv_oil_total.setText(model.getData().getInfo().getMoney());


        adapter.notifyDataSetChanged();
    }

    private class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Final so the click listener keeps this row's data. Each bind sets a new listener, so
            // a recycled holder never opens the order it showed before.
            final BalanceAccountModel.DataBean.InfoBean.DataListBean beans = orderDataList.get(position);
            holder.tv_orderTime.setText(Commons.cutDateStr(beans.getCreate_time().toString()));
            holder.tv_carNum.setText(Commons.bianXing(beans.getCar_card().toString()));
            holder.tv_oilGun.setText(beans.getOilgun_name().toString());
            holder.tv_oil.setText(beans.getGlmodel_name().toString());
            holder.tv_greaseMoney.setText("¥ " + orderDataList.get(position).getMachine_price());
            holder.tv_shifu.setText("¥ " + orderDataList.get(position).getOrder_price());
            String banci = beans.getBanci().toString();
            // The value "0" shows the no-shift label; any other value is followed by the shift
            // suffix, so "2" becomes "2班次".
            if (banci.equals("0")) {
                holder.tv_banci.setText("无班次");
            } else {
                holder.tv_banci.setText(banci + "班次");
            }


            holder.ll_hang.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // map the list item onto the detail screen's model
                    UpdatePrintModel.DataBean.InfoBean in = new UpdatePrintModel.DataBean.InfoBean();
                    in.setCar_card(beans.getCar_card());
                    in.setOilgun_name(beans.getOilgun_name());
                    in.setGlmodel_name(beans.getGlmodel_name());
                    in.setMachine_price(beans.getMachine_price());
                    in.setZhe_price(beans.getZhehou());
                    in.setOrder_no(beans.getOrder_no());
                    in.setCreate_time(beans.getCreate_time());
                    in.setYz_price(beans.getYz_price());
                    in.setPayment_name(beans.getPayment_name());
                    in.setActivity("");
                    in.setFp_company("");
                    Intent intent = new Intent(OrderManagerActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderInfo", in);
                    startActivity(intent);
                }
            });


        }

        @Override
        public int getItemCount() {
            // Guards against a null list, so the adapter reports zero items instead of throwing.
            return orderDataList == null ? 0 : orderDataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_orderTime, tv_carNum, tv_oilGun, tv_oil, tv_greaseMoney, tv_shifu, tv_banci;
            LinearLayout ll_hang, ll_print, ll_play, ll_bottom;


            public ViewHolder(View itemView) {
                super(itemView);
                tv_orderTime = (TextView) itemView.findViewById(R.id.tv_orderTime);
                tv_carNum = (TextView) itemView.findViewById(R.id.tv_carNum);
                tv_oilGun = (TextView) itemView.findViewById(R.id.tv_oilGun);
                tv_oil = (TextView) itemView.findViewById(R.id.tv_oil);
                tv_greaseMoney = (TextView) itemView.findViewById(R.id.tv_greaseMoney);
                tv_shifu = (TextView) itemView.findViewById(R.id.tv_shifu);
                ll_hang = (LinearLayout) itemView.findViewById(R.id.ll_hang);
                tv_banci = (TextView) itemView.findViewById(R.id.tv_banci);
                ll_print = (LinearLayout) itemView.findViewById(R.id.ll_print);
                ll_play = (LinearLayout) itemView.findViewById(R.id.ll_play);
                ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            }
        }
    }
}
