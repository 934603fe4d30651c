/*
 * Gives the paywall screen typed, non-null references to five views: a close ImageView and four
 * TextViews. It also offers static factories that inflate R.layout.activity_purchase or wrap a
 * view already inflated from it. The factories without a component fill in the default component
 * and forward to the overloads that take one. Those overloads call the library, which creates the
 * concrete binding and passes the found views to the constructor.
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

/**
 * Typed holder for the views of R.layout.activity_purchase, the subscription paywall
 * (purchase.PurchaseActivity). The view with id btnSubannual is the field btnSubAnnual. Every
 * field is a view with an id in that layout.
 */
public abstract class ActivityPurchaseBinding extends ViewDataBinding {
  /**
   * Final, and set once from the concrete binding's slot array. btnPur and btnSubAnnual are
   * TextViews, so any click handling is attached by the caller.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnPur;

  @NonNull
  public final TextView btnSubAnnual;

  @NonNull
  public final TextView tvBilledYearly;

  @NonNull
  public final TextView tvCancelAnyTime;

  /**
   * Parameters follow field order rather than layout order, so the concrete binding reads them
   * from slots 1, 5, 3, 2 and 4.
   */
  public ActivityPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, TextView btnPur, TextView btnSubAnnual, TextView tvBilledYearly, TextView tvCancelAnyTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnPur = btnPur;
    this.btnSubAnnual = btnSubAnnual;
    this.tvBilledYearly = tvBilledYearly;
    this.tvCancelAnyTime = tvCancelAnyTime;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root. With false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchaseBinding>inflateInternal(inflater, R.layout.activity_purchase, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from one.
    return ViewDataBinding.<ActivityPurchaseBinding>inflateInternal(inflater, R.layout.activity_purchase, null, false, component);
  }

  public static ActivityPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of activity_purchase, since the binding is created from
    // that layout id.
    return (ActivityPurchaseBinding)bind(component, view, R.layout.activity_purchase);
  }
}
