/*
 * Gives the restored files screen typed, non-null references to its list, its empty-state views
 * and its title. It also holds one layout variable, a click listener. The static factories inflate
 * or bind R.layout.activity_restore and let the library create the concrete binding. The listener
 * is read through the getter and written through the abstract setter. The concrete setter stores
 * it and applies it to the clickable views.
 */
package com.solrenia.seach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenia.seach.R;

/**
 * Typed holder for the views of R.layout.activity_restore, the restored files screen
 * (RestoreActivity). Every field is a view with an id in that layout.
 */
public abstract class ActivityRestoreBinding extends ViewDataBinding {
  /**
   * ivEmpty, layoutEmpty and tvEmpty are separate fields, so callers can show or hide them apart
   * from rvFiles.
   */
  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Layout variable: the Impl hands it to the clickable views of the layout.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Parameters follow field order. The concrete binding reads them from slots 5, 4, 3, 6 and 2.
   */
  public ActivityRestoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmpty, LinearLayout layoutEmpty, RecyclerView rvFiles, TextView tvEmpty, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.layoutEmpty = layoutEmpty;
    this.rvFiles = rvFiles;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRestoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the tree joins root. With false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRestoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRestoreBinding>inflateInternal(inflater, R.layout.activity_restore, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRestoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so no layout params are taken from one.
    return ViewDataBinding.<ActivityRestoreBinding>inflateInternal(inflater, R.layout.activity_restore, null, false, component);
  }

  public static ActivityRestoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRestoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of activity_restore.
    return (ActivityRestoreBinding)bind(component, view, R.layout.activity_restore);
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    // Returns the field directly. It is null until setOnClickListener, or setVariable with
    // BR.onClickListener, has run.
    return mOnClickListener;
  }

  /**
   * The concrete binding stores the listener, marks it dirty and runs the bindings at once.
   * Passing null clears the listener on the bound views.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
