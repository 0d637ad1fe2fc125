/*
 * Asks OrderManagerImpl for order account data and hands the parsed BalanceAccountModel to an
 * OrderManagerView. Each network outcome is posted to a Handler bound to the main Looper, so the
 * view is only touched on the UI thread. The view is fixed at construction.
 */
package ddjy.com.gasstation_app.mvp.order_manager_mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import ddjy.com.gasstation_app.model.BalanceAccountModel;
import ddjy.com.gasstation_app.mvp.order_manager_mvp.model.OrderManagerImpl;
import ddjy.com.gasstation_app.mvp.order_manager_mvp.view.OrderManagerView;
import ddjy.com.gasstation_app.utils.GsonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OrderManagerPresenter implements Presenter{
    OrderManagerView view;
    /**
     * A Handler made with Looper.getMainLooper() runs posted Runnables on the main thread,
     * whatever thread the OkHttp callback fires on.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    OrderManagerImpl model = new OrderManagerImpl();
    public OrderManagerPresenter(OrderManagerView view){
        this.view = view;
    }

    @Override
    public void getBalanceDataDate(String gasstation_id, String current_page, String end_time, String gm_id, String order_no, String page_size, String start_time) {
        model.getBalance(gasstation_id, current_page,end_time,gm_id,order_no,page_size,start_time,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A transport failure only shows a message; no loading state is changed
                        // here.
                        view.showMsg("数据请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, before posting, so the read stays off the main thread. An
                // OkHttp body can be read only once, so the string is captured for the Runnable.
                final String result = response.body().string();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BalanceAccountModel bill = GsonUtils.deserialize(result
                                    , BalanceAccountModel.class);
                            // Only code "0" reaches the view. Any other code, a null data object
                            // or a Gson failure throws or falls through without a message, so the
                            // view gets no callback at all.
                            if(bill.getData().getCode().equals("0")){
                                view.getBalanceData(bill);
                            }
                        }catch (Exception e){
                        }
                    }
                });
            }
        });


    }

}
