/*
 * Connects BanJieView to BanJieImpl: it starts a request for a station and date, parses the reply
 * into BanCiTimeModel on the main thread and hands the result to the view. A network failure, or
 * any parse or lookup error, ends in showMsg with a fixed retry message. A reply whose data code
 * is not "0" shows the server's own msg instead. Code "0" passes the info list to
 * view.getBanciTime.
 */
package ddjy.com.gasstation_app.mvp.ban_jie_mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.orhanobut.logger.Logger;

import ddjy.com.gasstation_app.model.BanCiTimeModel;
import ddjy.com.gasstation_app.mvp.ban_jie_mvp.model.BanJieImpl;
import ddjy.com.gasstation_app.mvp.ban_jie_mvp.view.BanJieView;
import ddjy.com.gasstation_app.utils.GsonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BanJiePresenter implements Presenter {
    BanJieView view;
    /**
     * Bound to the main looper, so view calls posted from the callbacks run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    BanJieImpl model = new BanJieImpl();

    public BanJiePresenter(BanJieView view) {
        this.view = view;
    }

    @Override
    public void getBanciTime(String gasstation_id,String date_time) {
        model.getBanciTime(gasstation_id,date_time, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String error = e.getMessage();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(error);
                        view.showMsg("加载失败，请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a String here, before posting, so the Runnable only works
                // on the captured text.
                final String result = response.body().string();
                Log.e("wr",result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // This local variable shadows the presenter's model field inside the
                            // Runnable.
                            BanCiTimeModel model = GsonUtils.deserialize(result,BanCiTimeModel.class);
                            if(model.getData().getCode().equals("0")){
                                view.getBanciTime(model.getData().getInfo().getList());
                            }else{
                                view.showMsg(model.getData().getMsg());
                            }
                        }catch(Exception e){
                            view.showMsg("加载失败，请重试");
                        }
                    }
                });


            }
        });
    }
}
