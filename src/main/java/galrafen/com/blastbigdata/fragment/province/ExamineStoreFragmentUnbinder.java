package galrafen.com.blastbigdata.fragment.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

/**
 * Binds the examine store list from the inflated layout to the fragment's mListView. unbind()
 * clears that field.
 */
public class ExamineStoreFragmentUnbinder<T extends ExamineStoreFragment> implements Unbinder {
  protected T target;

  public ExamineStoreFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // ButterKnife throws here if the layout has no examine_store_lv or if that view is not an
    // XListView.
    target.mListView = finder.findRequiredViewAsType(source, R.id.examine_store_lv, "field 'mListView'", XListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
