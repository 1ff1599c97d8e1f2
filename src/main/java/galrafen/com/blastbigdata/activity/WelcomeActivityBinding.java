/*
 * Looks up one ImageView by id in source and stores it in WelcomeActivity.mImageView. unbind
 * clears that field and then target, so a second unbind throws.
 */
package galrafen.com.blastbigdata.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

/**
 * Binds the welcome screen's image view.
 */
public class WelcomeActivityBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  public WelcomeActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails if iv_welcome is missing or is not an ImageView.
    target.mImageView = finder.findRequiredViewAsType(source, R.id.iv_welcome, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;

    this.target = null;
  }
}
