/*
 * Butter Knife binding that fills ServiceDisplay's webView from the webpage id and nulls it in
 * unbind; no listeners are attached, so no views are kept here.
 */
package galrafen.com.blastbigdata.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

/**
 * Binds the WebView that shows the service agreement page.
 */
public class ServiceDisplayBinding<T extends ServiceDisplay> implements Unbinder {
  protected T target;

  public ServiceDisplayBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webpage, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
