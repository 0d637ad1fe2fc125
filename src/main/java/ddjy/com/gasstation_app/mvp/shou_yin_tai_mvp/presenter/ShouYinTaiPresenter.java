/*
 * Drives a ShouYinTaiView through four requests made with ShouYinTaiImpl: an order page, the
 * current banci, a banci update and print data. Each callback reads the body on its own thread,
 * then posts a Runnable to a main-looper Handler, where the reply is parsed and the view is
 * called. getDate and printData parse with GsonUtils into model classes, while the two banci calls
 * walk the JSON by hand with org.json. A banci update whose banci_type is "2" chains into
 * printData, so one action can cause two requests and two view callbacks.
 */
package ddjy.com.gasstation_app.mvp.shou_yin_tai_mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.orhanobut.logger.Logger;

import ddjy.com.gasstation_app.MyApplication;
import ddjy.com.gasstation_app.model.BalancePrintDataModel;
import ddjy.com.gasstation_app.model.IndexOrderModel;
import ddjy.com.gasstation_app.mvp.shou_yin_tai_mvp.model.ShouYinTaiImpl;
import ddjy.com.gasstation_app.mvp.shou_yin_tai_mvp.view.ShouYinTaiView;
import ddjy.com.gasstation_app.utils.GsonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class ShouYinTaiPresenter implements Presenter{
    ShouYinTaiView view;
    /**
     * Every view call in this class is posted through this main-looper Handler, so the view is
     * only touched on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Inside getDate's response Runnable, a local IndexOrderModel also named model shadows this
     * field.
     */
    ShouYinTaiImpl model = new ShouYinTaiImpl();
    public ShouYinTaiPresenter(ShouYinTaiView view){
        this.view = view;
    }

    @Override
    public void getDate(String gasstation_id, String current_page) {
        // On failure or a malformed reply this shows a message and hides loading; on success it
        // only calls getOrderData.
        model.getDate(gasstation_id,current_page,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showMsg("数据请求失败");
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is consumed on the callback thread, because an OkHttp body can be read
                // only once and reading it here keeps I/O off the main thread.
                final String result = response.body().string();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IndexOrderModel model = GsonUtils.deserialize(result,IndexOrderModel.class);
                            // Only code "0" reaches the view; other codes only hide loading,
                            // without a message.
                            if(model.getData().getCode().toString().equals("0")){
                                // On success hideLoading is not called here, so the view must end
                                // its own loading state inside getOrderData.
                                view.getOrderData(model);

                            }else{
                                view.hideLoading();
                            }

                        }catch (Exception e){
                            view.showMsg("数据请求失败");
                            view.hideLoading();
                        }
                    }
                });

            }
        });

    }

    @Override
    public void getNowBanci(String gasstation_id) {
        // Request failures here are only logged; a malformed reply shows 数据请求失败.
        model.getNowBanci(gasstation_id,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The message is captured before posting, because the Runnable runs later on the
                // main thread.
                final String error = e.getMessage();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // When the application's debug flag is on, the raw reply is logged
                            // before parsing.
                            if(MyApplication.getInstance().getDeBug()){Logger.e("wr"+result);}
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject data = jsonObject.getJSONObject("data");
                            String code = data.getString("code");
                            // getString throws when a key is missing, so data must carry both code
                            // and msg. Otherwise the response is dropped with 数据请求失败, even when
                            // code is "0".
                            String msg = data.getString("msg");
                            if(code.equals("0")){
                                // info must hold both banci and banci_type as strings; if either
                                // is missing, the exception goes to the catch and the view gets
                                // only the failure message.
                                String banci = data.getJSONObject("info")
                                        .getString("banci");
                                String banci_type = data.getJSONObject("info")
                                        .getString("banci_type");
                                // A non-zero code produces no view call and no message here,
                                // unlike getUpdateBanci, which shows msg.
                                view.getNowBanci( banci, banci_type);
                            }
                        }catch (Exception e){
                            view.showMsg("数据请求失败");
                        }
                    }
                });

            }
        });

    }

    @Override
    public void getUpdateBanci(final String gasstation_id, String type_value) {
        // Errors from this request are only logged. A reply with code "0" updates the view, and
        // when banci_type is "2" it also starts a print-data request.
        model.getUpdateBanci(gasstation_id, type_value, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String error = e.getMessage();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(MyApplication.getInstance().getDeBug()){Logger.e("wr"+result);}
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject data = jsonObject.getJSONObject("data");
                            String code = data.getString("code");
                            final String msg = data.getString("msg");
                            // The expected reply looks like data{code, msg, info{banci,
                            // banci_type, data{start_time, end_time}}}. The inner info.data is
                            // needed only when banci_type is "2".
                            if(code.equals("0")){
                                String banci = data.getJSONObject("info")
                                        .getString("banci");
                                String banci_type = data.getJSONObject("info")
                                        .getString("banci_type");

                                //banci_type 当值为2的时候 打印小票
                                if (banci_type.equals("2")) {
                                    // For example, with code "0", banci_type "2" and info.data
                                    // holding start_time and end_time, printData is sent with
                                    // exactly those times. If either time is missing, getString
                                    // throws, so neither the print request nor view.getUpdateBanci
                                    // happens.
                                    String start_time = data.getJSONObject("info")
                                            .getJSONObject("data")
                                            .getString("start_time");
                                    String end_time = data.getJSONObject("info")
                                            .getJSONObject("data")
                                            .getString("end_time");
                                    // The station id comes from the application's GasStationModel,
                                    // not from this method's gasstation_id argument. gm_id and
                                    // order_no are sent empty. The print request runs
                                    // asynchronously, so view.getUpdateBanci below is called
                                    // before its reply arrives.
                                    printData(MyApplication.getInstance().getGasStationModel()
                                            .getData().getInfo().getGasstation_id(), end_time, "", "", start_time);
                                }

                                // This runs for every code "0" reply, whatever the banci_type.
                                view.getUpdateBanci(banci, banci_type);
                            }else{
                                // A non-zero code shows the server's msg; a malformed response
                                // shows 数据请求失败.
                                view.showMsg(msg);
                            }
                        }catch (Exception e){
                            view.showMsg("数据请求失败");
                        }
                    }
                });

            }
        });

    }

    @Override
    public void printData(String gasstation_id, String end_time, String gm_id, String order_no, String start_time) {
        // Called by outside callers and also from getUpdateBanci after a banci_type "2" result.
        // Request failures are only logged; a malformed reply shows 数据请求失败.
        model.printData(gasstation_id, end_time,gm_id, order_no,start_time,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Print-data transport failures only reach the log; the view is not told.
                final String error = e.getMessage();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            BalancePrintDataModel bill = GsonUtils.deserialize(result
                                    , BalancePrintDataModel.class);
                            // Only code "0" reaches view.printData. Other codes are dropped with
                            // no message, while a null data object or a Gson error shows 数据请求失败
                            // through the catch.
                            if(bill.getData().getCode().equals("0")){
                                view.printData(bill);

                            }
                        }catch (Exception e){
                            view.showMsg("数据请求失败");
                        }
                    }
                });

            }
        });

    }
}
