/*
 * Gives typed access to the views of the activity_personal layout: an upgrade button, three
 * PersonalItemView rows, a toolbar and the VIP image, texts and container. The inflate overloads
 * create the layout, and bind wraps a view that is already inflated. Short forms add
 * DataBindingUtil's default component and forward to the longer ones, which call ViewDataBinding
 * with R.layout.activity_personal. The constructor just stores the views it receives, in parameter
 * order.
 */
package com.solrenia.seach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.R;

import app.views.PersonalItemView;

import app.widget.VipContainerView;

import button.ActionButton;

public abstract class ActivityPersonalBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton btnUpgrade;

  @NonNull
  public final PersonalItemView itemMore;

  @NonNull
  public final PersonalItemView itemRatting;

  @NonNull
  public final PersonalItemView itemSetting;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvVipDes;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final VipContainerView vipContainer;

  /**
   * Passes the component, root and observable-field count up to ViewDataBinding, then keeps each
   * view. Because the views are matched by position only, the argument order must match the
   * parameter list.
   */
  public ActivityPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton btnUpgrade, PersonalItemView itemMore, PersonalItemView itemRatting,
      PersonalItemView itemSetting, ImageView ivVip, Toolbar toolBar, TextView tvVipDes,
      TextView tvVipTitle, VipContainerView vipContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpgrade = btnUpgrade;
    this.itemMore = itemMore;
    this.itemRatting = itemRatting;
    this.itemSetting = itemSetting;
    this.ivVip = ivVip;
    this.toolBar = toolBar;
    this.tvVipDes = tvVipDes;
    this.tvVipTitle = tvVipTitle;
    this.vipContainer = vipContainer;
  }

  /**
   * Creates the layout with no parent and without attaching it, by way of the two-argument
   * overload.
   */
  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null parent supplies layout parameters; with attachToRoot true, the inflated root is
   * also added to it.
   */
  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths end here or in the overload below; inflateInternal inflates
   * R.layout.activity_personal and returns the binding typed as this class.
   */
  @NonNull
  @Deprecated
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonalBinding>inflateInternal(inflater, R.layout.activity_personal, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonalBinding>inflateInternal(inflater, R.layout.activity_personal, null, false, component);
  }

  /**
   * Attaches to an existing view rather than inflating one, using the default component.
   */
  public static ActivityPersonalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from activity_personal.
    return (ActivityPersonalBinding)bind(component, view, R.layout.activity_personal);
  }
}
