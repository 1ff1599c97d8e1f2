/*
 * Binds a ProjectActivity's XListView and search box from the given source and sends clicks on the
 * search button to the activity's searchButton method. The constructor fills the target's fields
 * and keeps the button view so that unbind can detach the listener later. Unbind clears the
 * fields, the listener and both references, and a second call throws.
 */
package galrafen.com.blastbigdata.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.ClearEditText;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

public class ProjectActivityUnbinder<T extends ProjectActivity> implements Unbinder {
        protected T target;
        /**
         * Held only so that unbind can remove the click listener installed in the constructor.
         */
        private View searchButtonView;

        public ProjectActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.mListView = finder.findRequiredViewAsType(source, R.id.project_lv, "field 'mListView'", XListView.class);
            target.searchKey = finder.findRequiredViewAsType(source, R.id.search_title_search_et, "field 'searchKey'", ClearEditText.class);
            View view = finder.findRequiredView(source, R.id.search_btn, "method 'searchButton'");
            this.searchButtonView = view;
            // The binding library's click wrapper calls doClick, which forwards the tap to the
            // target.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.searchButton();
                }
            });
        }

        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mListView = null;
                target.searchKey = null;
                // Removing the listener drops the anonymous class's captured reference to target
                // before the field is nulled.
                this.searchButtonView.setOnClickListener(null);
                this.searchButtonView = null;
                this.target = null;
            }
        }
    }
