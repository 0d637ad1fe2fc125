/*
 * Background service that polls for new orders every five seconds, announces them by speech and
 * prints receipts on a Bluetooth printer. The heartbeat runnable checks the network, finds or
 * connects the printer, then asks IndexPresenter for orders. getOrderData marks each unprinted
 * order through setPrintUpdate and broadcasts the full list to activities, and a successful
 * setPrintUpdate callback drives speaking and printing. Activities can also ask for a single
 * announcement, receipt or shift-closing slip through ServiceMsgReceiver. Bluetooth events arrive
 * on mHandler, which resets isFirstConnectPrint so the next heartbeat reconnects after a drop or
 * failure.
 */
package ddjy.com.gasstation_app.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;

import ddjy.com.gasstation_app.Manifest;
import ddjy.com.gasstation_app.MyApplication;
import ddjy.com.gasstation_app.R;
import ddjy.com.gasstation_app.baidu_speech.control.InitConfig;
import ddjy.com.gasstation_app.baidu_speech.control.NonBlockSyntherizer;
import ddjy.com.gasstation_app.baidu_speech.listener.MessageListener;
import ddjy.com.gasstation_app.model.BalancePrintDataModel;
import ddjy.com.gasstation_app.model.IndexOrderModel;
import ddjy.com.gasstation_app.model.UpdatePrintModel;
import ddjy.com.gasstation_app.mvp.index_mvp.presenter.IndexPresenter;
import ddjy.com.gasstation_app.mvp.index_mvp.view.IndexView;
import ddjy.com.gasstation_app.utils.BluetoothService;
import ddjy.com.gasstation_app.utils.LoadingView;
import ddjy.com.gasstation_app.utils.NetworkUtils;
import ddjy.com.gasstation_app.utils.ToastUtil;
import ddjy.com.gasstation_app.utils.print.Command;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealTimeService extends Service implements IndexView {

    /**
     * Charset used to encode every string sent to the printer, including everything built in
     * printBJD and printXP.
     */
    private static final String CHINESE = "GBK";
    /**
     * Created along with the service on the main thread, so the heartbeat runnable runs on the
     * main looper.
     */
    Handler mTimeHandler = new Handler();
    IndexPresenter presenter;
    MyApplication application;
    /**
     * Filled in onCreate and sent with every order poll.
     */
    String gasstation_id = "";
    private String mConnectedDeviceName = null;
    private static final int REQUEST_CONNECT_DEVICE = 1;
    // 蓝牙打开请求密钥
    private static final int REQUEST_ENABLE_BT = 2;
    // 选择照片请求密钥
    private static final int REQUEST_CHOSE_BMP = 3;
    // 照相请求密钥
    private static final int REQUEST_CAMER = 4;
    /**
     * what values that mHandler switches on.
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final int MESSAGE_CONNECTION_LOST = 6;
    public static final int MESSAGE_UNABLE_CONNECT = 7;
    /**
     * Bundle keys mHandler reads from MESSAGE_TOAST and MESSAGE_DEVICE_NAME messages.
     */
    public static final String TOAST = "toast";
    public static final String DEVICE_NAME = "device_name";
    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothService mService = null;
    private ServiceMsgReceiver serviceMsgReceiver;
    /**
     * Stays true until a connect attempt is made; mHandler sets it back to true on a lost or
     * failed connection so the heartbeat tries again.
     */
    boolean isFirstConnectPrint = true;//是否是第一次连接打印机
    /**
     * One intent reused for every order broadcast; each call overwrites its orderList extra.
     */
    private Intent intent = new Intent("ddjy.com.gasstation_app.ServiceCallActivity");
    private BluetoothAdapter mBtAdapter;    //蓝牙库
    /**
     * True while no discovery started by the heartbeat is running, which keeps scans from
     * overlapping.
     */
    private boolean isSeachEnd = true;
    /**
     * Also tells onDestroy that mReceiver has already been unregistered.
     */
    private boolean isFoundPrinter = false;//找到打印机后搜索广播已注销
    private static final long HEART_BEAT_RATE = 5000L;//每隔5秒进行一次对长连接的心跳检测


    /**
     * TTS
     */
    protected String appId = "YOUR_TTS_APP_ID";
    /**
     * These three values and ttsMode go into the InitConfig built in initTTs.
     */
    protected String appKey = "YOUR_TTS_APP_KEY";
    protected String secretKey = "YOUR_TTS_SECRET_KEY";
    private TtsMode ttsMode = TtsMode.MIX;
    protected NonBlockSyntherizer mSpeechSynthesizer;

    //每隔5秒进行一次对长连接的心跳检测
    private Runnable heartBeatRunnable = new Runnable() {
        // Runs every HEART_BEAT_RATE ms from the first post in onCreate until onDestroy removes
        // it; it reposts itself at the end on every path, including when the network is down.
        @Override
        public void run() {
            if (NetworkUtils.checkNetworkConnect(getApplicationContext()) == false) {
                ToastUtil.showLong(getApplicationContext(), "检测到未连接到网络,请检查");
            } else {
                // An empty stored address means no printer is known yet, so a discovery is
                // started; mReceiver stores the address when it finds a match.
                if ("".equals(application.getBluetoothAddres())) {
                    if (isSeachEnd) {
                        isSeachEnd = false;
                        mBtAdapter.startDiscovery();
                    }
                } else {
                    // Only one connect attempt per cycle; the flag is cleared even when the
                    // address fails validation, and only mHandler sets it back.
                    if (isFirstConnectPrint) {
                        String address = application.getBluetoothAddres();//MAC地址

                        if (BluetoothAdapter.checkBluetoothAddress(address)) {
                            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                            // Attempt to connect to the device
                            mService.connect(device);
                        }
                        isFirstConnectPrint = false;
                    }


                }
                // Orders are polled on every heartbeat that has network, whether or not a printer
                // is connected; results come back in getOrderData.
                presenter.getDate(gasstation_id, "1");
            }
            mTimeHandler.postDelayed(this, HEART_BEAT_RATE);//每隔5秒执行一次runnable.
        }
    };

    //通过广播获取搜索结果
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Collects discovery results until a matching device is found, after which it unregisters
        // itself.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Only devices that are already bonded are considered; unbonded results are
                // ignored.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                } else {


                    if (device.getBondState() == BluetoothDevice.BOND_BONDED) {

                        // Picks the first bonded device whose Bluetooth class value is 1664.
                        if (device.getBluetoothClass().getDeviceClass() == 1664) {
                            String devices = device.getAddress();
                            // Keeps the last 17 characters, the length of a colon-separated
                            // six-byte MAC, so a standard address is stored unchanged.
                            String address = devices.substring(devices.length() - 17);
                            application.setBluetoothAddres(address);

                            // Stops further results; isFoundPrinter records this so onDestroy does
                            // not unregister a second time, which would throw
                            // IllegalArgumentException.
                            unregisterReceiver(mReceiver);
                            isFoundPrinter = true;
                        }
                    }
                }
                // When discovery is finished
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Lets the next heartbeat start a new scan if no address has been stored yet.
                isSeachEnd = true;
            }
        }
    };

    //用来获取蓝牙消息后的跳转
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        // Receives printer connection events from mService and is also handed to the speech
        // synthesizer in initTTs.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    switch (msg.arg1) {
                        case BluetoothService.STATE_CONNECTED://已连接
                            // Each new connection prints a confirmation slip straight away.
                            Print_Test();
                            ToastUtil.showLong(getApplicationContext(), "连接成功");
                            break;
                        case BluetoothService.STATE_CONNECTING://连接中
                            LoadingView.dismisDialog();
                            ToastUtil.showLong(getApplicationContext(), "正在连接中,请稍等");
                            break;
                    }
                    break;
                case MESSAGE_WRITE:
                    break;
                case MESSAGE_READ:
                    break;
                case MESSAGE_DEVICE_NAME:

                    mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                    break;
                case MESSAGE_TOAST:
                    Toast.makeText(getApplicationContext(),
                            msg.getData().getString(TOAST), Toast.LENGTH_SHORT)
                            .show();
                    break;
                case MESSAGE_CONNECTION_LOST:
                    isFirstConnectPrint = true;//下次心跳重新连接
                    Toast.makeText(getApplicationContext(), "蓝牙已断开连接",
                            Toast.LENGTH_SHORT).show();
                    break;
                case MESSAGE_UNABLE_CONNECT:
                    // Same reset as a lost connection, so the heartbeat retries a failed connect.
                    isFirstConnectPrint = true;
                    Toast.makeText(getApplicationContext(), "无法连接设备",
                            Toast.LENGTH_SHORT).show();
                    break;
                default:break;
            }
        }
    };

    /**
     * Both filters register the same receiver, so the single unregisterReceiver call later removes
     * both.
     */
    private void initBluetooth() {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        this.registerReceiver(mReceiver, filter);
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(mReceiver, filter);
        // Must be set before the first heartbeat calls startDiscovery; onCreate runs this long
        // before the five second delay ends.
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Sets up polling, Bluetooth and speech; the gas station model must already be loaded in the
     * application, since the id chain is read without null checks.
     */
    @Override
    public void onCreate() {
        Log.i("wr", "onCreate - Thread ID = " + Thread.currentThread().getId());
        presenter = new IndexPresenter(this);
        application = MyApplication.getInstance();
        gasstation_id = application.getGasStationModel().getData().getInfo().getGasstation_id();
        // The first heartbeat fires five seconds after creation, not immediately.
        mTimeHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);//每隔5秒执行一次runnable.

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // If the adapter is null, then Bluetooth is not supported打印机连接
        if (mBluetoothAdapter == null) {
            // Setup continues without an adapter; this toast is the only report.
            Toast.makeText(this, "蓝牙不可用", Toast.LENGTH_LONG).show();
        }

        // mService reports connection changes to mHandler.
        mService = new BluetoothService(this, mHandler);
        serviceMsgReceiver = new ServiceMsgReceiver();
        IntentFilter serviceFilter = new IntentFilter();
        serviceFilter.addAction("ddjy.com.gasstation_app.ActivityCallService");
        // Only broadcasts from senders holding the app's BROADCAST permission reach
        // ServiceMsgReceiver.
        this.registerReceiver(serviceMsgReceiver, serviceFilter, Manifest.permission.BROADCAST, null);


        initTTs();
        initBluetooth();
        super.onCreate();
    }

    /**
     * Only logs; the restart policy is whatever Service returns by default.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("wr", "onStartCommand - startId = " + startId + ", Thread ID = " + Thread.currentThread().getId());
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns null, so clients cannot bind; the service is only started and talks to activities
     * through broadcasts.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i("wr", "onBind - Thread ID = " + Thread.currentThread().getId());
        return null;
    }

    /**
     * Nulling the synthesizer turns any later speak call into a no-op; removing the callbacks ends
     * the heartbeat loop.
     */
    @Override
    public void onDestroy() {
        Log.i("wr", "onDestroy - Thread ID = " + Thread.currentThread().getId());
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stop();
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
        mTimeHandler.removeCallbacks(heartBeatRunnable);
        if (!isFoundPrinter) this.unregisterReceiver(mReceiver);
        this.unregisterReceiver(serviceMsgReceiver);
        super.onDestroy();
    }


    //获取新下发的订单
    @Override
    public void getOrderData(IndexOrderModel indexOrderModel) {
        // A code of "0" means success; each order whose is_print is not "1" goes to
        // setPrintUpdate, and a successful callback from that speaks and prints it.
        try {
            if (indexOrderModel.getData().getCode().toString().equals("0")) {
                List<IndexOrderModel.DataBean.InfoBean> list = indexOrderModel.getData().getInfo();
                int sizes = list.size();
                if (sizes != 0) {
                    for (int i = 0; i < sizes; i++) {
                        if (!list.get(i).getIs_print().equals("1")) {
                            //下发更改状态
                            presenter.setPrintUpdate(list.get(i).getId().toString());
                            Log.e("wr", ":新的订单：" + list.get(i).getId());
                        }
                    }
                }


                // The whole list, printed orders included, goes to activities in the reused
                // intent; an empty list is still broadcast.
                intent.putExtra("orderList", (Serializable) list);
                sendBroadcast(intent, Manifest.permission.BROADCAST);

                if (application.getDeBug()) {
                    Log.e("wr", "发送广播了,数据大小：" + list.size());
                }


            } else {
                // Any other code shows the server message and sends no broadcast.
                ToastUtil.showLong(getApplicationContext(), indexOrderModel.getData().getMsg().toString());
            }


        } catch (Exception e) {
            if (application.getDeBug()) {
                e.printStackTrace();
            }
            // Any exception, such as a null field in the model, lands here with a generic toast,
            // and no broadcast is sent if it happens before sendBroadcast.
            ToastUtil.showLong(getApplicationContext(), "数据异常进入 catch 了");
        }
    }

    ///获取状态修改的接口
    @Override
    public void setPrintUpdate(boolean result, UpdatePrintModel.DataBean.InfoBean infoBean) {
        // Receives the result of a status update started in getOrderData; only a successful result
        // speaks and prints the returned order.
        if (result && application.getDeBug()) {
            Log.e("wr", ":setPrintUpdate：" + infoBean.getId().toString());
        }
        if (result) {
            askExcute(infoBean);
        }
    }


    /**
     * 真正执行中
     *
     * @param infoBean
     */
    private void askExcute(UpdatePrintModel.DataBean.InfoBean infoBean) {
        // Speaking and printing are each gated by their own application switch, so either, both or
        // neither may happen; car_card X, gun 3 and price 200 are spoken as "   叮当加油:X:3:加油200元".
        if (application.getSpeak()) {
            speak("   叮当加油:" + infoBean.getCar_card().toString() + ":" + infoBean.getOilgun_name() + ":加油" + infoBean.getMachine_price().toString() + "元");
        }

        if (application.getPrint()) {
            // The gun label joins oilgun_name and glmodel_name as name/model; the other fields go
            // through toString, so each must be non-null.
            printXP(infoBean.getCar_card().toString(), infoBean.getOilgun_name() + "/" + infoBean.getGlmodel_name(), infoBean.getMachine_price().toString(),
                    infoBean.getZhe_price().toString(), infoBean.getOrder_no().toString(), infoBean.getCreate_time().toString(), infoBean.getYz_price().toString(), infoBean.getActivity().toString(), infoBean.getFp_company().toString(), infoBean.getPayment_name().toString());
        }
    }

    /**
     * Used by ServiceMsgReceiver and ignores the speak and print switches: type 1 only speaks,
     * type 2 only prints, and any other value does nothing.
     */
    private void askBoBaoAndDaYin(UpdatePrintModel.DataBean.InfoBean infoBean, int type) {
        if (type == 1) {
            speak("   叮当加油:" + infoBean.getCar_card().toString() + ":" + infoBean.getOilgun_name() + ":加油" + infoBean.getMachine_price().toString() + "元");
        }
        if (type == 2) {
            printXP(infoBean.getCar_card().toString(), infoBean.getOilgun_name() + "/" + infoBean.getGlmodel_name(), infoBean.getMachine_price().toString(),
                    infoBean.getZhe_price().toString(), infoBean.getOrder_no().toString(), infoBean.getCreate_time().toString(), infoBean.getYz_price().toString(), infoBean.getActivity().toString(), infoBean.getFp_company().toString(), infoBean.getPayment_name().toString());
        }
    }

    /**
     * 打印班结单
     *
     * @param model
     */
    private void printBJD(BalancePrintDataModel model) {
        // A null model prints nothing; values are joined to an empty string, so a null total
        // prints as the text null instead of failing.
        if (model != null) {
            String start_order = "" + model.getData().getInfo().getStart_order();
            String end_order = "" + model.getData().getInfo().getEnd_order();
            String refund_money = "" + model.getData().getInfo().getTotal5();
            String refund_count = "" + model.getData().getInfo().getCount5();
            String now_total = "" + model.getData().getInfo().getNow_total();
            String now_money = "" + model.getData().getInfo().getNow_money();
            String zhe_price = "" + model.getData().getInfo().getZhe_price();
            String total_money = "" + model.getData().getInfo().getTotal_money();
            String orderCount = "" + model.getData().getInfo().getTotal_order();
            String fuwu_count = "" + model.getData().getInfo().getFuwu_count();
            String fuwu_total_price = "" + model.getData().getInfo().getFuwu_total_price();
            String nfuwu_count = "" + model.getData().getInfo().getNfuwu_count();
            String nfuwu_total_price = "" + model.getData().getInfo().getNfuwu_total_price();


            // The gas list is read by position, with entries 0 to 4 printed as 92#, 95#, 98#, 0#
            // and -10#, so it needs at least five entries in that order; fewer throw
            // IndexOutOfBoundsException, which the catch below does not cover.
            String oil92_liters = model.getData().getInfo().getGas().get(0).getOil_liters();
            String oil92_price = model.getData().getInfo().getGas().get(0).getTotal_price();
            String oil95_liters = model.getData().getInfo().getGas().get(1).getOil_liters();
            String oil95_price = model.getData().getInfo().getGas().get(1).getTotal_price();
            String oil98_liters = model.getData().getInfo().getGas().get(2).getOil_liters();
            String oil98_price = model.getData().getInfo().getGas().get(2).getTotal_price();

            String oil0_liters = model.getData().getInfo().getGas().get(3).getOil_liters();
            String oil0_price = model.getData().getInfo().getGas().get(3).getTotal_price();

            String oil_minus10_liters = model.getData().getInfo().getGas().get(4).getOil_liters();
            String oil_minus10_price = model.getData().getInfo().getGas().get(4).getTotal_price();


            try {
                // The Command arrays are shared and mutated: the parameter byte at index 2 is set
                // for the heading, sent, then reset to 0x00 before the body, or later prints would
                // keep the heading alignment and size.
                Command.ESC_Align[2] = 0x01;
                SendDataByte(Command.ESC_Align);
                Command.GS_ExclamationMark[2] = 0x11;//倍宽倍高打印
                SendDataByte(Command.GS_ExclamationMark);
                String msg_part = "\n\n油站班结单\n";
                SendDataByte(msg_part.getBytes(CHINESE));
                Command.ESC_Align[2] = 0x00;
                SendDataByte(Command.ESC_Align);//恢复打印模式
                Command.GS_ExclamationMark[2] = 0x00;
                SendDataByte(Command.GS_ExclamationMark);
                SendDataByte("*****************************\n".getBytes(CHINESE));
                // zhe_price is parsed as a double, so "12.50" prints as 12.5, and text that does
                // not parse throws NumberFormatException outside the catch.
                SendDataByte(("首笔:" + start_order + "\n" + "末笔:" + end_order
                        + "\n" + "app支付总数:" + fuwu_count + "\n" + "app支付总额:" + fuwu_total_price
                        + "\n" + "扫码支付总数:" + nfuwu_count + "\n" + "扫码支付总额:" + nfuwu_total_price
                        + "\n" + "订单总数:" + orderCount + "\n" + "金额合计:" + total_money + "\n" + "退款单数：" + refund_count + "\n" + "退款金额:" + refund_money
                        + "\n" + "实际订单数:" + now_total  + "\n" + "合计金额:" + now_money  + "\n" + "折后总额:" + Double.parseDouble(zhe_price)).getBytes(CHINESE));
                SendDataByte("\n*****************************\n".getBytes(CHINESE));
                SendDataByte("油品      数量(L)     金额(元)\n".getBytes(CHINESE));
                // Columns are padded with fixed spaces, so they only line up when values have
                // similar widths.
                SendDataByte(("92#(93#)   " + oil92_liters + "     " + oil92_price + "\n").getBytes(CHINESE));
                SendDataByte(("95#(97#)   " + oil95_liters + "     " + oil95_price + "\n").getBytes(CHINESE));
                SendDataByte(("98#        " + oil98_liters + "     " + oil98_price + "\n").getBytes(CHINESE));
                SendDataByte(("0#         " + oil0_liters + "     " + oil0_price + "\n").getBytes(CHINESE));
                // The trailing newlines advance the paper after the last row.
                SendDataByte(("-10#       " + oil_minus10_liters + "     " + oil_minus10_price + "\n\n\n\n").getBytes(CHINESE));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * @param carCard     车牌号
     * @param oilgun_name 油枪
     * @param totalPrice  加油金额
     * @param zhe_price   折后金额
     * @param order_no    订单
     * @param jyjl_time   时间jyjl_time
     */
    private void printXP(String carCard, String oilgun_name, String totalPrice, String zhe_price, String order_no, String jyjl_time, String price, String activity, String fp_company, String payment_name) {
        // Prints one order receipt: a heading in the same style as printBJD, the payment fields,
        // then order number, time, station name from the application model, unit price per litre,
        // activity and fp_company.
        try {
            Command.ESC_Align[2] = 0x01;
            SendDataByte(Command.ESC_Align);
            Command.GS_ExclamationMark[2] = 0x11;//倍宽倍高打印
            SendDataByte(Command.GS_ExclamationMark);
            String msg_part = "\n\n钉铛加油\n";
            SendDataByte(msg_part.getBytes(CHINESE));
            Command.ESC_Align[2] = 0x00;
            SendDataByte(Command.ESC_Align);//恢复打印模式
            Command.GS_ExclamationMark[2] = 0x00;
            SendDataByte(Command.GS_ExclamationMark);
            SendDataByte("*****************************\n".getBytes(CHINESE));
            SendDataByte(("车牌: " + carCard + "\n" +
                    "油枪: " + oilgun_name + "\n" +
                    "加油金额: " + totalPrice + "元" + "\n" +
                    "折后金额: " + zhe_price + "元" + "\n" +
                    "支付方式: " + payment_name).getBytes(CHINESE));
            SendDataByte("\n*****************************\n".getBytes(CHINESE));
            SendDataByte(("订单:" + order_no + "\n" + "时间:" + jyjl_time + "\n" + "油站:" + application.getGasStationModel().getData().getInfo().getGasstation_name() + "\n" + "单价:" + price + "元/升\n" + "*****************************\n" + "活动:\n" + activity + "\n发票:\n" + fp_company + "\n\n\n\n\n\n").getBytes(CHINESE));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns silently while the synthesizer is null, as after onDestroy.
     */
    private void speak(String text) {
        if (mSpeechSynthesizer == null) {
            return;
        } else {
            mSpeechSynthesizer.speak(text);
        }
    }

    /**
     * Sent once for each STATE_CONNECTED message to show the printer is working.
     */
    private void Print_Test() {
        String msg_return = "\n";
        msg_return += "您已经成功连接蓝牙打印机！\n\n";
        msg_return += "     钉铛加油商户通提示";
        msg_return += "\n\n\n\n";

        SendDataString(msg_return);

    }

    //打印机方法
    private void SendDataString(String data) {
        // Drops the text with a toast when the printer is not connected; an empty string is
        // skipped.
        if (mService.getState() != BluetoothService.STATE_CONNECTED) {
            ToastUtil.showLong(RealTimeService.this, " ");
            return;
        }
        if (data.length() > 0) {
            try {
                mService.write(data.getBytes(CHINESE));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    //打印机方法
    private void SendDataByte(byte[] data) {
        // Each chunk of a receipt checks the connection on its own, so a disconnected printer
        // shows one toast per chunk and nothing is kept for later.
        if (mService.getState() != BluetoothService.STATE_CONNECTED) {
            Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        mService.write(data);
    }

    //Tts方法
    protected Map<String, String> getParams_2() {
        // Speech settings for InitConfig, all held as strings: speaker 0, volume 9, speed 5 and
        // pitch 5, with high-speed synthesis in mix mode.
        Map<String, String> params = new HashMap<String, String>();

        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");//合成的语音发音人
        params.put(SpeechSynthesizer.PARAM_VOLUME, "9"); // 设置合成的音量
        params.put(SpeechSynthesizer.PARAM_SPEED, "5"); // 设置合成的语速
        params.put(SpeechSynthesizer.PARAM_PITCH, "5"); // 设置合成的语调
        params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE);

        return params;
    }

    /**
     * Builds the non-blocking synthesizer with the shared mHandler; speak does nothing until this
     * has run.
     */
    private void initTTs() {

        LoggerProxy.printable(true); // 日志打印在logcat中
        MessageListener listener = new MessageListener();//状态回调监听器
        Map<String, String> params = getParams_2();
        InitConfig initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, listener);//百度语音
        mSpeechSynthesizer = new NonBlockSyntherizer(getApplicationContext(), initConfig, mHandler);
    }

    /**
     * 时间格式化
     *
     * @param unit
     * @return
     */
    private String formatTimeUnit(int unit) {
        // Pads to two digits: 7 gives "07" and 12 gives "12".
        return unit < 10 ? "0" + String.valueOf(unit) : String.valueOf(unit);
    }

    /**
     * The service has no screen, so these view callbacks do nothing and presenter errors are not
     * shown.
     */
    @Override
    public void showLoading() {

    }
    @Override
    public void showLoading(String msg) {

    }
    @Override
    public void showLoading(String msg, int type) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 显示信息
     *
     * @param msg
     */
    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showErrorMsg(String errorCode, String msg) {

    }


    /**
     * Handles requests that activities send on the ActivityCallService action.
     */
    public class ServiceMsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // what 1 asks for one speech or print of the order in orderInfo, chosen by the waht_1
            // extra; what 2 prints the shift slip in printBJD; any other value, including a
            // missing extra (0), is only logged.
            int what = intent.getIntExtra("what", 0);
            if (what == 1) {
                int type = intent.getIntExtra("waht_1", 0);
                UpdatePrintModel.DataBean.InfoBean infoBean = (UpdatePrintModel.DataBean.InfoBean) intent.getSerializableExtra("orderInfo");
                askBoBaoAndDaYin(infoBean, type);
            } else if (what == 2) {
                //班结单数据
                BalancePrintDataModel balancePrintData = (BalancePrintDataModel) intent.getSerializableExtra("printBJD");
                printBJD(balancePrintData);
            }
            if (application.getDeBug()) {
                Log.e("wr", "Service接受广播了:what==：" + what);
            }

        }
    }
}
