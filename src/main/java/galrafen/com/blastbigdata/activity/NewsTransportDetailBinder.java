/*
 * Binds fifteen TextViews of a transport detail screen into a NewsTransportDetail: the title, the
 * crew, the material, the companies, the route places, the state and the task times. Every view is
 * required, and there are no listeners, so no views are kept by the binder. unbind() nulls each
 * field and then target, and throws if target is already null.
 */
package galrafen.com.blastbigdata.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class NewsTransportDetailBinder<T extends NewsTransportDetail> implements Unbinder {
  protected T target;

  public NewsTransportDetailBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The title comes from the general_blue_title_tv id, the same id the examine and main binders
    // read into tvTitleText.
    target.titleText = finder.findRequiredViewAsType(source, R.id.general_blue_title_tv, "field 'titleText'", TextView.class);
    target.driver = finder.findRequiredViewAsType(source, R.id.driver, "field 'driver'", TextView.class);
    target.escort = finder.findRequiredViewAsType(source, R.id.escort, "field 'escort'", TextView.class);
    target.material = finder.findRequiredViewAsType(source, R.id.material, "field 'material'", TextView.class);
    target.transportNumber = finder.findRequiredViewAsType(source, R.id.transport_number, "field 'transportNumber'", TextView.class);
    // entrustompany is bound from the entrust_company id.
    target.entrustompany = finder.findRequiredViewAsType(source, R.id.entrust_company, "field 'entrustompany'", TextView.class);
    target.transportCompany = finder.findRequiredViewAsType(source, R.id.transport_company, "field 'transportCompany'", TextView.class);
    target.startPlace = finder.findRequiredViewAsType(source, R.id.start_place, "field 'startPlace'", TextView.class);
    target.endPlace = finder.findRequiredViewAsType(source, R.id.end_place, "field 'endPlace'", TextView.class);
    // All three via-place views are required, so the layout must declare all three ids or the
    // constructor throws.
    target.viaPlace1 = finder.findRequiredViewAsType(source, R.id.via_place1, "field 'viaPlace1'", TextView.class);
    target.viaPlace2 = finder.findRequiredViewAsType(source, R.id.via_place2, "field 'viaPlace2'", TextView.class);
    target.viaPlace3 = finder.findRequiredViewAsType(source, R.id.via_place3, "field 'viaPlace3'", TextView.class);
    target.currentState = finder.findRequiredViewAsType(source, R.id.current_state, "field 'currentState'", TextView.class);
    target.taskStartTime = finder.findRequiredViewAsType(source, R.id.task_start_time, "field 'taskStartTime'", TextView.class);
    target.taskEndTime = finder.findRequiredViewAsType(source, R.id.task_end_time, "field 'taskEndTime'", TextView.class);
  }

  /**
   * No listener was set, so nulling all fifteen fields and target releases everything the binder
   * touched.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.driver = null;
    target.escort = null;
    target.material = null;
    target.transportNumber = null;
    target.entrustompany = null;
    target.transportCompany = null;
    target.startPlace = null;
    target.endPlace = null;
    target.viaPlace1 = null;
    target.viaPlace2 = null;
    target.viaPlace3 = null;
    target.currentState = null;
    target.taskStartTime = null;
    target.taskEndTime = null;

    this.target = null;
  }
}
