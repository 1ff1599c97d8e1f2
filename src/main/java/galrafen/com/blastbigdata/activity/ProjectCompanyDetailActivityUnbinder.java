/*
 * Binds a ProjectCompanyDetailActivity's list, search box and item-count label from the source,
 * and sends clicks on search_title_search_button to the activity's searchButton. The button view
 * is kept so that unbind can detach its listener. Unbind nulls every bound field, removes the
 * listener and drops the target, so a second call throws.
 */
package galrafen.com.blastbigdata.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.ClearEditText;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

public class ProjectCompanyDetailActivityUnbinder<T extends ProjectCompanyDetailActivity> implements Unbinder {
        protected T target;
        /**
         * Kept only so that unbind can clear the click listener set in the constructor.
         */
        private View searchButtonView;

        public ProjectCompanyDetailActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // The list here binds to lstView and is stored in xListView, not mListView as in the
            // sibling binders.
            target.xListView = finder.findRequiredViewAsType(source, R.id.lstView, "field 'xListView'", XListView.class);
            target.searchKey = finder.findRequiredViewAsType(source, R.id.search_title_search_et, "field 'searchKey'", ClearEditText.class);
            // The label that shows the item count is bound like the other fields, as a required
            // TextView lookup.
            target.mItemCount = finder.findRequiredViewAsType(source, R.id.tv_item_count, "field 'mItemCount'", TextView.class);
            View view = finder.findRequiredView(source, R.id.search_title_search_button, "method 'searchButton'");
            this.searchButtonView = view;
            // The wrapper's doClick forwards each accepted tap to the target's searchButton.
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
                target.xListView = null;
                target.searchKey = null;
                target.mItemCount = null;
                // Detach before nulling the stored view, otherwise the listener and its captured
                // target would stay attached to the button.
                this.searchButtonView.setOnClickListener(null);
                this.searchButtonView = null;
                this.target = null;
            }
        }
    }
