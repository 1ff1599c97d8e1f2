/*
 * Loads a local HTML operations manual into a WebView and picks the asset page from the current
 * user's numeric type.
 */
package galrafen.com.blastbigdata.activity;

import android.os.Bundle;
import android.webkit.WebView;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;

public class UserOperationActivity extends BaseActivity {

    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (WebView) findViewById(R.id.webpage);
        // getUserType must parse as an int, otherwise this throws NumberFormatException. Types 1,
        // 2 and 3 each have their own page, 11 and 12 share user_opt_4, and any other type leaves
        // the WebView empty. Example: type "12" loads user_opt_4.html.
        switch (Integer.parseInt(BaseApplication.currentUser.getUserType())) {
            case 1:
                webView.loadUrl("file:///android_asset/user_opt_1.html");
                break;
            case 2:
                webView.loadUrl("file:///android_asset/user_opt_2.html");
                break;
            case 3:
                webView.loadUrl("file:///android_asset/user_opt_3.html");
                break;
            case 11:
                webView.loadUrl("file:///android_asset/user_opt_4.html");
                break;
            case 12:
                webView.loadUrl("file:///android_asset/user_opt_4.html");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onTitleBackClick() {
        // Pressing back in the title bar only finishes this screen.
        finish();
    }

    @Override
    protected String getTitleText() {
        return "操作手册";
    }

}
