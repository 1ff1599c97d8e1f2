/*
 * Does for TaskListAdapter.ViewHolder2 what the ViewHolder1 binder does: it fills the same five
 * TextView fields from the same ids and nulls them in unbind. Keeping the two binders' id lists
 * identical lets both holder types share one set of row ids.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class TaskListViewHolder2Unbinder<T extends TaskListAdapter.ViewHolder2> implements Unbinder {
  protected T target;

  public TaskListViewHolder2Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // A row without any of these ids fails here, and the error names the field concerned.
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.explosiveAmount = finder.findRequiredViewAsType(source, R.id.explosive_amount, "field 'explosiveAmount'", TextView.class);
    target.detonatorAmount = finder.findRequiredViewAsType(source, R.id.detonator_amount, "field 'detonatorAmount'", TextView.class);
    target.taskStatus = finder.findRequiredViewAsType(source, R.id.task_status, "field 'taskStatus'", TextView.class);
    target.alarm = finder.findRequiredViewAsType(source, R.id.alarm, "field 'alarm'", TextView.class);
  }

  @Override 
  public void unbind() {
    // Reading target into a local first lets the null check and the clearing act on one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.explosiveAmount = null;
    target.detonatorAmount = null;
    target.taskStatus = null;
    target.alarm = null;

    this.target = null;
  }
}
