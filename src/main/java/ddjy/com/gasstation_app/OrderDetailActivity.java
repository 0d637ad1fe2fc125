/*
 * Shows one order received as a serializable "orderInfo" extra and picks a payment icon from the
 * payment name. It then wires two buttons: print broadcasts the same order back with an action
 * string and extras, and the other opens the dialer. initView must run before initData, because
 * initData writes into the views that initView looks up. If the extra is absent, the views keep
 * their layout text and neither button gets a listener.
 */
package ddjy.com.gasstation_app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ddjy.com.gasstation_app.model.UpdatePrintModel;
import ddjy.com.gasstation_app.utils.Commons;
import ddjy.com.gasstation_app.utils.NoDoubleClickListener;

public class OrderDetailActivity extends BaseActivity {
    TextView tv_carNum, tv_payType, tv_orderNum, tv_oilGun, tv_machinePrice, tv_zheHouPrice, tv_orderTime, tv_payTime;
    ImageView iv_payTypePhoto;
    LinearLayout ll_print, ll_kefu;
    /**
     * Reused on every print tap; putExtra overwrites the same keys each time, so the extras never
     * pile up.
     */
    private Intent intent = new Intent("ddjy.com.gasstation_app.ActivityCallService");

    /**
     * The order on screen; the print listener captures this field rather than a copy.
     */
    UpdatePrintModel.DataBean.InfoBean in;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        setTittle("订单中心", this);
        initView();
        initData();
    }

    private void initData() {
        in = (UpdatePrintModel.DataBean.InfoBean) getIntent().getSerializableExtra("orderInfo");
        if (in != null) {
            tv_carNum.setText(Commons.bianXing(in.getCar_card().toString()));
            tv_orderTime.setText(in.getCreate_time().toString());
            tv_payTime.setText(in.getCreate_time().toString());
            String str = in.getPayment_name().toString();
            // WeChat is checked first, then Alipay, and any other name gets the third icon; for
            // example "微信支付" matches the first branch.
            if (str.contains("微信")) {
                iv_payTypePhoto.setImageResource(R.mipmap.ui0019);
            } else {
                if (str.contains("支付宝")) {
                    iv_payTypePhoto.setImageResource(R.mipmap.ui0020);
                } else {
                    iv_payTypePhoto.setImageResource(R.mipmap.ui0021);
                }
            }
            tv_payType.setText(str);
            tv_orderNum.setText(in.getOrder_no().toString());
            // Joins the gun name and the oil grade name with one space between them.
            tv_oilGun.setText(in.getOilgun_name().toString() + " " + in.getGlmodel_name().toString());
            tv_machinePrice.setText("¥" + in.getMachine_price().toString());
            tv_zheHouPrice.setText("¥" + in.getZhe_price().toString());

            ll_print.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // ask the service to print this order
                    intent.putExtra("orderInfo", in);
                    // The receiver reads the keys "what" and "waht_1" exactly as spelled here, so
                    // renaming either key breaks the link with the receiver.
                    intent.putExtra("what", 1);
                    intent.putExtra("waht_1", 2);
                    // Only receivers that hold the permission named by
                    // Manifest.permission.BROADCAST get this broadcast.
                    sendBroadcast(intent, Manifest.permission.BROADCAST);
                }
            });

            ll_kefu.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in; it places no
                    // call, so it needs no call permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:0000-0000000"));
                    startActivity(intent);
                }
            });
        }
    }

    private void initView() {
        tv_carNum = (TextView) findViewById(R.id.tv_carNum);
        tv_orderTime = (TextView) findViewById(R.id.tv_orderTime);
        tv_payTime = (TextView) findViewById(R.id.tv_payTime);
        iv_payTypePhoto = (ImageView) findViewById(R.id.iv_payTypePhoto);
        tv_payType = (TextView) findViewById(R.id.tv_payType);
        tv_orderNum = (TextView) findViewById(R.id.tv_orderNum);
        tv_oilGun = (TextView) findViewById(R.id.tv_oilGun);
        tv_machinePrice = (TextView) findViewById(R.id.tv_machinePrice);
        tv_zheHouPrice = (TextView) findViewById(R.id.tv_zheHouPrice);
        ll_print = (LinearLayout) findViewById(R.id.ll_print);
        ll_kefu = (LinearLayout) findViewById(R.id.ll_kefu);

    }

}
