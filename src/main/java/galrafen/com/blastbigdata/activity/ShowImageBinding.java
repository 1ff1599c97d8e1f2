/*
 * Butter Knife binding that fills ShowImage's image field from show_image_image and nulls it in
 * unbind, keeping no views of its own.
 */
package galrafen.com.blastbigdata.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

/**
 * Binds the image view that shows the server image.
 */
public class ShowImageBinding<T extends ShowImage> implements Unbinder {
  protected T target;

  public ShowImageBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.image = finder.findRequiredViewAsType(source, R.id.show_image_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;

    this.target = null;
  }
}
