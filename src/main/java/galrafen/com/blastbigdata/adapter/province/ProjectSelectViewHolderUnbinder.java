/*
 * Binds a project-select row's name and id TextViews onto its ViewHolder through the Butter Knife
 * Finder and clears them on unbind. Each instance allows only one unbind.
 */
package galrafen.com.blastbigdata.adapter.province;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ProjectSelectViewHolderUnbinder<T extends ProjectSelectAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public ProjectSelectViewHolderUnbinder(
      final T target,
      Finder finder,
      Object source ) {
    this.target = target;

    target.name = finder.findRequiredViewAsType( source, R.id.tv_item_name, "field 'name'", TextView.class);
    target.id = finder.findRequiredViewAsType( source, R.id.tv_item_id, "field 'id'", TextView.class);
  }

  @Override
  public void unbind( ) {
    T target = this.target;
    // Calling unbind twice throws, because the first call set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.id = null;

    this.target = null;
  }
}
