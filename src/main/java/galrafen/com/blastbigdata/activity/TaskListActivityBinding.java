package galrafen.com.blastbigdata.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

public class TaskListActivityBinding<T extends TaskListActivity> implements Unbinder {
        protected T target;

        public TaskListActivityBinding(T target, Finder finder, Object source) {
            this.target = target;
            // All three views are required; a missing id or wrong view type throws during binding.
            target.titleText = finder.findRequiredViewAsType(source, R.id.general_blue_title_tv, "field 'titleText'", TextView.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.task_lv, "field 'mListView'", XListView.class);
            target.projectName = finder.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
        }

        /**
         * Clears the view fields and the target reference. A second call throws
         * IllegalStateException.
         */
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.titleText = null;
                target.mListView = null;
                target.projectName = null;
                this.target = null;
            }
        }
    }
