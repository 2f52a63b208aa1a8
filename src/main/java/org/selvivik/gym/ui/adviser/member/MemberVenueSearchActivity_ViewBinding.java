/*
 * Binds the search activity's count label by id, from its decor view or a given root, and unbind
 * nulls it again; a missing view fails at construction.
 */
package org.selvivik.gym.ui.adviser.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class MemberVenueSearchActivity_ViewBinding implements Unbinder {
  private MemberVenueSearchActivity target;

  @UiThread
  public MemberVenueSearchActivity_ViewBinding(MemberVenueSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberVenueSearchActivity_ViewBinding(MemberVenueSearchActivity target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberVenueSearchActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
