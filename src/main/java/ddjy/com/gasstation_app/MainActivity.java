/*
 * Home screen shown after login. On creation it shows the station name from the application's
 * model, starts RealTimeService, turns Bluetooth on when an adapter exists and is off, and asks
 * the server whether another app version is available. One onClick handles four menu rows: a
 * settings popup (settings screen or logout) and the receipts, order and banjie screens. When the
 * reply's version differs from the installed one, show_update_version prompts on the UI thread,
 * then showDownloadDialog downloads and installs the package through InstallUtils while a progress
 * dialog tracks it. Back is intercepted, and two presses within two seconds broadcast closeAll to
 * each open BaseActivity.
 */
package ddjy.com.gasstation_app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import ddjy.com.gasstation_app.service.RealTimeService;
import ddjy.com.gasstation_app.utils.InstallUtils;
import ddjy.com.gasstation_app.utils.MD5;
import ddjy.com.gasstation_app.utils.OkHttpUtils;
import ddjy.com.gasstation_app.utils.ToastUtil;
import ddjy.com.gasstation_app.utils.http.HttpBase;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_gasStationName;
    private LinearLayout ll_setting;
    private LinearLayout ll_receipts;
    private LinearLayout ll_orderManage;
    private LinearLayout ll_banjie;

    /**
     * Created anew on each showDownloadDialog call; the download callbacks update whichever dialog
     * this field holds at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime; //退出时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initView must run first, because setListener and initData use the views it finds.
        initView();
        setListener();
        initData();

        getUpgrade();
    }


    private void initView() {
        tv_gasStationName = (TextView) findViewById(R.id.tv_gasStationName);
        ll_setting = (LinearLayout) findViewById(R.id.ll_setting);
        ll_receipts = (LinearLayout) findViewById(R.id.ll_receipts);
        ll_orderManage = (LinearLayout) findViewById(R.id.ll_orderManage);
        ll_banjie = (LinearLayout) findViewById(R.id.ll_banjie);
    }

    private void initData() {

        //更改油站名称
        tv_gasStationName.setText(application.getGasStationModel().getData().getInfo().getGasstation_name());

        // 启动实时服务
        Intent intent = new Intent(MainActivity.this, RealTimeService.class);
        startService(intent);

        // 获取蓝牙设备开关
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Devices without Bluetooth return null here; returning early skips the enable step.
        if (mBluetoothAdapter == null) {

            return;
        }
        // 如果蓝牙设备未打开，则打开
        if (!mBluetoothAdapter.isEnabled()) {

            // enable() switches Bluetooth on directly, without asking the user.
            mBluetoothAdapter.enable();
        }
    }

    private void setListener() {
        ll_setting.setOnClickListener(this);
        ll_receipts.setOnClickListener(this);
        ll_orderManage.setOnClickListener(this);
        ll_banjie.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One listener serves all four rows: the view id picks the action, and unlisted ids do
        // nothing.
        switch (view.getId()) {
            case R.id.ll_setting:
                initSettingPopwindow();
                break;

            case R.id.ll_receipts:
                startActivity(new Intent(this, ShouYinTaiActivity.class));
                break;

            case R.id.ll_orderManage:
                startActivity(new Intent(this, OrderManagerActivity.class));
                break;

            case R.id.ll_banjie:
                startActivity(new Intent(this, BanJieLiShiActivity.class));
                break;
        }
    }

    private void initSettingPopwindow() {

        // A new popup view and window are built on every tap of the settings row.
        View settingView = getLayoutInflater().inflate(R.layout.popup_setting, null);
        TextView tv_setting = (TextView) settingView.findViewById(R.id.tv_setting);
        TextView tv_exit = (TextView) settingView.findViewById(R.id.tv_exit);

        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });

        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("提示").setMessage("确定退出登录吗")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Removes the two keys that LoginActivity.successLogin stored.
                                SharedPreferences loginMsg = getSharedPreferences("loginMsg", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = loginMsg.edit();
                                edit.remove("name");
                                edit.remove("pwd");
                                edit.commit();

                                // finish only marks this activity as finishing, so the login
                                // screen below is still started.
                                finish();
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }
                        });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();

            }
        });

        final PopupWindow popup1 = new PopupWindow(settingView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup1.setFocusable(true);
        popup1.setOutsideTouchable(false);
        popup1.setBackgroundDrawable(new BitmapDrawable());
        // Anchored directly below the settings row.
        popup1.showAsDropDown(ll_setting);
        popup1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 1.读取当前版本号，计算签名
     * 2.拼凑成一个get请求的URL 和 参数，也就是得到需要进行请求的URL
     * 3.连接服务器，得到响应流，解析_json
     * 4.取出对应数据
     */
    public void getUpgrade() {
        //获得当前应用版本号
        String version = null;
        try {
            // If the lookup fails, version stays null and is appended as "null" to both the
            // signature input and the URL.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The signature is the MD5 of key, client type "2", endpoint and version, concatenated in
        // that order; the same client type and version go into the query, so changing either means
        // changing it in both places.
        String sign = MD5.md5(HttpBase.URL_KEY + "2" + HttpBase.GetGasstationUpdate + version);

        StringBuffer buffer = new StringBuffer();
        // The parameters are appended with & directly after BASE_URL plus the endpoint; no ? is
        // added here.
        final String updateUrl = buffer.append(HttpBase.BASE_URL).append(HttpBase.GetGasstationUpdate).append("&client_type=").append("2")
                .append("&user_version=").append(version).append("&sign=").append(sign).toString();

        //创建请求
        OkHttpUtils.doGet(updateUrl, new okhttp3.Callback() {
            // Network failures are ignored, so no update prompt appears in that case.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // 3.取出json源码
                    String response_json = response.body().string();
                    JSONObject jsonObject = new JSONObject(response_json);
                    // Expects data.code, data.msg and data.info with need_update, version and
                    // download_url; any missing key or wrong type throws and ends in the catch
                    // below.
                    JSONObject data = (JSONObject) jsonObject.get("data");
                    String code = data.getString("code");//返回码
                    // Only code "0" counts as success; any other code shows the server's msg.
                    if (code.equals("0")) {
                        JSONObject info = data.getJSONObject("info");
                        String need_update = info.getString("need_update");  //是否强制升级
                        // Any difference from the installed versionName triggers the prompt,
                        // because the strings are compared for equality and not ordered.
                        if (!(info.getString("version").equals(getPackageManager().getPackageInfo(getPackageName(), 0).versionName))) {
                            // need_update "1" means a forced update; any other value gives an
                            // optional one.
                            if (need_update.equals("1")) {
                                // 是强制更新
                                show_update_version(info.getString("download_url"), true);
                            } else {
                                // 是非强制更新
                                show_update_version(info.getString("download_url"), false);
                            }
                        }
                    } else {
                        ToastUtil.showLong(MainActivity.this, data.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void show_update_version(final String downloadurl, final boolean isNeedUpdate) {

        // Posted to the UI thread because dialogs must be created there, and this method is called
        // from the HTTP callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("软件升级")
                        .setMessage("发现新版本,请去更新.")
                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                showDownloadDialog(downloadurl, isNeedUpdate);
                            }
                        });

                // A forced update gets no cancel button, so the update button is the only way to
                // close the dialog.
                if (isNeedUpdate) {
                    // false，按对话框以外的地方不起作用。按返回键也不起作用
                    builder.setCancelable(false);
                } else {
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    public void showDownloadDialog(final String url, boolean isForce) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("正在下载...");

        // A forced download's dialog cannot be dismissed by touch or back; an optional one can.
        if (isForce) {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        } else {
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setCancelable(true);
        }
        // Horizontal style shows the 0 to 100 progress that the callbacks below set.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        /**
         * 参数一上下文
         * 参数二 下载的链接
         * 参数三 生成的文件名称
         * 参数四 下载回调
         */
        final InstallUtils installUtils = new InstallUtils(MainActivity.this, url, "示例应用", new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                progressDialog.show();
                progressDialog.setProgress(0);
            }

            @Override
            public void onComplete(String path) {
                progressDialog.setProgress(100);
                // Installation gets the downloaded file path, and the progress dialog closes on
                // either outcome.
                InstallUtils.installAPK(MainActivity.this, path, new InstallUtils.InstallCallBack() {
                    @Override
                    public void onSuccess() {
                        progressDialog.dismiss();
                        ToastUtil.showLong(MainActivity.this, "正在安装程序");
                    }

                    @Override
                    public void onFail(Exception e) {
                        progressDialog.dismiss();
                        ToastUtil.showLong(MainActivity.this, "安装失败");
                    }
                });

            }

            @Override
            public void onLoading(long total, long current) {
                // Percent of bytes received; multiplying before dividing keeps integer precision,
                // e.g. 512 of 2048 gives 51200 / 2048 = 25.
                int progress = (int) (current * 100 / total);
                progressDialog.setProgress(progress);
            }

            @Override
            public void onFail(Exception e) {
                progressDialog.dismiss();
                ToastUtil.showLong(MainActivity.this, "下载失败");
            }
        });

        // Starts the download, after which the callbacks above drive the dialog.
        installUtils.downloadAPK();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts, so holding back cannot pass the two-second
        // check by itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            // Returning true skips super.onKeyDown for this press, so back is handled only by
            // exit().
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出程序前的判断
     */
    public void exit() {
        // More than 2000 ms since the recorded press shows the hint and records this press;
        // otherwise the app closes, e.g. presses at t and t+1500 ms close it, while presses at t
        // and t+2500 ms only repeat the hint.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.showLong(MainActivity.this, "再按一次退出示例应用");
            mExitTime = System.currentTimeMillis();

        } else {

            // The action and permission match the receiver registered in BaseActivity.onCreate, so
            // each open screen derived from it, including this one, finishes itself.
            Intent intent = new Intent("ddjy.com.gasstation_app.BaseActivity");
            intent.putExtra("closeAll", 1);
            sendBroadcast(intent, Manifest.permission.BROADCAST);//发送广播，给注册者传递关闭信号与意图，然后各Activity自行关闭

        }
    }
}
