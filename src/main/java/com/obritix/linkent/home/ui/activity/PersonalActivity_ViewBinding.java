/*
 * Binds PersonalActivity's seven view fields and sends clicks on the customer-service, log-out and
 * back rows to onViewClicked through debouncing listeners. unbind undoes both steps. The three
 * clickable views are also kept in this object's own fields, so their listeners can still be
 * removed after the activity's fields have been set to null.
 */
package com.obritix.linkent.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obritix.linkent.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * These hold the three clickable views, which unbind needs after the target's fields are gone.
   */
  private View callCustomerServiceView;
  private View logOutView;
  private View breakView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    target.personalHeadPortrait = Utils.findRequiredViewAsType(source, R.id.personal_headPortrait, "field 'personalHeadPortrait'", ImageView.class);
    target.personalPhone = Utils.findRequiredViewAsType(source, R.id.personal_phone, "field 'personalPhone'", TextView.class);
    target.personalIdentity = Utils.findRequiredViewAsType(source, R.id.personal_identity, "field 'personalIdentity'", TextView.class);
    // The view is found and cast in two steps, because the same view also needs a listener. The
    // message names both the field and the method, for the case where the lookup fails.
    view = Utils.findRequiredView(source, R.id.call_customerService, "field 'callCustomerService' and method 'onViewClicked'");
    target.callCustomerService = Utils.castView(view, R.id.call_customerService, "field 'callCustomerService'", RelativeLayout.class);
    callCustomerServiceView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not, for example, open
    // two dial intents or two logout dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logOut, "field 'llLogOut' and method 'onViewClicked'");
    target.llLogOut = Utils.castView(view, R.id.ll_logOut, "field 'llLogOut'", LinearLayout.class);
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_break, "field 'llBreak' and method 'onViewClicked'");
    target.llBreak = Utils.castView(view, R.id.ll_break, "field 'llBreak'", LinearLayout.class);
    breakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The title view has no click handler, so it is only looked up.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalHeadPortrait = null;
    target.personalPhone = null;
    target.personalIdentity = null;
    target.callCustomerService = null;
    target.llLogOut = null;
    target.llBreak = null;
    target.tvTitleName = null;

    // Removing the listeners drops the anonymous listener objects, which hold the activity through
    // the final target parameter.
    callCustomerServiceView.setOnClickListener(null);
    callCustomerServiceView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
    breakView.setOnClickListener(null);
    breakView = null;
  }
}
