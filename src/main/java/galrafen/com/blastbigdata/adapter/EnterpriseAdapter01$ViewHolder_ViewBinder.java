/*
 * Implements ButterKnife's ViewBinder for EnterpriseAdapter01.ViewHolder. bind returns a
 * ViewBinding built from the target, finder and source as the Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseAdapter01$ViewHolder_ViewBinder implements ViewBinder<EnterpriseAdapter01.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EnterpriseAdapter01.ViewHolder target, Object source) {
    return new EnterpriseAdapter01$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
