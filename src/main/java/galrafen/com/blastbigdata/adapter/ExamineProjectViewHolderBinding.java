/*
 * Binds seventeen TextViews and two Buttons from one project-review row onto the
 * ExamineProjectListAdapter holder, then clears all nineteen fields in unbind. The fields stay
 * valid from construction until unbind. After unbind the holder's fields are null, so code that
 * touches them has to run before it. A second unbind throws.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ExamineProjectViewHolderBinding<T extends ExamineProjectListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each required lookup checks that the id exists in source and that the view matches the
   * requested class. On failure ButterKnife raises an error naming the quoted field, so the row
   * layout must define every id below.
   */
  public ExamineProjectViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.projectName = finder.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.projectAddress = finder.findRequiredViewAsType(source, R.id.project_address, "field 'projectAddress'", TextView.class);
    target.entrustCompany = finder.findRequiredViewAsType(source, R.id.entrust_company, "field 'entrustCompany'", TextView.class);
    target.evaluationCompany = finder.findRequiredViewAsType(source, R.id.evaluation_company, "field 'evaluationCompany'", TextView.class);
    target.blastCompany = finder.findRequiredViewAsType(source, R.id.blast_company, "field 'blastCompany'", TextView.class);
    target.managementCompany = finder.findRequiredViewAsType(source, R.id.management_company, "field 'managementCompany'", TextView.class);
    target.projectLevel = finder.findRequiredViewAsType(source, R.id.project_level, "field 'projectLevel'", TextView.class);
    // The id and field share the name eAmount here, unlike most other fields, which map a
    // snake_case id to a camelCase field.
    target.eAmount = finder.findRequiredViewAsType(source, R.id.eAmount, "field 'eAmount'", TextView.class);
    // techDirector is read from technical_director.
    target.techDirector = finder.findRequiredViewAsType(source, R.id.technical_director, "field 'techDirector'", TextView.class);
    target.blaster = finder.findRequiredViewAsType(source, R.id.blaster, "field 'blaster'", TextView.class);
    target.safer = finder.findRequiredViewAsType(source, R.id.safer, "field 'safer'", TextView.class);
    target.keeper = finder.findRequiredViewAsType(source, R.id.keeper, "field 'keeper'", TextView.class);
    target.supervision = finder.findRequiredViewAsType(source, R.id.supervision, "field 'supervision'", TextView.class);
    target.store = finder.findRequiredViewAsType(source, R.id.store, "field 'store'", TextView.class);
    target.startTime = finder.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.applyTime = finder.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", TextView.class);
    target.endTime = finder.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    // These two are requested as Button, so the views at agree_project and disagree_project must
    // be Buttons. A TextView there makes the lookup throw.
    target.agreeProject = finder.findRequiredViewAsType(source, R.id.agree_project, "field 'agreeProject'", Button.class);
    target.disagreeProject = finder.findRequiredViewAsType(source, R.id.disagree_project, "field 'disagreeProject'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Only the first unbind passes this check. Later calls see the null target left by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field set in the constructor, so adding a lookup above means adding a matching
    // line here.
    target.projectName = null;
    target.projectAddress = null;
    target.entrustCompany = null;
    target.evaluationCompany = null;
    target.blastCompany = null;
    target.managementCompany = null;
    target.projectLevel = null;
    target.eAmount = null;
    target.techDirector = null;
    target.blaster = null;
    target.safer = null;
    target.keeper = null;
    target.supervision = null;
    target.store = null;
    target.startTime = null;
    target.applyTime = null;
    target.endTime = null;
    target.agreeProject = null;
    target.disagreeProject = null;

    // Releasing the holder reference makes this the binding's final state.
    this.target = null;
  }
}
