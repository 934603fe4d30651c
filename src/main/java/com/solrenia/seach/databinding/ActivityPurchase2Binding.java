/*
 * Gives typed access to the views of the activity_purchase2 layout: a close image, a subscribe
 * ActionButton, several feature icons and the plan texts. The inflate overloads build the layout,
 * and bind wraps a view that is already inflated. Shorter overloads supply DataBindingUtil's
 * default component and delegate to longer ones. The longest call ViewDataBinding.inflateInternal
 * or bind with R.layout.activity_purchase2. The constructor only keeps the twelve views it
 * receives.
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

public abstract class ActivityPurchase2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ActionButton btnSub;

  @NonNull
  public final ImageView imageVip;

  @NonNull
  public final ImageView ivCloudBackup;

  @NonNull
  public final ImageView ivGalleryRecovery;

  @NonNull
  public final ImageView ivNoAd;

  @NonNull
  public final ImageView ivPrivateVault;

  @NonNull
  public final ImageView ivRecycleBin;

  @NonNull
  public final TextView tvBasic;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvUnlockFeatures;

  /**
   * Forwards the component, root and observable-field count to ViewDataBinding, then stores the
   * views. They are identified purely by position, so callers must pass them in this exact order.
   */
  public ActivityPurchase2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ActionButton btnSub, ImageView imageVip, ImageView ivCloudBackup,
      ImageView ivGalleryRecovery, ImageView ivNoAd, ImageView ivPrivateVault,
      ImageView ivRecycleBin, TextView tvBasic, TextView tvFree, TextView tvPremium,
      TextView tvUnlockFeatures) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSub = btnSub;
    this.imageVip = imageVip;
    this.ivCloudBackup = ivCloudBackup;
    this.ivGalleryRecovery = ivGalleryRecovery;
    this.ivNoAd = ivNoAd;
    this.ivPrivateVault = ivPrivateVault;
    this.ivRecycleBin = ivRecycleBin;
    this.tvBasic = tvBasic;
    this.tvFree = tvFree;
    this.tvPremium = tvPremium;
    this.tvUnlockFeatures = tvUnlockFeatures;
  }

  /**
   * Inflates with no parent and no attaching, by way of the two-argument overload.
   */
  @NonNull
  public static ActivityPurchase2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent, if given, supplies layout parameters; attachToRoot true also adds the inflated
   * root to it.
   */
  @NonNull
  public static ActivityPurchase2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate form ends here or in the overload below, and inflateInternal returns the binding
   * typed as this class.
   */
  @NonNull
  @Deprecated
  public static ActivityPurchase2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchase2Binding>inflateInternal(inflater, R.layout.activity_purchase2, root, attachToRoot, component);
  }

  /**
   * Matches the four-argument form with a null parent and attachToRoot false, so the root stays
   * detached.
   */
  @NonNull
  @Deprecated
  public static ActivityPurchase2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchase2Binding>inflateInternal(inflater, R.layout.activity_purchase2, null, false, component);
  }

  /**
   * Binds to a view that already exists instead of inflating one, using the default component.
   */
  public static ActivityPurchase2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchase2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_purchase2.
    return (ActivityPurchase2Binding)bind(component, view, R.layout.activity_purchase2);
  }
}
