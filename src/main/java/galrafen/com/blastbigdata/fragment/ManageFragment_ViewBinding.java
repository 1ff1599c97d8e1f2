/*
 * Wires seven views, looked up by id in source, to debounced click listeners that all call
 * target.onClick with the clicked view, which can then tell them apart by id. Each view is kept in
 * its own field so unbind can detach its listener. Unbind must run only once, since it clears
 * target and throws when called again.
 */
package galrafen.com.blastbigdata.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ManageFragment_ViewBinding<T extends ManageFragment> implements Unbinder {
  protected T target;

  private View examineView;

  private View checkView;

  private View houseStoreView;

  private View projectView;

  private View enterpriseView;

  private View fellowView;

  private View videoView;

  public ManageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails on an id missing from source, and the quoted text names this binding
    // in that error.
    view = finder.findRequiredView(source, R.id.manage_examine, "method 'onClick'");
    examineView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks until a runnable it posts re-enables
    // it, so a fast double tap calls onClick once; the flag is shared, so a near-simultaneous tap
    // on another of these buttons is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.manage_check, "method 'onClick'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.manage_house_store, "method 'onClick'");
    houseStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.manage_project, "method 'onClick'");
    projectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.manage_enterprise, "method 'onClick'");
    enterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.manage_fellow, "method 'onClick'");
    fellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.manage_video, "method 'onClick'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener drops the anonymous listeners' hold on target, so the views no longer
    // keep the fragment reachable.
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

    this.target = null;
  }
}
