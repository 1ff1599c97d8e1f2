/*
 * Hosts CheckStoreFragment and CheckProjectFragment as two tabs in a ViewPager with a sliding tab
 * strip. It extends FragmentActivity directly, so it registers itself with SessionManager in
 * onCreate and removes itself in onDestroy. Its views are bound with Butter Knife after
 * setContentView. The title bar's back button closes the screen, and its personal area opens
 * UserInfoActivity.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.adapter.TabFragmentPagerAdapter;
import galrafen.com.blastbigdata.fragment.CheckProjectFragment;
import galrafen.com.blastbigdata.fragment.CheckStoreFragment;
import galrafen.com.blastbigdata.widget.PagerSlidingTabStrip;

public class CheckActivity extends FragmentActivity {

    private Context context;
    private TabFragmentPagerAdapter tabAdapter;

    @BindView(R.id.general_blue_title_tv) TextView tvTitleText;
    @BindView(R.id.pager_tabstrip) PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.pager) ViewPager mViewPager;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_check);
        context = this;
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        initTabs();
    }

    //初始化tabs
    private void initTabs() {
        tvTitleText.setText("检查");
        tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);
        // The string array needs at least two entries: titles[0] labels the first tab and
        // titles[1] labels the second.
        String[] titles = getResources().getStringArray(R.array.check_arrays);
        tabAdapter.addTab(titles[0], "storeCheck", CheckStoreFragment.class, null);
        tabAdapter.addTab(titles[1], "projectCheck", CheckProjectFragment.class, null);

    }

    @OnClick(R.id.general_gray_title_back_tv)
    void OnClick() {
        finish();
    }

    @OnClick(R.id.gen_title_personal_ll)
    void userInfo() {
        Intent intent = new Intent(context, UserInfoActivity.class);
        startActivity(intent);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SessionManager.getInstance().removeActivity(this);
    }
}
