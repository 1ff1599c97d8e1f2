/*
 * Binds the title image and text, the tab strip and the ViewPager into an ExamineActivity, and
 * routes the left title view's click to OnClick(). The constructor throws if any required view is
 * absent or of the wrong type. unbind() nulls the four fields, clears the back listener and then
 * target, and a second unbind throws.
 */
package galrafen.com.blastbigdata.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.PagerSlidingTabStrip;

public class ExamineActivityBinder<T extends ExamineActivity> implements Unbinder {
  protected T target;

  private View titleBackView;

  public ExamineActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivTitleRight = finder.findRequiredViewAsType(source, R.id.general_blue_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleText = finder.findRequiredViewAsType(source, R.id.general_blue_title_tv, "field 'tvTitleText'", TextView.class);
    target.mTabStrip = finder.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // The left title view has no target field. Its click runs the no-argument OnClick(), so that
    // handler cannot see which view fired.
    view = finder.findRequiredView(source, R.id.general_blue_title_left, "method 'OnClick'");
    titleBackView = view;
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

    // Removing the listener drops the view's hold on the captured target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
