/*
 * Abstract data binding for the activity_delete_finish layout, exposing its toolbar, two image
 * views, a text view and a native ad holder, with no bindable variables. The inflate and bind
 * overloads all route to ViewDataBinding.inflateInternal or bind with this layout id. They use the
 * default binding component when none is given. ActivityDeleteFinishBindingImpl supplies the
 * looked-up views.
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

import adview.NativeAdHolder;

/**
 * This class provides access to the UI widgets in the corresponding layout.
 */
public abstract class ActivityDeleteFinishBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnGoMain;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final NativeAdHolder nativeAdView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDeleteTips;

  /**
   * Parameters follow field-name order, not slot order, so the subclass passes slots 2, 3, 5, 1
   * and 4 in that sequence.
   */
  public ActivityDeleteFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnGoMain, ImageView ivDelete, NativeAdHolder nativeAdView, Toolbar toolbar,
      TextView tvDeleteTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoMain = btnGoMain;
    this.ivDelete = ivDelete;
    this.nativeAdView = nativeAdView;
    this.toolbar = toolbar;
    this.tvDeleteTips = tvDeleteTips;
  }

  @NonNull
  public static ActivityDeleteFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent; otherwise parent only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityDeleteFinishBinding>inflateInternal(inflater, R.layout.activity_delete_finish, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityDeleteFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is left unattached for the caller to place.
    return ViewDataBinding.<ActivityDeleteFinishBinding>inflateInternal(inflater, R.layout.activity_delete_finish, null, false, component);
  }

  public static ActivityDeleteFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeleteFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an activity_delete_finish layout for this cast to hold.
    return (ActivityDeleteFinishBinding)bind(component, view, R.layout.activity_delete_finish);
  }
}
