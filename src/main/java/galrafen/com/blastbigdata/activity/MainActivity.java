/*
 * Home screen with three ViewPager tabs: news, alarm and manage. The manage tab uses the police
 * ManageFragment for user types "11" and "12" and the general one for any other type. It registers
 * itself with SessionManager while alive and reads BaseApplication.currentUser, so login must have
 * set that first. As a BundleCallback it maps the integer "msg" in a received bundle to showing or
 * hiding a progress dialog, opening ResourceListActivity, or reporting a login failure.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.adapter.TabFragmentPagerAdapter;
import galrafen.com.blastbigdata.fragment.AlarmFragment;
import galrafen.com.blastbigdata.fragment.ManageFragment;
import galrafen.com.blastbigdata.fragment.NewsFragment;
import galrafen.com.blastbigdata.video.v3.resource.ResourceListActivity;
import galrafen.com.blastbigdata.video.v3.util.UiUtil;
import galrafen.com.blastbigdata.widget.PagerSlidingTabStrip;

public class MainActivity extends FragmentActivity implements BundleCallback {
    private Context context;
    @BindView(R.id.general_blue_title_tv)
    TextView tvTitleText;
    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.general_blue_title_right)
    ImageButton titleRight;
    private TabFragmentPagerAdapter pagerAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        SessionManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_main);
        context = this;
        // Binding must follow setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this); //view绑定库

        initViewPager();
    }

    private void initViewPager() {

        // Requires a non-null currentUser; it is the same object that LoginActivity stored.
        tvTitleText.setText(BaseApplication.currentUser.getUserName());
        titleRight.setVisibility(View.VISIBLE);
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);
        // The string array needs at least three entries, since indexes 0 to 2 are used below.
        String[] tabTitles = getResources().getStringArray(R.array.viewpager_arrays);


        //三个tab：资讯，预警，管理；管理页按用户类型选择
        pagerAdapter.addTab(tabTitles[0], "news", NewsFragment.class, null);
        pagerAdapter.addTab(tabTitles[1], "alarm", AlarmFragment.class, null);
        // For example, type "12" gets the police manage fragment, while "5" gets the general one.
        if ("11".equals(BaseApplication.currentUser.getUserType()) || "12".equals(BaseApplication.currentUser.getUserType())) {
            pagerAdapter.addTab(tabTitles[2], "manage", galrafen.com.blastbigdata.fragment.police.ManageFragment.class, null);
        } else {
            pagerAdapter.addTab(tabTitles[2], "manage", ManageFragment.class, null);
        }
    }

    @OnClick(R.id.general_blue_title_back)
    void OnClick() {
        finish();
    }
   //进入个人信息activity
    @OnClick(R.id.general_blue_title_right)
    void userInfo() {
        startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SessionManager.getInstance().removeActivity(this);
    }

     @Override
    public void onBundleReceived(Bundle bundle) {
        // getInt gives 0 when "msg" is missing, which matches no case and so does nothing. Codes 2
        // and 3 show and hide the progress dialog, 4 opens the resource list, and 5 reports a
        // failed login.
        int resultType = bundle.getInt("msg");
        Log.i("resultType", resultType + "");
        switch (resultType) {
            case 2:
                showLoading();
                break;

            case 3:
                hideLoading();
                break;

            case 4:
                openResourceList();
                break;
            case 5:
                // Wrapped in runOnUiThread so that code 5 may arrive from any thread.
                runOnUiThread(new Runnable() { public void run() { showLoginFailed(); } });
                break;
        }
    }

    private void showLoading() {
        UiUtil.showProgress(context, "加载中...");
    }

    private void hideLoading() {
        UiUtil.dismissProgress();
    }

    public void showLoginFailed() {
        hideLoading();
        // The text comes from the login_failed string resource, filled with UiUtil's last error
        // message.
        UiUtil.showToast(this, getString(R.string.login_failed, UiUtil.getLastErrorMessage()));
    }

    public void openResourceList() {
        // Hiding the dialog is posted to the UI thread, while the activity start below runs right
        // away on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
        Intent intent = new Intent(this, ResourceListActivity.class);
        startActivity(intent);
    }
}
