/*
 * Performs the view bindings for the police CheckActivity. The constructor looks up the title
 * text, tab strip and pager by id and assigns them to the target. It also wires the back and right
 * title buttons to the target's OnClick and userInfo methods. unbind reverses all of this and may
 * be called only once.
 */
package galrafen.com.blastbigdata.activity.police;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.PagerSlidingTabStrip;

public class CheckActivityUnbinder<T extends CheckActivity> implements Unbinder {
  protected T target;

  /**
   * The two click views are kept so that unbind can detach their listeners.
   */
  private View backView;

  private View userInfoView;

  public CheckActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The "required" lookups fail instead of returning null when an id is missing, so the activity
    // layout must contain all three views.
    target.tvTitleText = finder.findRequiredViewAsType(source, R.id.general_blue_title_tv, "field 'tvTitleText'", TextView.class);
    target.mTabStrip = finder.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    backView = finder.findRequiredView(source, R.id.general_blue_title_back, "method 'OnClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick();
      }
    });
    userInfoView = finder.findRequiredView(source, R.id.general_blue_title_right, "method 'userInfo'");
    userInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.userInfo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleText = null;
    target.mTabStrip = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;

    this.target = null;
  }
}
