/*
 * Binds the name and id text views of a project-list ViewHolder and nulls them on unbind. The
 * holder is kept only between those two calls, and a second unbind throws IllegalStateException.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ProjectListViewHolderUnbinder<T extends ProjectListAdapter.ViewHolder>
		implements Unbinder {
	protected T holder;

	public ProjectListViewHolderUnbinder(T target, Finder finder, Object source) {
		this.holder = target;
		// Both lookups are required and fail if the layout lacks tv_item_name or tv_item_id.
		target.name = finder.findRequiredViewAsType(source,
				R.id.tv_item_name, "field 'name'", TextView.class);
		target.id = finder.findRequiredViewAsType(source, R.id.tv_item_id,
				"field 'id'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = holder;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.name = null;
		target.id = null;

		this.holder = null;
	}
}
