/*
 * Gives the free-trial screen typed access to three views of its layout, with entry points to
 * inflate or bind that layout. Each inflate and bind overload passes down to ViewDataBinding with
 * the layout id, and fills in the default component when the caller gives none. The concrete Impl
 * finds the views and hands them to the constructor here.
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
 * Typed holder for the views of R.layout.activity_free_three_day, the free-trial paywall
 * (FreeThreeDayActivity). Every field is a view with an id in that layout.
 */
public abstract class ActivityFreeThreeDayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnSubFree;

  @NonNull
  public final TextView tvPriceTip;

  /**
   * Views arrive already found by the Impl. _localFieldCount is the number of observed fields, and
   * ActivityFreeThreeDayBindingImpl passes 0 for it.
   */
  public ActivityFreeThreeDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, TextView btnSubFree, TextView tvPriceTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSubFree = btnSubFree;
    this.tvPriceTip = tvPriceTip;
  }

  @NonNull
  public static ActivityFreeThreeDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFreeThreeDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFreeThreeDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so each inflate overload always yields this binding type or
    // fails in the mapper.
    return ViewDataBinding.<ActivityFreeThreeDayBinding>inflateInternal(inflater, R.layout.activity_free_three_day, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFreeThreeDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the result is never attached; the caller adds binding.getRoot()
    // itself.
    return ViewDataBinding.<ActivityFreeThreeDayBinding>inflateInternal(inflater, R.layout.activity_free_three_day, null, false, component);
  }

  public static ActivityFreeThreeDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFreeThreeDayBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the app's mapper (getDataBinder), which checks the view's root tag. A view from
    // another layout, or one already bound and stripped of its tag, makes the mapper throw instead
    // of returning a binding to cast.
    return (ActivityFreeThreeDayBinding)bind(component, view, R.layout.activity_free_three_day);
  }
}
