/*
 * Base for the app's screens: on creation it stores the application instance, shows a toast when
 * no network is connected, requests fine location permission, and registers a receiver that
 * finishes the activity on a closeAll=1 broadcast. That receiver is registered in onCreate and
 * removed in onDestroy, so subclasses must keep calling super in both. Subclasses call setTittle
 * after setContentView to fill the shared title bar and wire its back button. setBackgroundAlpha
 * dims the window while a popup is open, and popupwindowdismisslistener restores full opacity on
 * dismiss.
 */
package ddjy.com.gasstation_app;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ddjy.com.gasstation_app.utils.NetworkUtils;
import ddjy.com.gasstation_app.utils.NoDoubleClickListener;
import ddjy.com.gasstation_app.utils.ToastUtil;
import ddjy.com.gasstation_app.utils.permission.PermissionActivity;

public class BaseActivity extends PermissionActivity {
    public MyApplication application;
    /**
     * The activity that the title bar's back button finishes; it is set by setTittle.
     */
    Activity finishActivity;
    private MyBaseActiviy_Broad oBaseActiviy_Broad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = MyApplication.getInstance();

        if (!NetworkUtils.checkNetworkConnect(BaseActivity.this)) {
            ToastUtil.showLong(BaseActivity.this, "没有网络连接");
        }

        // The callback is empty, so granting the permission triggers nothing more here.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
            }
        }, R.string.location, Manifest.permission.ACCESS_FINE_LOCATION);

        oBaseActiviy_Broad = new MyBaseActiviy_Broad();
        IntentFilter intentFilter = new IntentFilter("ddjy.com.gasstation_app.BaseActivity");//新建意图过滤器，参数涵义与广播发送处一致
        // Only senders holding the app's custom BROADCAST permission reach this receiver;
        // MainActivity.exit sends the same action with that permission.
        registerReceiver(oBaseActiviy_Broad, intentFilter, ddjy.com.gasstation_app.Manifest.permission.BROADCAST, null);//注册广播接收，与注销相对应
    }


    /**
     * Must run after setContentView, because it looks up user_top_txt and rl_back in the current
     * layout.
     */
    public void setTittle(String title, Activity finishActivity) {
        ((TextView) findViewById(R.id.user_top_txt)).setText(title);
        this.finishActivity = finishActivity;

        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                BaseActivity.this.finishActivity.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(oBaseActiviy_Broad);//销毁时反注册广播接收器
    }

    /**
     * 接收广播
     */
    public class MyBaseActiviy_Broad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, so only an explicit 1 closes the screen.
            int closeAll = intent.getIntExtra("closeAll", 0);
            if (closeAll == 1) {
                finish();
            }
        }
    }

    // popupwindow背景色透明
    public void setBackgroundAlpha(Activity context, float bgAlpha) {
        // bgAlpha is the window alpha, from 0 (transparent) to 1 (opaque); only exactly 1 clears
        // the dim flag, and any other value sets it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    public class popupwindowdismisslistener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setBackgroundAlpha(BaseActivity.this, 1f);
        }

    }

}
