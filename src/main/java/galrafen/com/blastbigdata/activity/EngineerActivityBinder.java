/*
 * Binds the engineer screen's views into an EngineerActivity and sends their clicks back to it.
 * The constructor looks up each required view through the Finder, stores it on the target, and
 * attaches debounced click listeners. The three level rows all call target.onClick(View), which
 * must tell them apart by the view it gets, while txtSearch calls searchButton(). unbind()
 * reverses both steps and works only once per binder.
 */
package galrafen.com.blastbigdata.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.ClearEditText;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

/**
 * A subclass of EngineerActivity can reuse this binder through T. A non-null target means the
 * bindings are live, and unbind() is the only code that clears it.
 */
public class EngineerActivityBinder<T extends EngineerActivity> implements Unbinder {
  protected T target;

  /**
   * These private views keep the click-bound views so that unbind can detach their listeners. They
   * are written only in the constructor and cleared only in unbind.
   */
  private View engineerLevelDView;

  private View engineerLevelABView;

  private View engineerLevelCView;

  private View searchButtonView;

  public EngineerActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mListView = finder.findRequiredViewAsType(source, R.id.store_lv, "field 'mListView'", XListView.class);
    target.searchKey = finder.findRequiredViewAsType(source, R.id.search_title_search_et, "field 'searchKey'", ClearEditText.class);
    // findRequiredView throws, naming the description string, if the id is absent. castView then
    // checks that the same view is a LinearLayout, so one lookup serves both the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.engineer_level_ab, "field 'engineerLevelAB' and method 'onClick'");
    target.engineerLevelAB = finder.castView(view, R.id.engineer_level_ab, "field 'engineerLevelAB'", LinearLayout.class);
    engineerLevelABView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.engineer_level_c, "field 'engineerLevelC' and method 'onClick'");
    target.engineerLevelC = finder.castView(view, R.id.engineer_level_c, "field 'engineerLevelC'", LinearLayout.class);
    engineerLevelCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.engineer_level_d, "field 'engineerLevelD' and method 'onClick'");
    target.engineerLevelD = finder.castView(view, R.id.engineer_level_d, "field 'engineerLevelD'", LinearLayout.class);
    engineerLevelDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The amount views get no listener. abLevelAmount is read from the engineer_level_a_amount id.
    target.abLevelAmount = finder.findRequiredViewAsType(source, R.id.engineer_level_a_amount, "field 'abLevelAmount'", TextView.class);
    target.cLevelAmount = finder.findRequiredViewAsType(source, R.id.engineer_level_c_amount, "field 'cLevelAmount'", TextView.class);
    target.dLevelAmount = finder.findRequiredViewAsType(source, R.id.engineer_level_d_amount, "field 'dLevelAmount'", TextView.class);
    // The search trigger has no field on the target, so searchButtonView is the only reference
    // that unbind can use to clear its listener.
    view = finder.findRequiredView(source, R.id.txtSearch, "method 'searchButton'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchButton();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.searchKey = null;
    target.engineerLevelAB = null;
    target.engineerLevelC = null;
    target.engineerLevelD = null;
    target.abLevelAmount = null;
    target.cLevelAmount = null;
    target.dLevelAmount = null;

    // Each anonymous listener captured target, so clearing the listeners stops these views from
    // keeping the activity reachable after unbind.
    engineerLevelABView.setOnClickListener(null);
    engineerLevelABView = null;
    engineerLevelCView.setOnClickListener(null);
    engineerLevelCView = null;
    engineerLevelDView.setOnClickListener(null);
    engineerLevelDView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;

    this.target = null;
  }
}
