/*
 * Shows the current user's name as the title over three swipeable tabs (project, store and buy),
 * each backed by its own fragment class. onCreate registers the activity with SessionManager,
 * inflates the layout, binds the views with ButterKnife and then builds the tabs, in that order.
 * Binding must come first because setupTabs uses the bound title view, tab strip and pager. The
 * left title button finishes the activity. onDestroy removes it from SessionManager.
 */
package galrafen.com.blastbigdata.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.adapter.TabFragmentPagerAdapter;
import galrafen.com.blastbigdata.fragment.ExamineBuyFragment;
import galrafen.com.blastbigdata.fragment.ExamineProjectFragment;
import galrafen.com.blastbigdata.fragment.ExamineStoreFragment;
import galrafen.com.blastbigdata.widget.PagerSlidingTabStrip;

public class ExamineActivity extends FragmentActivity {
    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.general_blue_title_tv)
    TextView tvTitleText;
    @BindView(R.id.general_blue_title_right)
    ImageView ivTitleRight;
    private TabFragmentPagerAdapter tabsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with removeActivity in onDestroy, so each instance is removed
        // when it is destroyed.
        SessionManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_examine);
        // Must run before setupTabs; until then the @BindView fields are null.
        ButterKnife.bind(this);
        setupTabs();
    }

    private void setupTabs() {
        // Reads the static currentUser, so a user must already be set when this screen opens.
        tvTitleText.setText(BaseApplication.currentUser.getUserName());
        // The adapter is given both the tab strip and the pager, and it receives the tabs added
        // below.
        tabsAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mTabStrip,mViewPager);
        // The tab labels come from examine_arrays, which must hold at least three entries because
        // indexes 0 to 2 are read.
        String[] tabTypes = getResources().getStringArray(R.array.examine_arrays);
        // Each tab gets a label, a tag string, the fragment class to create and null arguments.
        // Tab order follows the order of these calls.
        tabsAdapter.addTab(tabTypes[0], "project", ExamineProjectFragment.class,null);
        tabsAdapter.addTab(tabTypes[1], "store", ExamineStoreFragment.class,null);
        tabsAdapter.addTab(tabTypes[2], "buy", ExamineBuyFragment.class,null);
    }

    @OnClick(R.id.general_blue_title_left)
    void OnClick() {
        // Closing the screen leads to onDestroy, which unregisters it from SessionManager.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SessionManager.getInstance().removeActivity(this);
    }
}
