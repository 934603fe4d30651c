/*
 * Gives typed access to the views of the activity_purchase3 layout: close and cancel images, a
 * subscribe ActionButton, feature icons and VIP texts. The inflate overloads create the layout,
 * and bind wraps an already inflated view. Shorter overloads add DataBindingUtil's default
 * component and pass through to longer ones. The longest forms reach ViewDataBinding with
 * R.layout.activity_purchase3. The constructor only stores the eleven views it is given.
 */
package com.solrenia.seach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.R;

import button.ActionButton;

public abstract class ActivityPurchase3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ActionButton btnSub;

  @NonNull
  public final ImageView imageVip;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivGalleryRecovery;

  @NonNull
  public final ImageView ivNoAd;

  @NonNull
  public final ImageView ivRecycleBin;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvUnlockFeatures;

  @NonNull
  public final TextView tvVip;

  /**
   * Hands the component, root and observable-field count to ViewDataBinding, then keeps each view.
   * Matching is by position only, so the argument order has to follow this parameter list.
   */
  public ActivityPurchase3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ActionButton btnSub, ImageView imageVip, ImageView ivCancel,
      ImageView ivGalleryRecovery, ImageView ivNoAd, ImageView ivRecycleBin, ImageView ivVip,
      TextView tvFree, TextView tvUnlockFeatures, TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSub = btnSub;
    this.imageVip = imageVip;
    this.ivCancel = ivCancel;
    this.ivGalleryRecovery = ivGalleryRecovery;
    this.ivNoAd = ivNoAd;
    this.ivRecycleBin = ivRecycleBin;
    this.ivVip = ivVip;
    this.tvFree = tvFree;
    this.tvUnlockFeatures = tvUnlockFeatures;
    this.tvVip = tvVip;
  }

  /**
   * Inflates without a parent and without attaching, through the two-argument overload.
   */
  @NonNull
  public static ActivityPurchase3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent supplies layout parameters, and with attachToRoot true it also receives the
   * inflated root.
   */
  @NonNull
  public static ActivityPurchase3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths end here or in the overload below; inflateInternal returns the binding typed
   * as this class.
   */
  @NonNull
  @Deprecated
  public static ActivityPurchase3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchase3Binding>inflateInternal(inflater, R.layout.activity_purchase3, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument form with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityPurchase3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchase3Binding>inflateInternal(inflater, R.layout.activity_purchase3, null, false, component);
  }

  /**
   * Wraps an existing view rather than inflating a new one, using the default component.
   */
  public static ActivityPurchase3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchase3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from activity_purchase3.
    return (ActivityPurchase3Binding)bind(component, view, R.layout.activity_purchase3);
  }
}
