/*
 * Shows the service agreement page in a WebView, loading an HTML file packaged with the app's
 * assets when the activity is created.
 */
package galrafen.com.blastbigdata.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.R;

public class ServiceDisplay extends BaseActivity {

    @BindView(R.id.webpage)
    WebView webView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_service_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.loadUrl("file:///android_asset/sample.html");
    }

    @Override
    protected String getTitleText() {
        return "服务协议";
    }
}
