/*
 * Gives the recovery progress screen a typed, non-null reference to its toolbar. It also offers
 * static factories that inflate R.layout.activity_recovering or wrap a view already inflated from
 * it. The overloads without a component add the default component and forward. The library creates
 * the concrete binding, which passes the toolbar from its slot array.
 */
package com.solrenia.seach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.R;

/**
 * Typed holder for the views of R.layout.activity_recovering, the recovery progress screen
 * (RecoveringActivity). Every field is a view with an id in that layout.
 */
public abstract class ActivityRecoveringBinding extends ViewDataBinding {
  /**
   * This is the androidx Toolbar, not the framework one. It is final and set once at construction.
   */
  @NonNull
  public final Toolbar toolBar;

  /**
   * The concrete binding passes 0 for _localFieldCount, since it watches nothing observable.
   */
  public ActivityRecoveringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityRecoveringBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecoveringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the tree joins root. With false, root only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecoveringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecoveringBinding>inflateInternal(inflater, R.layout.activity_recovering, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRecoveringBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the inflated root takes no layout params from one.
    return ViewDataBinding.<ActivityRecoveringBinding>inflateInternal(inflater, R.layout.activity_recovering, null, false, component);
  }

  public static ActivityRecoveringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecoveringBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of activity_recovering.
    return (ActivityRecoveringBinding)bind(component, view, R.layout.activity_recovering);
  }
}
