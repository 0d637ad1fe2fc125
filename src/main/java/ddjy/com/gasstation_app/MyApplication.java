/*
 * Keeps app-wide state shared between screens: the station model, a Bluetooth address string,
 * speak, print and debug flags, and an order list. Any code can reach this state through the
 * static instance set in onCreate. The getters and setters only read and write fields, so every
 * value returns to its default when the process restarts. onCreate installs LeakCanary, except in
 * its analyzer process.
 */
package ddjy.com.gasstation_app;

import android.app.Application;

import com.squareup.leakcanary.LeakCanary;

import ddjy.com.gasstation_app.model.GasStationModel;
import ddjy.com.gasstation_app.model.IndexOrderModel;

import java.util.List;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null before the application object is
     * created.
     */
    private static MyApplication instance;
    private GasStationModel gasStationModel;
    /**
     * Starts as an empty string rather than null, so callers get "" until a setter stores
     * something else.
     */
    private String bluetoothAddres = "";
    /**
     * Boxed flags default to true; the setters store whatever is passed, including null.
     */
    private Boolean isSpeak = true;
    private Boolean isPrint = true;
    private Boolean isDeBug = true;
    private List<IndexOrderModel.DataBean.InfoBean> orderDataList;


    public List<IndexOrderModel.DataBean.InfoBean> getOrderDataList() {
        return orderDataList;
    }

    public void setOrderDataList(List<IndexOrderModel.DataBean.InfoBean> orderDataList) {
        this.orderDataList = orderDataList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the analyzer-process check, so getInstance also works in that process.
        instance = this;

        // LeakCanary runs its heap analysis in a separate process; skip init there
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }


    public Boolean getSpeak() {
        return isSpeak;
    }

    public void setSpeak(Boolean speak) {
        isSpeak = speak;
    }

    public Boolean getPrint() {
        return isPrint;
    }

    public void setPrint(Boolean print) {
        isPrint = print;
    }

    public GasStationModel getGasStationModel() {
        return gasStationModel;
    }

    public void setGasStationModel(GasStationModel gasStationModel) {
        this.gasStationModel = gasStationModel;
    }

    public String getBluetoothAddres() {
        return bluetoothAddres;
    }

    public void setBluetoothAddres(String bluetoothAddres) {
        this.bluetoothAddres = bluetoothAddres;
    }

    public Boolean getDeBug() {
        return isDeBug;
    }

    public void setDeBug(Boolean deBug) {
        isDeBug = deBug;
    }
}
