/*
 * Keeps at most one non-cancelable progress dialog in a static field. showLoading first dismisses
 * any previous dialog, and dismisDialog clears the reference whether or not the dialog was
 * showing.
 */
package ddjy.com.gasstation_app.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载框: one modal dialog at a time.
 */
public class LoadingView {
    private static ProgressDialog dialog;

    public static void showLoading(Context context, String msg) {
        dismisDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismisDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
