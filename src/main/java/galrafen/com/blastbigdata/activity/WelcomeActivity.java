/*
 * Splash screen that resets the update-check flag, opens the login screen two seconds after
 * creation, and reports resume and pause to JPush.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.service.CheckUpdateService;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.iv_welcome)
    ImageView mImageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 更新检测标志
        CheckUpdateService.updateChecked = false;

        // The launch is posted on the image view, so it runs on the main thread after 2000 ms.
        // This code does not finish the activity.
        mImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush tracking is paired: onResume is reported here and onPause in the method below.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
