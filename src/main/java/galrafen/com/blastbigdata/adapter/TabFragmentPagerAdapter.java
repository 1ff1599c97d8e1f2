/*
 * Feeds a ViewPager with fragments built from a growing list of FragmentTab entries and keeps a
 * PagerSlidingTabStrip's tab views in step with that list. The constructor links the adapter,
 * pager and strip. Each addTab inflates a title view for the strip, records the tab and notifies
 * the pager, which then creates fragments on demand from each tab's class name and arguments.
 */
package galrafen.com.blastbigdata.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

@SuppressLint("Recycle")
public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter{

    private final Context context;

    private final ArrayList<FragmentTab> tabs = new ArrayList<>();

    private final ViewPager viewPager;

    protected PagerSlidingTabStrip tabStrip;


    /**
     * @param fm
     *            FragmentManager of your Activity or Fragment
     * @param viewPager
     *            ViewPager from your layout
     */
    public TabFragmentPagerAdapter(final FragmentManager fm,PagerSlidingTabStrip tabStrip,
                                   final ViewPager viewPager) {
        super(fm);
        this.context = viewPager.getContext();
        this.tabStrip = tabStrip;
        this.viewPager = viewPager;
        // The pager gets this adapter before the strip is linked, so the strip is attached to a
        // pager that already has its adapter.
        this.viewPager.setAdapter(this);
        this.tabStrip.setViewPager(this.viewPager);
    }

    /**
     * @param title
     *            String, which name will be shown on Tab
     * @param tag
     *            Fragment's tag
     * @param clss
     *            Fragment's class
     * @param args
     *            Fragment's extra arguments
     */
    public void addTab(final String title, final String tag,
                       final Class<?> clss, final Bundle args) {
        FragmentTab tab = new FragmentTab(title, tag, clss, args);
        addTabView(tab);
    }

    private void addTabView(FragmentTab tab) {


            if (tab != null) {
                View view = LayoutInflater.from(context).inflate(R.layout.base_viewpage_fragment_tab_item, null, false);
                TextView titleTV = (TextView) view.findViewById(R.id.tab_title);
                titleTV.setText(tab.title);
                tabStrip.addTab(view);
                // The strip view is added before the tab is recorded, and each grows by one per
                // call, so the n-th strip tab matches page position n.
                tabs.add(tab);
                notifyDataSetChanged();
            }


    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    /**
     * POSITION_NONE marks every existing fragment as stale, so after each addTab the pager
     * destroys and recreates its pages instead of keeping the old instances.
     */
    @Override
    public int getItemPosition(final Object object) {
        // update all fragments in ViewPager
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(final int position) {
        FragmentTab tab = tabs.get(position);
        // The class must be a Fragment with a public no-argument constructor; for example, with
        // three tabs added, getItem(1) builds the second tab's class with its Bundle.
        return Fragment.instantiate(context, tab.clazz.getName(), tab.args);
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return tabs.get(position).title;
    }

}
