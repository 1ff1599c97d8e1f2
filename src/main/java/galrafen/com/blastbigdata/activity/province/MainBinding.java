/*
 * Attaches click handling to nine manage_* views of a MainActivity layout, and every one forwards
 * to the target's single onClick(View). No target fields are assigned. The binder keeps each view
 * so that unbind can detach its listener, drop the view and then release the target. Construction
 * must come first, and unbind may run only once.
 */
package galrafen.com.blastbigdata.activity.province;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class MainBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each view field exists only so that unbind can reach the view and remove its listener; the
   * target has no matching fields.
   */
  private View messageView;

  private View alarmView;

  private View examineView;

  private View checkView;

  private View houseStoreView;

  private View projectView;

  private View enterpriseView;

  private View fellowView;

  private View videoView;

  public MainBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // If any of the nine ids is missing from the source, the finder fails here and construction
    // stops part way, leaving the earlier views already wired.
    messageView = finder.findRequiredView(source, R.id.manage_message, "method 'onClick'");
    // The clicked view is passed through, so the activity's onClick must tell the nine sources
    // apart by the view it receives. The debouncing listener suppresses rapid repeat clicks.
    messageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    alarmView = finder.findRequiredView(source, R.id.manage_alarm, "method 'onClick'");
    alarmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    examineView = finder.findRequiredView(source, R.id.manage_examine, "method 'onClick'");
    examineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    checkView = finder.findRequiredView(source, R.id.manage_check, "method 'onClick'");
    checkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    houseStoreView = finder.findRequiredView(source, R.id.manage_house_store, "method 'onClick'");
    houseStoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    projectView = finder.findRequiredView(source, R.id.manage_project, "method 'onClick'");
    projectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    enterpriseView = finder.findRequiredView(source, R.id.manage_enterprise, "method 'onClick'");
    enterpriseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    fellowView = finder.findRequiredView(source, R.id.manage_fellow, "method 'onClick'");
    fellowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    videoView = finder.findRequiredView(source, R.id.manage_video, "method 'onClick'");
    videoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Unlike the other binders, this reads the field directly because there are no target fields
    // to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener captures the constructor's target parameter, so leaving it attached would keep
    // the activity reachable from the view.
    messageView.setOnClickListener(null);
    messageView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    examineView.setOnClickListener(null);
    examineView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    houseStoreView.setOnClickListener(null);
    houseStoreView = null;
    projectView.setOnClickListener(null);
    projectView = null;
    enterpriseView.setOnClickListener(null);
    enterpriseView = null;
    fellowView.setOnClickListener(null);
    fellowView = null;
    videoView.setOnClickListener(null);
    videoView = null;

    // A null target makes any later unbind throw at the guard above.
    target = null;
  }
}
