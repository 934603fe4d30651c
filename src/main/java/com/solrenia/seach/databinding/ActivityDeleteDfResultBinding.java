/*
 * Abstract data binding for the activity_delete_df_result layout, exposing its toolbar and native
 * ad holder plus a bindable click listener. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. When no binding component is
 * passed, the default one is filled in. ActivityDeleteDfResultBindingImpl supplies the views and
 * implements setOnClickListener.
 */
package com.solrenia.seach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.R;

import adview.NativeAdHolder;

/**
 * This class provides access to the UI widgets in the corresponding layout.
 */
public abstract class ActivityDeleteDfResultBinding extends ViewDataBinding {

  /**
   * Read back through getOnClickListener and written only by the subclass's setOnClickListener.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  @NonNull
  public final NativeAdHolder nativeAdView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called by the subclass with views already looked up from the inflated layout; _localFieldCount
   * is 0 there.
   */
  public ActivityDeleteDfResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdHolder nativeAdView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAdView = nativeAdView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDeleteDfResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteDfResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent; otherwise parent only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityDeleteDfResultBinding>inflateInternal(inflater, R.layout.activity_delete_df_result, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityDeleteDfResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteDfResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller must place the root view itself.
    return ViewDataBinding.<ActivityDeleteDfResultBinding>inflateInternal(inflater, R.layout.activity_delete_df_result, null, false, component);
  }

  public static ActivityDeleteDfResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeleteDfResultBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an activity_delete_df_result layout for this cast to
    // hold.
    return (ActivityDeleteDfResultBinding)bind(component, view, R.layout.activity_delete_df_result);
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
