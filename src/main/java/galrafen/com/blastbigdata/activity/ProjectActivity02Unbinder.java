/*
 * Puts the view found under lstView into a ProjectActivity02's list field and clears that field
 * again on unbind. Each instance can be unbound only once.
 */
package galrafen.com.blastbigdata.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ProjectActivity02Unbinder<T extends ProjectActivity02> implements Unbinder {
        protected T target;

        public ProjectActivity02Unbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Required lookup: the view under lstView is cast to ListView and written directly
            // into the target's package-visible field.
            target.mListView = finder.findRequiredViewAsType(source, R.id.lstView, "field 'mListView'", ListView.class);
        }

        public void unbind() {
            T target = this.target;
            // A null target means the bindings were already cleared, so a repeated unbind throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mListView = null;
                this.target = null;
            }
        }
    }
