/*
 * Gives the scan screen a typed, non-null reference to its title and holds one layout variable, a
 * click listener. The static factories inflate or bind R.layout.activity_scan and let the library
 * create the concrete binding, which passes the title from its slot array. The listener is read
 * through the getter and written through the abstract setter. The concrete setter stores it and
 * runs the bindings, which attach it to the clickable views.
 */
package com.solrenia.seach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.R;

/**
 * Typed holder for the views of R.layout.activity_scan, the scan screen (ScanActivity). Every
 * field is a view with an id in that layout.
 */
public abstract class ActivityScanBinding extends ViewDataBinding {
  /**
   * The only view the parent exposes. Views that carry the listener are kept by the concrete
   * binding instead.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Layout variable: the Impl hands it to the clickable views of the layout.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * The concrete binding passes 0 for _localFieldCount and takes tvTitle from slot 2.
   */
  public ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the tree joins root. With false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root takes no layout params from one.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, null, false, component);
  }

  public static ActivityScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of activity_scan.
    return (ActivityScanBinding)bind(component, view, R.layout.activity_scan);
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    // Returns the field directly, null until a listener has been set.
    return mOnClickListener;
  }

  /**
   * The concrete binding stores the listener, marks it dirty and runs the bindings at once.
   * Passing null clears the listener on the bound views.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
