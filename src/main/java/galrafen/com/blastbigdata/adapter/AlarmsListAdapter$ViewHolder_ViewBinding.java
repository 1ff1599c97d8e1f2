/*
 * Binds the two TextViews of an AlarmsListAdapter row holder, alarmTitle and alarmMessage, from
 * source. unbind clears both fields and then target, so it can run only once.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class AlarmsListAdapter$ViewHolder_ViewBinding<T extends AlarmsListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public AlarmsListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a TextView, and the
    // error message names the field.
    target.alarmTitle = finder.findRequiredViewAsType(source, R.id.alarm_title, "field 'alarmTitle'", TextView.class);
    // alarmMessage is read from R.id.alarm_content; field and id names differ.
    target.alarmMessage = finder.findRequiredViewAsType(source, R.id.alarm_content, "field 'alarmMessage'", TextView.class);
  }

  @Override 
  public void unbind() {
    T target = this.target;
    // Repeat unbind throws; the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alarmTitle = null;
    target.alarmMessage = null;

    this.target = null;
  }
}
