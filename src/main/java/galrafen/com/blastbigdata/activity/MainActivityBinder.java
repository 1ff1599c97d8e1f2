/*
 * Binds the main screen's title text, the right title button, the tab strip and the ViewPager into
 * a MainActivity. The right title view calls userInfo() and the back view calls OnClick(), both
 * through debounced listeners. Both clicked views are kept privately so that unbind() can detach
 * them. The constructor throws on a missing or mistyped view, and unbind() throws once target is
 * already null.
 */
package galrafen.com.blastbigdata.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.PagerSlidingTabStrip;

public class MainActivityBinder<T extends MainActivity> implements Unbinder {
  protected T target;

  private View titleRightView;

  private View titleBackView;

  public MainActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitleText = finder.findRequiredViewAsType(source, R.id.general_blue_title_tv, "field 'tvTitleText'", TextView.class);
    // The view under general_blue_title_right is cast to ImageButton for titleRight. castView
    // throws if it is of another type.
    view = finder.findRequiredView(source, R.id.general_blue_title_right, "field 'titleRight' and method 'userInfo'");
    target.titleRight = finder.castView(view, R.id.general_blue_title_right, "field 'titleRight'", ImageButton.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userInfo();
      }
    });
    target.mTabStrip = finder.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // The back view gets only a listener and no target field. It calls OnClick() with no argument.
    view = finder.findRequiredView(source, R.id.general_blue_title_back, "method 'OnClick'");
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

    target.tvTitleText = null;
    target.titleRight = null;
    target.mTabStrip = null;
    target.mViewPager = null;

    // Both listeners hold target, so each is cleared before the binder drops its own reference.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
