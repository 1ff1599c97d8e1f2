/*
 * Connects an ExamineList screen to its title bar, tab strip and pager views, and wires the title
 * bar's left view to the target's OnClick. The constructor fills four fields and installs a
 * debouncing click listener. unbind nulls those fields, removes the listener and forgets the
 * target, and it throws if called again.
 */
package galrafen.com.blastbigdata.adapter.province;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.PagerSlidingTabStrip;

public class ExamineList_Unbinder<T extends ExamineList> implements Unbinder {

    protected T target;

    /**
     * Kept only so unbind can detach the click listener that was set on this view.
     */
    private View backView;

    public ExamineList_Unbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.ivTitleRight = finder.findRequiredViewAsType(source, R.id.general_blue_title_right, "field 'ivTitleRight'", ImageView.class);
        target.tvTitleText = finder.findRequiredViewAsType(source, R.id.general_blue_title_tv, "field 'tvTitleText'", TextView.class);
        target.mTabStrip = finder.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        View view;
        view = finder.findRequiredView(source, R.id.general_blue_title_left, "method 'OnClick'");
        backView = view;
        // DebouncingOnClickListener passes a click on to doClick, which calls OnClick with no
        // arguments, so the clicked view is not forwarded.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTitleRight = null;
        target.tvTitleText = null;
        target.mTabStrip = null;
        target.mViewPager = null;

        // Removing the listener also drops the anonymous listener's captured reference to target.
        backView.setOnClickListener(null);
        backView = null;
        this.target = null;
    }
}
