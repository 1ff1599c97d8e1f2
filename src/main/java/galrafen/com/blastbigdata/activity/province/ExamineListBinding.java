/*
 * Fills an ExamineList's title image, title text, tab strip and pager fields from the layout. It
 * also wires the general_blue_title_ll view so that clicks call the target's OnClick. Unbind nulls
 * the four fields and detaches the click listener, then releases the target; it may run only once.
 */
package galrafen.com.blastbigdata.activity.province;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.PagerSlidingTabStrip;

public class ExamineListBinding<T extends ExamineList> implements Unbinder {
  protected T target;

  /**
   * Kept here because the click view has no field on the target, and unbind needs it to remove the
   * listener.
   */
  private View backButton;

  public ExamineListBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivTitleRight = finder.findRequiredViewAsType(source, R.id.general_blue_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleText = finder.findRequiredViewAsType(source, R.id.general_blue_title_tv, "field 'tvTitleText'", TextView.class);
    target.mTabStrip = finder.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // The quoted text names the method in the finder's error if this id is missing.
    backButton = finder.findRequiredView(source, R.id.general_blue_title_ll, "method 'OnClick'");
    // The listener closes over the constructor's target parameter, not the field, so it would
    // still call into the activity after unbind unless it is removed there.
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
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

    // Removing the listener stops the view from holding the anonymous listener, and through it the
    // activity.
    backButton.setOnClickListener(null);
    backButton = null;

    this.target = null;
  }
}
