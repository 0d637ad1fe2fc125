/*
 * Lists the records returned for one chosen day for the current gas station, and lets the user
 * open the orders that fall inside a record's time range. On creation it formats today's date as
 * yyyy-MM-dd, shows it, and asks BanJiePresenter for that day's data. The presenter answers
 * through getBanciTime, which stores the list in banjieDataList for the inner adapter to read.
 * Tapping the date row builds a date picker limited to today or earlier; a picked date is shown
 * and requested the same way.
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

import ddjy.com.gasstation_app.model.BanCiTimeModel;
import ddjy.com.gasstation_app.mvp.ban_jie_mvp.presenter.BanJiePresenter;
import ddjy.com.gasstation_app.mvp.ban_jie_mvp.view.BanJieView;
import ddjy.com.gasstation_app.utils.Commons;
import ddjy.com.gasstation_app.utils.NoDoubleClickListener;
import ddjy.com.gasstation_app.utils.ToastUtil;
import ddjy.com.gasstation_app.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BanJieLiShiActivity extends BaseActivity implements BanJieView {

    TextView tv_banjieTime;
    LinearLayout ll_selectDate;
    RecyclerView rv_List;

    CustomDatePicker customDatePicker2;
    BanJieListAdapter adapter;

    BanJiePresenter presenter;
    /**
     * Set only by getBanciTime and null until the first reply; the adapter reads this field
     * directly, so it is the single data source for the rows.
     */
    List<BanCiTimeModel.DataBean.InfoBean.ListBean> banjieDataList;
    LinearLayoutManager layoutManager;

    /**
     * Gives the yyyy-MM-dd strings that are sent to the presenter and used as the picker's upper
     * bound.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Today's date, set in onCreate; initDatePicker appends " 00:00" to it to form the latest
     * selectable time.
     */
    String nowTime = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban_jie_li_shi);
        setTittle("班结历史", this);

        // initData must run before the request below because it creates the presenter the request
        // goes through.
        initView();
        initData();

        nowTime = sdf.format(new Date());
        tv_banjieTime.setText(nowTime);
        // The station id is read through the application's gas-station model, so that model must
        // already be loaded when this screen opens.
        presenter.getBanciTime(application.getGasStationModel().getData().getInfo().getGasstation_id(), nowTime);

    }

    private void initView() {

        tv_banjieTime = (TextView) findViewById(R.id.tv_banjieTime);
        rv_List = (RecyclerView) findViewById(R.id.rv_List);

        ll_selectDate = (LinearLayout) findViewById(R.id.ll_selectDate);
        ll_selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is built on every tap, so its upper bound is always the nowTime
                // captured in onCreate.
                initDatePicker();
                // Opens on the date currently shown, so the picker starts at the last chosen day
                // rather than today.
                customDatePicker2.show(tv_banjieTime.getText().toString());
                customDatePicker2.clearTimeView(tv_banjieTime);
            }
        });

    }

    private void initData() {
        adapter = new BanJieListAdapter();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_List.setLayoutManager(layoutManager);
        rv_List.setAdapter(adapter);
        presenter = new BanJiePresenter(this);
    }

    private void initDatePicker() {
        // The selectable range runs from the fixed earliest value here up to today at 00:00; with
        // showSpecificTime(false) below, only the day is chosen.
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间

                // The picker returns yyyy-MM-dd HH:mm, 16 characters; keeping the first 10 leaves
                // the yyyy-MM-dd form the request uses.
                String date = time.substring(0, 10);

                tv_banjieTime.setText(date);
                presenter.getBanciTime(application.getGasStationModel().getData().getInfo().getGasstation_id(), date);
            }
        }, "2018-01-01 00:00", nowTime + " 00:00"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker2.showSpecificTime(false); // 不显示时和分
        customDatePicker2.setIsLoop(true); // 允许循环滚动
    }


    @Override
    public void getBanciTime(List<BanCiTimeModel.DataBean.InfoBean.ListBean> banjieDataList) {
        // The new list becomes the adapter's source, and all rows are redrawn from it.
        this.banjieDataList = banjieDataList;
        adapter.notifyDataSetChanged();

        // An empty reply still clears the rows on screen before the toast reports that there are
        // no records.
        if (banjieDataList.size() == 0) {
            ToastUtil.showLong(this, "无班次记录");
        }

    }

    /**
     * The loading and error callbacks do nothing here, so apart from the list itself, showMsg is
     * the only presenter feedback the user sees.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showErrorMsg(String title, String msg) {

    }

    @Override
    public void showLoading(String title, int type) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(this, msg);
    }


    private class BanJieListAdapter extends RecyclerView.Adapter<BanJieListAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_banjie, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            // Indexes the activity's field, the same list getItemCount measures, so position
            // always falls within it.
            final BanCiTimeModel.DataBean.InfoBean.ListBean beans = banjieDataList.get(position);

            holder.tv_banjieName.setText(beans.getBanci());
            // Both ends pass through Commons.cutDateStr1 and are joined with a full-width dash,
            // giving a single "start - end" line.
            holder.tv_banjieTime.setText(Commons.cutDateStr1(beans.getStart_time()) + " －" + " " + Commons.cutDateStr1(beans.getEnd_time()));

            // The listener is set again on every bind because a holder can be reused for another
            // row; the captured beans decides which row's times are sent.
            holder.ll_hang.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    Intent intent = new Intent(BanJieLiShiActivity.this, OrderManagerActivity.class);
                    // The order screen gets the times cut by cutDateStr2, which is a different cut
                    // from the one shown in the row.
                    intent.putExtra("time_start", Commons.cutDateStr2(beans.getStart_time()));
                    intent.putExtra("time_end", Commons.cutDateStr2(beans.getEnd_time()));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Before the first presenter reply the list is null, so the view shows zero rows
            // instead of failing.
            return banjieDataList == null ? 0 : banjieDataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_banjieName;
            TextView tv_banjieTime;
            LinearLayout ll_hang;

            public ViewHolder(View itemView) {
                super(itemView);

                tv_banjieName = (TextView) itemView.findViewById(R.id.tv_banjieName);
                tv_banjieTime = (TextView) itemView.findViewById(R.id.tv_banjieTime);
                ll_hang = (LinearLayout) itemView.findViewById(R.id.ll_hang);
            }
        }
    }
}
