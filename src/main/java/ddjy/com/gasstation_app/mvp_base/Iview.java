/*
 * Loading and message hooks a view implements; no method uses the type parameter T.
 */
package ddjy.com.gasstation_app.mvp_base;

/**
 * V层接口
 */
public interface Iview<T> {
    void showLoading();

    void showLoading(String msg);

    void showLoading(String msg,int type);

    void hideLoading();

    void showMsg(String msg);

    void showErrorMsg(String code,String msg);
}
