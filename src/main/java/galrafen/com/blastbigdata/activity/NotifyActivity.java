/*
 * Shows a notification message under the fixed title 通知: after super.onCreate, onCreate finds the
 * tv_content view and sets it to the intent's notify string extra.
 */
package galrafen.com.blastbigdata.activity;

import android.os.Bundle;
import android.widget.TextView;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.R;

public class NotifyActivity extends BaseActivity {


    @Override
    protected String getTitleText() {
        return "通知";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify;
    }

    /**
     * Not bound by Butter Knife; it is looked up by hand in onCreate.
     */
    private TextView contentText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentText = (TextView) findViewById(R.id.tv_content);
        String notify = getIntent().getStringExtra("notify");
        contentText.setText(notify);
    }
}
