/*
 * Connects IndexView to IndexImpl for a paged list and a print-update call. Each callback reads
 * the body, posts to the main looper and parses with GsonUtils there. getDate reports network
 * failures and code "0" results only. setPrintUpdate answers with true and the info object for
 * code "0", and with false and null for a network failure, another code or a parse error.
 */
package ddjy.com.gasstation_app.mvp.index_mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import ddjy.com.gasstation_app.model.IndexOrderModel;
import ddjy.com.gasstation_app.model.UpdatePrintModel;
import ddjy.com.gasstation_app.mvp.index_mvp.model.IndexImpl;
import ddjy.com.gasstation_app.mvp.index_mvp.view.IndexView;
import ddjy.com.gasstation_app.utils.GsonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class IndexPresenter implements Presenter {
    IndexView view;
    /**
     * Main-looper handler; every view call in this class goes through it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    IndexImpl model = new IndexImpl();

    public IndexPresenter(IndexView view) {
        this.view = view;
    }

    @Override
    public void getDate(String gasstation_id, String current_page) {
        model.getDate(gasstation_id,current_page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure shows a message and hides the loading indicator.
                        view.showMsg("数据请求失败");
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // unparseable responses are ignored
                        try {
                            IndexOrderModel model = GsonUtils.deserialize(result, IndexOrderModel.class);
                            // Only code "0" reaches the view; any other code falls through
                            // silently, like a parse error.
                            if(model.getData().getCode().toString().equals("0")){
                                view.getOrderData(model);
                            }
                        }catch (Exception e){

                        }
                    }
                });


            }
        });
    }

    @Override
    public void setPrintUpdate(String order_id) {
        model.setPrintUpdate(order_id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showMsg("数据请求失败");
                        // The view gets false with a null info object, so it must not dereference
                        // the info on failure.
                        view.setPrintUpdate(false,null);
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
                            UpdatePrintModel model = GsonUtils.deserialize(result, UpdatePrintModel.class);
                            // For example, code "0" yields setPrintUpdate(true, info), while code
                            // "1" goes to the else branch and yields false and null.
                            if(model.getData().getCode().equals("0")){
                                view.setPrintUpdate(true,model.getData().getInfo());
                            }else {
                                view.setPrintUpdate(false,null);
                            }
                        }catch (Exception e){
                            // A body that does not parse, or a null data section, lands here and
                            // reports false.
                            view.setPrintUpdate(false,null);
                        }
                    }
                });
            }
        });
    }
}
