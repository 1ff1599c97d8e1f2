/*
 * Base screen for activities whose subclasses supply a layout id. onCreate inflates that layout,
 * records the activity in SessionManager, binds ButterKnife views and wires an optional title bar.
 * Subclasses can override the title bar's back action, title text and right-button action.
 * onDestroy removes the activity from SessionManager again, so the add and remove calls stay
 * paired over the activity's life.
 */
package galrafen.com.blastbigdata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import galrafen.com.blastbigdata.activity.UserInfoActivity;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity extends Activity {

    protected Context context;
    private ImageButton titleBackButton;
    private TextView titleView;
    public ImageButton titleRightButton;

    /**
     * Layout resource that onCreate passes to setContentView; binding and the title bar lookups
     * all search this layout.
     */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // The content view has to be set before ButterKnife.bind and initTitleBar, because both
        // look up views inside this layout and would find nothing otherwise.
        setContentView(layoutId);
        context = this;
        SessionManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initTitleBar();
    }

    /**
     * Each title view is optional: in a layout without a given id, findViewById returns null and
     * that part of the wiring is skipped.
     */
    private void initTitleBar() {
        titleBackButton = (ImageButton) findViewById(R.id.general_blue_title_back);
        titleView = (TextView) findViewById(R.id.general_blue_title_tv);
        titleRightButton = (ImageButton) findViewById(R.id.general_blue_title_right);
        if (titleBackButton != null) {
            titleBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleBackClick();
                }
            });
        }

        if (titleView != null) {
            titleView.setText(getTitleText());
        }

        if (titleRightButton != null) {
            titleRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleRightClick();
                }
            });
        }
    }

    protected void onTitleBackClick() {
        finish();
    }

    protected void onTitleRightClick() {
        // By default the right button opens UserInfoActivity; a subclass overrides this method to
        // change the action.
        startActivity(new Intent(context, UserInfoActivity.class));
    }

    /**
     * Returns an empty string by default, so the title stays blank unless a subclass overrides it.
     */
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SessionManager.getInstance().removeActivity(this);
    }
}
