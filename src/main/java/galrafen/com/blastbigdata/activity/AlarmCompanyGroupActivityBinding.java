/*
 * Binds the company list view of an AlarmCompanyGroupActivity to its mListView field when
 * constructed, and clears that field on unbind so the activity keeps no view after teardown.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

public class AlarmCompanyGroupActivityBinding<T extends AlarmCompanyGroupActivity> implements Unbinder {
        protected T target;

        public AlarmCompanyGroupActivityBinding(T target, Finder finder, Object source) {
            this.target = target;
            target.mListView = finder.findRequiredViewAsType(source, R.id.xlv_company, "field 'mListView'", XListView.class);
        }

        /**
         * Can run only once per binding; a second call finds target null and throws.
         */
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mListView = null;
                this.target = null;
            }
        }
    }
