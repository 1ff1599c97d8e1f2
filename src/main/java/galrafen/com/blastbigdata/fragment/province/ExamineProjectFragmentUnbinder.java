/*
 * Binds the examine project list of an ExamineProjectFragment to its mListView field and clears
 * that field on unbind.
 */
package galrafen.com.blastbigdata.fragment.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

public class ExamineProjectFragmentUnbinder<T extends ExamineProjectFragment> implements Unbinder {
  protected T target;

  public ExamineProjectFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.examine_project_lv, "field 'mListView'", XListView.class);
  }

  /**
   * Throws IllegalStateException on a second call, because the first call sets target to null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
