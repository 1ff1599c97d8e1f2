/*
 * Routes clicks on the three manage entries (check, house/store, project) to one onClick in
 * ManageFragment and detaches them on unbind. Each view is kept only so its listener can be
 * removed, since no fragment fields are assigned here.
 */
package galrafen.com.blastbigdata.fragment.police;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ManageFragmentUnbinder<T extends ManageFragment> implements Unbinder {
  protected T target;

  private View manageCheckView;

  private View manageHouseStoreView;

  private View manageProjectView;

  public ManageFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing, so all three views must exist in the layout.
    view = finder.findRequiredView(source, R.id.manage_check, "method 'onClick'");
    manageCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so the fragment's single onClick tells the entries apart
        // by the view it receives.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.manage_house_store, "method 'onClick'");
    manageHouseStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.manage_project, "method 'onClick'");
    manageProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    manageCheckView.setOnClickListener(null);
    manageCheckView = null;
    manageHouseStoreView.setOnClickListener(null);
    manageHouseStoreView = null;
    manageProjectView.setOnClickListener(null);
    manageProjectView = null;

    this.target = null;
  }
}
