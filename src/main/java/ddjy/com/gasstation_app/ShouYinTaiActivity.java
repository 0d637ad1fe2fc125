/*
 * Shows a list of orders under two tabs, plus a toggle and label for the clerk's shift. onCreate
 * binds the views, then initData creates the presenter, requests orders and registers MsgReceiver;
 * the presenter answers through the ShouYinTaiView callbacks getOrderData, getNowBanci and
 * getUpdateBanci. orderDataList is the shared state: getOrderData appends to it, MsgReceiver
 * replaces it with lists sent by a service, and OrderListAdapter draws it. Item actions and
 * printData leave the screen as broadcasts on one reusable intent, limited to this app's package
 * and to holders of the app's BROADCAST permission.
 */
package ddjy.com.gasstation_app;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ddjy.com.gasstation_app.model.BalancePrintDataModel;
import ddjy.com.gasstation_app.model.IndexOrderModel;
import ddjy.com.gasstation_app.model.UpdatePrintModel;
import ddjy.com.gasstation_app.mvp.shou_yin_tai_mvp.presenter.ShouYinTaiPresenter;
import ddjy.com.gasstation_app.mvp.shou_yin_tai_mvp.view.ShouYinTaiView;
import ddjy.com.gasstation_app.utils.Commons;
import ddjy.com.gasstation_app.utils.LoadingView;
import ddjy.com.gasstation_app.utils.NoDoubleClickListener;
import ddjy.com.gasstation_app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 收银台
 */
public class ShouYinTaiActivity extends BaseActivity implements View.OnClickListener, ShouYinTaiView {

    RecyclerView rv_orderList;
    TextView tv_orderManage, tv_banci;
    LinearLayout ll_weizhifu, ll_yizhifu;
    TextView tv_yizhifu, tv_weizhifu;
    View ve_yizhifu, ve_weizhifu;
    ImageView iv_noOrder,iv_banci;

