package galrafen.com.blastbigdata.api;

import android.content.Context;

import com.loopj.android.http.g;

import galrafen.com.blastbigdata.dialog.view.LoadingDialog;

public class LoadingResponseHandler extends g {
    private Context context = null;
    private LoadingDialog loadingDialog = null;

    public LoadingResponseHandler(Context context) {
        this.context = context;
    }

    @Override
    public void d() {
        super.d();
        showLoading();
    }

    @Override
    public void e() {
        super.e();
        dismissLoading();
    }

    private void showLoading() {
        showDialog(null);
    }

    private void showDialog(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = LoadingDialog.create(this.context, message);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}
