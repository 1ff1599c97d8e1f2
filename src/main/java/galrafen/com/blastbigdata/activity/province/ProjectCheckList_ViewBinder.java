/*
 * Butter Knife view binder for ProjectCheckList: bind passes the finder, target and source to
 * bindView, which constructs a ProjectCheckListBinding from them and returns it as the Unbinder.
 */
package galrafen.com.blastbigdata.activity.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectCheckList_ViewBinder implements ViewBinder<galrafen.com.blastbigdata.activity.province.ProjectCheckList> {
  @Override
  public Unbinder bind(Finder finder, galrafen.com.blastbigdata.activity.province.ProjectCheckList target, Object source) {
    return bindView(finder, target, source);
  }

  public Unbinder bindView(Finder finder, galrafen.com.blastbigdata.activity.province.ProjectCheckList target,
      Object source) {
    return new ProjectCheckListBinding<galrafen.com.blastbigdata.activity.province.ProjectCheckList>(target, finder, source);
  }
}