    LinearLayoutManager layoutManager;
    OrderListAdapter adapter;
    ShouYinTaiPresenter presenter;
    List<IndexOrderModel.DataBean.InfoBean> orderDataList;
    /**
     * True while the ll_weizhifu tab is selected; listOrNoOrderIsShow reads it to force the empty
     * image whatever orderDataList holds.
     */
    boolean isClickWeiZhifu = false;
    TextView tv_bancihao;
    private MsgReceiver msgReceiver;
    /**
     * One intent is reused for every broadcast this screen sends, so extras put by an earlier send
     * stay on it; each sender overwrites only "what" and its own keys.
     */
    private Intent intent = new Intent("ddjy.com.gasstation_app.ActivityCallService");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_yin_tai);
        // Limits the outgoing broadcasts to receivers inside this app.
        intent.setPackage(getPackageName());
        setTittle("收银台", this);
        // initView must run first because every presenter callback writes to these views, and
        // initData must come before the getNowBanci call because it creates the presenter.
        initView();
        initData();
        setListener();
        presenter.getNowBanci(application.getGasStationModel().getData().getInfo().getGasstation_id());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(msgReceiver);// 取消注册广播接收器
        super.onDestroy();
    }

    private void setListener() {
        tv_orderManage.setOnClickListener(this);
        tv_banci.setOnClickListener(this);
        ll_weizhifu.setOnClickListener(this);
        ll_yizhifu.setOnClickListener(this);
    }

    private void initData() {
        orderDataList = new ArrayList<>();
        presenter = new ShouYinTaiPresenter(this);
        // getOrderData closes this dialog in its finally block; a failed or refused request closes
        // it through hideLoading.
        LoadingView.showLoading(this, "获取数据中..");
        presenter.getDate(application.getGasStationModel().getData().getInfo().getGasstation_id(), "1");
        adapter = new OrderListAdapter();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_orderList.setLayoutManager(layoutManager);
        rv_orderList.setAdapter(adapter);
        //实例化广播接收器
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();

        //添加接收广播类型
        intentFilter.addAction("ddjy.com.gasstation_app.ServiceCallActivity");
        // Only senders holding the app's BROADCAST permission can deliver to this receiver.
        registerReceiver(msgReceiver, intentFilter, Manifest.permission.BROADCAST, null);
    }

    private void initView() {
        rv_orderList = (RecyclerView) findViewById(R.id.rv_orderList);
        tv_orderManage = (TextView) findViewById(R.id.tv_orderManage);
        tv_banci = (TextView) findViewById(R.id.tv_banci);
        ll_weizhifu = (LinearLayout) findViewById(R.id.ll_weizhifu);
        ll_yizhifu = (LinearLayout) findViewById(R.id.ll_yizhifu);
        tv_yizhifu = (TextView) findViewById(R.id.tv_yizhifu);
        ve_yizhifu = findViewById(R.id.ve_yizhifu);
        tv_weizhifu = (TextView) findViewById(R.id.tv_weizhifu);
        ve_weizhifu = findViewById(R.id.ve_weizhifu);
        iv_noOrder = (ImageView) findViewById(R.id.iv_noOrder);
        tv_bancihao = (TextView) findViewById(R.id.tv_bancihao);
        iv_banci = (ImageView) findViewById(R.id.iv_banci);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_orderManage:
                //点击订单管理按钮
                startActivity(new Intent(this, OrderManagerActivity.class));
                break;
            case R.id.ll_yizhifu:
                //点击已支付按钮
                tv_yizhifu.setTextColor(getResources().getColor(R.color.color_blue));
                ve_yizhifu.setVisibility(View.VISIBLE);
                tv_weizhifu.setTextColor(getResources().getColor(R.color.color_grey_black));
                ve_weizhifu.setVisibility(View.INVISIBLE);
                isClickWeiZhifu = false;
                if (orderDataList != null) {
                    listOrNoOrderIsShow();
                }
                break;
            case R.id.ll_weizhifu:
                //点击未支付按钮
                tv_yizhifu.setTextColor(getResources().getColor(R.color.color_grey_black));
                ve_yizhifu.setVisibility(View.INVISIBLE);
                tv_weizhifu.setTextColor(getResources().getColor(R.color.color_blue));
                ve_weizhifu.setVisibility(View.VISIBLE);
                // Selecting the unpaid tab always hides the list and shows the empty image,
                // whatever orderDataList holds.
                iv_noOrder.setVisibility(View.VISIBLE);
                rv_orderList.setVisibility(View.GONE);
                isClickWeiZhifu = true;
                break;
            case R.id.tv_banci:
                //上下班状态
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示").setMessage("确定上/下班吗?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is chosen from the button's current text: "上班" sends "1" and
                        // any other text sends "2". The server's answer comes back through
                        // getUpdateBanci, which rewrites the button.
                        String banci = tv_banci.getText().toString().equals("上班") ? "1" : "2";
                        presenter.getUpdateBanci(application.getGasStationModel().getData().getInfo().getGasstation_id(), banci);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();


                break;
        }
    }

    @Override
    public void getOrderData(IndexOrderModel model) {
        try {
            // The code is compared as a string. A null model, data, code or list anywhere in this
            // chain throws, so it lands in the catch block and shows a toast.
            if (model.getData().getCode().toString().equals("0")) {
                List<IndexOrderModel.DataBean.InfoBean> infoList = model.getData().getInfo();
                int size = infoList.size();
                // Returning here still runs the finally block, so the dialog closes. An empty
                // reply leaves both the list and the empty image unchanged.
                if (size == 0) return;
                // Visibility follows the server's count before filtering. Three returned orders
                // all with is_print "0" still show the list, though nothing is added to it.
                iv_noOrder.setVisibility(View.GONE);
                rv_orderList.setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    IndexOrderModel.DataBean.InfoBean info = infoList.get(i);
                    // Only orders with is_print "1" are appended, and the list is never cleared
                    // first. Example: is_print values "1", "0", "1" add two rows.
                    if (info.getIs_print().equals("1")) {
                        orderDataList.add(infoList.get(i));
                    }
                }
            } else {
                ToastUtil.showLong(getApplicationContext(), model.getData().getMsg().toString());
            }
        } catch (Exception e) {
            if (application.getDeBug()) e.printStackTrace();
            ToastUtil.showLong(getApplicationContext(), "数据异常进入 catch 了");
        } finally {
            // Runs on success, on an error code and on an exception alike, so the list redraws and
            // the loading dialog always closes.
            adapter.notifyDataSetChanged();
            LoadingView.dismisDialog();
        }
    }

    @Override
    public void getNowBanci(String banciHao, String banciState) {
        // A state of "1" (on duty, as getUpdateBanci reads it) offers "下班". Any other value, null
        // excepted, offers "上班".
        if (banciState.equals("1")) {
            tv_banci.setText("下班");
        } else {
            tv_banci.setText("上班");
        }
        // A shift number of "0" shows the no-shift icon and text; any other value, for example
        // "3", shows "3班次".
        if (banciHao.equals("0")) {
            iv_banci.setImageResource(R.mipmap.ui0010);
            tv_bancihao.setText("无班次");
        } else {
            iv_banci.setImageResource(R.mipmap.ui006);
            tv_bancihao.setText(banciHao + "班次");
        }
    }

    @Override
    public void getUpdateBanci(String banciHao, String banciState) {
        // Unlike getNowBanci, the shift label is chosen by state, not by number. Any state other
        // than "1" shows "无班次" whatever banciHao holds.
        if (banciState.equals("1")) {
            tv_banci.setText("下班");
            tv_bancihao.setText(banciHao + "班次");

            iv_banci.setImageResource(R.mipmap.ui006);
        } else {
            tv_banci.setText("上班");
            tv_bancihao.setText("无班次");

            iv_banci.setImageResource(R.mipmap.ui0010);
        }
    }

    @Override
    public void printData(BalancePrintDataModel model) {
        //直接平板打印
        intent.putExtra("printBJD", model);
        intent.putExtra("what", 2);
        sendBroadcast(intent, Manifest.permission.BROADCAST);//Activity和service通讯 -- 发送广播
    }


    /**
     * 判断是否显示空数据
     */
    private void listOrNoOrderIsShow() {
        // On the unpaid tab the empty image always wins. On the paid tab the list shows only when
        // orderDataList has at least one entry.
        if (isClickWeiZhifu) {
            iv_noOrder.setVisibility(View.VISIBLE);
            rv_orderList.setVisibility(View.GONE);
        } else {
            if (orderDataList.size() > 0) {
                iv_noOrder.setVisibility(View.GONE);
                rv_orderList.setVisibility(View.VISIBLE);
            } else {
                iv_noOrder.setVisibility(View.VISIBLE);
                rv_orderList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showLong(this, msg);
    }

    @Override
    public void showErrorMsg(String tag, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        LoadingView.dismisDialog();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading(String title, int flag) {

    }

    private class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
        @Override
        public OrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_real_time_order, parent, false);
            return new OrderListAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(OrderListAdapter.ViewHolder holder, int position) {
            // Each field read through toString() must be non-null, or binding this row throws.
            final IndexOrderModel.DataBean.InfoBean beans = orderDataList.get(position);
            holder.tv_orderTime.setText(Commons.cutDateStr(beans.getCreate_time().toString()));
            holder.tv_carNum.setText(Commons.bianXing(beans.getCar_card().toString()));
            holder.tv_oilGun.setText(beans.getOilgun_name().toString());
            holder.tv_oil.setText(beans.getGlmodel_name().toString());
            holder.tv_greaseMoney.setText("¥ " + orderDataList.get(position).getMachine_price());
            holder.tv_shifu.setText("¥ " + orderDataList.get(position).getOrder_price());
            // Same rule as the header: "0" shows "无班次", and for example "2" shows "2班次".
            String banci = beans.getBanci().toString();
            if (banci.equals("0")) {
                holder.tv_banci.setText("无班次");
            } else {
                holder.tv_banci.setText(banci + "班次");
            }
            // Listeners are set again on every bind, so a recycled holder always acts on the order
            // now at this position.
            holder.ll_play.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Copies the same eleven fields of the list entry into a new UpdatePrintModel
                    // entry, the type the service and OrderDetailActivity receive.
                    UpdatePrintModel.DataBean.InfoBean info = new UpdatePrintModel.DataBean.InfoBean();
                    info.setCar_card(beans.getCar_card());
                    info.setOilgun_name(beans.getOilgun_name());
                    info.setGlmodel_name(beans.getGlmodel_name());
                    info.setMachine_price(beans.getMachine_price());
                    info.setZhe_price(beans.getZhe_price());
                    info.setOrder_no(beans.getOrder_no());
                    info.setCreate_time(beans.getCreate_time());
                    info.setActivity(beans.getActivity());
                    info.setYz_price(beans.getYz_price());
                    info.setFp_company(beans.getFp_company());
                    info.setPayment_name(beans.getPayment_name());

                    intent.putExtra("orderInfo", info);
                    // ll_play and ll_print send the same payload and differ only in "waht_1": 1
                    // here, 2 for ll_print.
                    intent.putExtra("what", 1);
                    intent.putExtra("waht_1", 1);
                    sendBroadcast(intent, Manifest.permission.BROADCAST);//Activity和service通讯 -- 发送广播
                }
            });
            holder.ll_print.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    UpdatePrintModel.DataBean.InfoBean info = new UpdatePrintModel.DataBean.InfoBean();
                    info.setCar_card(beans.getCar_card());
                    info.setOilgun_name(beans.getOilgun_name());
                    info.setGlmodel_name(beans.getGlmodel_name());
                    info.setMachine_price(beans.getMachine_price());
                    info.setZhe_price(beans.getZhe_price());
                    info.setOrder_no(beans.getOrder_no());
                    info.setCreate_time(beans.getCreate_time());
                    info.setActivity(beans.getActivity());
                    info.setYz_price(beans.getYz_price());
                    info.setFp_company(beans.getFp_company());
                    info.setPayment_name(beans.getPayment_name());
                    intent.putExtra("orderInfo", info);
                    intent.putExtra("what", 1);
                    intent.putExtra("waht_1", 2);
                    sendBroadcast(intent, Manifest.permission.BROADCAST);//Activity和service通讯 -- 发送广播
                }
            });
            holder.ll_hang.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    UpdatePrintModel.DataBean.InfoBean info = new UpdatePrintModel.DataBean.InfoBean();
                    info.setCar_card(beans.getCar_card());
                    info.setOilgun_name(beans.getOilgun_name());
                    info.setGlmodel_name(beans.getGlmodel_name());
                    info.setMachine_price(beans.getMachine_price());
                    info.setZhe_price(beans.getZhe_price());
                    info.setOrder_no(beans.getOrder_no());
                    info.setCreate_time(beans.getCreate_time());
                    info.setActivity(beans.getActivity());
                    info.setYz_price(beans.getYz_price());
                    info.setFp_company(beans.getFp_company());
                    info.setPayment_name(beans.getPayment_name());
                    // This local intent hides the shared broadcast intent, so opening the detail
                    // screen leaves the broadcast extras untouched.
                    Intent intent = new Intent(ShouYinTaiActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderInfo", info);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, so the adapter can be asked for its size before any data
            // exists.
            return orderDataList == null ? 0 : orderDataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_print;
            LinearLayout ll_play;
            LinearLayout ll_hang;
            TextView tv_orderTime, tv_carNum, tv_oilGun, tv_oil, tv_greaseMoney, tv_shifu, tv_banci;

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

            }
        }
    }

    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The instanceof test rejects a missing extra or a non-list value before the cast. An
            // accepted list replaces orderDataList, dropping any rows getOrderData appended.
            Object orderList = intent.getSerializableExtra("orderList");
            if (!(orderList instanceof List)) return;
            orderDataList = (List<IndexOrderModel.DataBean.InfoBean>) orderList;
            if (application.getDeBug()) Log.e("wr", "Activity接受广播了：数据大小：" + orderDataList.size());
            listOrNoOrderIsShow();
            adapter.notifyDataSetChanged();
        }
    }



}
