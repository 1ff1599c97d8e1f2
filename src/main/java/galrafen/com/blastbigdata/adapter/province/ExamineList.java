/*
 * Shows approval lists for one area in three tabs: project, store and buy. Each tab is a fragment
 * that gets the same areaId and handleState arguments. These arguments are read from the launching
 * Intent's extras in onCreate. The title bar shows the current user's name, and its left button
 * closes the screen. Views must be bound before initViews runs, and the extras must be read before
 * it too, because the tab arguments are built from those fields.
 */
package galrafen.com.blastbigdata.adapter.province;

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
import galrafen.com.blastbigdata.adapter.TabFragmentPagerAdapter;
import galrafen.com.blastbigdata.fragment.province.ExamineBuyFragment;
import galrafen.com.blastbigdata.fragment.province.ExamineProjectFragment;
import galrafen.com.blastbigdata.fragment.province.ExamineStoreFragment;
import galrafen.com.blastbigdata.widget.PagerSlidingTabStrip;

public class ExamineList extends FragmentActivity {

    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.general_blue_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.general_blue_title_tv)
    TextView tvTitleText;

    private String areaId = null;
    private String handleState = null;

    private TabFragmentPagerAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine);
        // This must run before initViews, which uses mViewPager, mTabStrip and tvTitleText.
        ButterKnife.bind(this);
        // This expects extras to be present. A launch without them would fail when the strings are
        // read.
        Bundle bundle=this.getIntent().getExtras();
        areaId=bundle.getString("areaId");
        handleState = bundle.getString("handleState");

        initViews();

    }

    /**
     * A new Bundle is built for each call, so the three tabs never share one argument object.
     */
    private Bundle createArguments(String areaId, String handleState) {
        Bundle arguments = new Bundle();
        arguments.putString("areaId", areaId);
        arguments.putString("handleState", handleState);
        return arguments;
    }

    private void initViews() {


        // This relies on BaseApplication.currentUser being set before this screen opens.
        tvTitleText.setText(BaseApplication.currentUser.getUserName());

        tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);

        // The string array must hold at least three titles. Indexes 0 to 2 give the project, store
        // and buy tabs in that order.
        String[] titles = getResources().getStringArray(R.array.examine_arrays);

        // The tags "project", "store" and "buy" name each tab, and every tab is passed the same
        // area and state.
        tabAdapter.addTab(titles[0], "project", ExamineProjectFragment.class, createArguments(areaId, handleState));
        tabAdapter.addTab(titles[1], "store", ExamineStoreFragment.class, createArguments(areaId, handleState));
        tabAdapter.addTab(titles[2], "buy", ExamineBuyFragment.class, createArguments(areaId, handleState));

    }

    @OnClick({R.id.general_blue_title_left})
    void OnClick(){
        finish();
    }
}
