/*
 * Hosts three approval tabs (project, store, buy) in a ViewPager with a sliding tab strip. It
 * extends FragmentActivity directly, so it sets its own layout, binds views with ButterKnife, and
 * registers with SessionManager in onCreate and unregisters in onDestroy. The "areaId" and
 * "handleState" extras are copied into a separate argument Bundle for each tab's fragment. Tapping
 * the title area closes the screen.
 */
package galrafen.com.blastbigdata.activity.province;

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
import galrafen.com.blastbigdata.fragment.province.ExamineBuyFragment;
import galrafen.com.blastbigdata.fragment.province.ExamineProjectFragment;
import galrafen.com.blastbigdata.fragment.province.ExamineStoreFragment;
import galrafen.com.blastbigdata.widget.PagerSlidingTabStrip;

public class ExamineList extends FragmentActivity {
    private String areaId;
    private String handleState;
    private TabFragmentPagerAdapter tabAdapter;
    @BindView(R.id.general_blue_title_tv)
    TextView tvTitleText;
    @BindView(R.id.general_blue_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with removeActivity in onDestroy.
        SessionManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_examine);
        // Binding has to follow setContentView, because the annotated views exist only after the
        // layout is inflated.
        ButterKnife.bind(this);
        Bundle bundle=getIntent().getExtras();
        // Extras are required, because getExtras returns null when none were passed and this line
        // would then throw.
        areaId=bundle.getString("areaId");
        handleState=bundle.getString("handleState");
        setupContent();
    }


    private void setupContent(){
        tvTitleText.setText(BaseApplication.currentUser.getUserName());
        tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),mTabStrip,mViewPager);
        // The string array must hold at least three titles, because indexes 0 to 2 are read below.
        String[] tabTitles = getResources().getStringArray(R.array.examine_arrays);
        // buildArguments runs once per tab, so each fragment gets its own Bundle with the same
        // areaId and handleState.
        tabAdapter.addTab(tabTitles[0], "project", ExamineProjectFragment.class,buildArguments(areaId,handleState));
        tabAdapter.addTab(tabTitles[1], "store", ExamineStoreFragment.class,buildArguments(areaId,handleState));
        tabAdapter.addTab(tabTitles[2], "buy", ExamineBuyFragment.class,buildArguments(areaId,handleState));
    }

    private Bundle buildArguments(String areaId,String handleState) {
        Bundle args = new Bundle();
        args.putString("areaId",areaId);
        args.putString("handleState",handleState);
        return args;
    }

    /**
     * A tap on the title bar layout closes this screen.
     */
    @OnClick({R.id.general_blue_title_ll})
    void OnClick() {
       this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SessionManager.getInstance().removeActivity(this);
    }
}
