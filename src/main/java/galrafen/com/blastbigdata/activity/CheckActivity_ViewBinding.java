/*
 * Binds the check screen's title text, tab strip, and ViewPager into the target, and wires two
 * title-bar views to the target's OnClick and userInfo methods. Neither clickable view has a
 * target field, so the binding's own fields are the only handles unbind can use to detach their
 * listeners.
 */
package galrafen.com.blastbigdata.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.PagerSlidingTabStrip;

public class CheckActivity_ViewBinding<T extends CheckActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View userInfoView;

  public CheckActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitleText = finder.findRequiredViewAsType(source, R.id.general_blue_title_tv, "field 'tvTitleText'", TextView.class);
    target.mTabStrip = finder.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // The back view is bound only for its click, so the label mentions only the method.
    View view = finder.findRequiredView(source, R.id.general_gray_title_back_tv, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick();
      }
    });
    // The same local variable is reused for the second clickable view.
    view = finder.findRequiredView(source, R.id.gen_title_personal_ll, "method 'userInfo'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.userInfo();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleText = null;
    target.mTabStrip = null;
    target.mViewPager = null;

    // Listeners are removed through the binding's saved views, because the target holds no
    // reference to either view.
    backView.setOnClickListener(null);
    backView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;

    this.target = null;
  }
}
