/*
 * Hosts a two-tab pager of check fragments, one for stores and one for projects, under a blue
 * title bar. The back button on the title bar closes the screen, and the right button opens the
 * user info screen. The activity registers itself with SessionManager for its whole lifetime. It
 * relies on ButterKnife to fill the view fields before the tabs are built.
 */
package galrafen.com.blastbigdata.activity.police;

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
import galrafen.com.blastbigdata.activity.UserInfoActivity;
import galrafen.com.blastbigdata.adapter.TabFragmentPagerAdapter;
import galrafen.com.blastbigdata.fragment.police.CheckProjectFragment;
import galrafen.com.blastbigdata.fragment.police.CheckStoreFragment;
import galrafen.com.blastbigdata.widget.PagerSlidingTabStrip;

public class CheckActivity extends FragmentActivity {

	private TabFragmentPagerAdapter pagerAdapter;

	private Context context;
	@BindView(R.id.pager_tabstrip)PagerSlidingTabStrip mTabStrip;
	@BindView(R.id.pager)ViewPager mViewPager;
	@BindView(R.id.general_blue_title_tv)TextView tvTitleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the removeActivity call in onDestroy.
		SessionManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_check);
		// Stored for use by userInfo when it builds the Intent.
		context = this;
		// Must run after setContentView and before setupTabs, because setupTabs uses the bound
		// title, strip and pager fields.
		ButterKnife.bind(this);
		setupTabs();
	}


	private void setupTabs() {
		tvTitleText.setText("检查");
		pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);
		// The string array needs at least two entries: the first titles the store tab and the
		// second titles the project tab.
		String[] titles =  getResources().getStringArray(R.array.check_arrays);
		pagerAdapter.addTab(titles[0], "storeCheck", CheckStoreFragment.class ,null);
		pagerAdapter.addTab(titles[1], "projectCheck", CheckProjectFragment.class ,null);
  }

	@OnClick(R.id.general_blue_title_back)
	void OnClick() {
		finish();
	}

	@OnClick(R.id.general_blue_title_right)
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
