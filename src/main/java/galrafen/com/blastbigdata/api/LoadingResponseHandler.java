/*
 * JSON response handler that shows a LoadingDialog while a request runs: onStart opens it and
 * onFinish closes it. A subclass that overrides either method must call super to keep the dialog
 * in step with the request. The dialog is built from the context given to the constructor.
 */
package galrafen.com.blastbigdata.api;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;

import galrafen.com.blastbigdata.dialog.view.LoadingDialog;

public class LoadingResponseHandler extends JsonHttpResponseHandler {
    private Context context = null;
    private LoadingDialog loadingDialog = null;

    public LoadingResponseHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        dismissLoading();
    }

    private void showLoading() {
        showDialog(null);
    }

    /**
     * A dialog still showing is dismissed before a new one replaces it, so one handler never
     * leaves two open; if create returns null, nothing is shown.
     */
    private void showDialog(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = LoadingDialog.create(this.context, message);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * The reference is cleared only when a showing dialog is dismissed.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}
