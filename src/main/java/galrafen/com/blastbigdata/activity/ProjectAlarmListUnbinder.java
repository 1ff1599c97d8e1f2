/*
 * Puts the view found under alarm_lv into a ProjectAlarmList's XListView field and clears it on
 * unbind. A second unbind on the same instance throws.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

public class ProjectAlarmListUnbinder<T extends ProjectAlarmList> implements Unbinder {
        protected T target;

        public ProjectAlarmListUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Required lookup: the view under alarm_lv is cast to XListView and written into the
            // target's field.
            target.mListView = finder.findRequiredViewAsType(source, R.id.alarm_lv, "field 'mListView'", XListView.class);
        }

        public void unbind() {
            T target = this.target;
            // A null target marks bindings as already cleared.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mListView = null;
                this.target = null;
            }
        }
    }
