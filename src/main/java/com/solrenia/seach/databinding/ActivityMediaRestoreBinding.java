/*
 * Gives typed access to the views of the activity_media_restore layout, either by inflating that
 * layout or by attaching to a view that is already inflated. Each shorter overload fills in
 * DataBindingUtil's default component and forwards to a longer one. The longest forms end in
 * ViewDataBinding's inflateInternal or bind, always with R.layout.activity_media_restore. The
 * constructor only stores the views it receives; the subclass decides which inflated view goes
 * into which field.
 */
package com.solrenia.seach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenia.seach.R;

import app.views.AppItemView;

import state.EmptyStateView;

public abstract class ActivityMediaRestoreBinding extends ViewDataBinding {
  @NonNull
  public final EmptyStateView emptyView;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final AppItemView itemDelete;

  @NonNull
  public final AppItemView itemRecover;

  @NonNull
  public final AppItemView itemSelectAll;

  @NonNull
  public final AppItemView itemShare;

  @NonNull
  public final LinearLayout mediaActionContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Hands the component, root and observable-field count to ViewDataBinding, then stores each
   * view. Views are taken purely by position, so a caller must pass them in exactly this parameter
   * order.
   */
  public ActivityMediaRestoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyStateView emptyView, ImageView icMore, AppItemView itemDelete, AppItemView itemRecover,
      AppItemView itemSelectAll, AppItemView itemShare, LinearLayout mediaActionContainer,
      RecyclerView recyclerView, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.icMore = icMore;
    this.itemDelete = itemDelete;
    this.itemRecover = itemRecover;
    this.itemSelectAll = itemSelectAll;
    this.itemShare = itemShare;
    this.mediaActionContainer = mediaActionContainer;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  /**
   * Creates the layout with no parent and does not attach it, going through the two-argument
   * overload below.
   */
  @NonNull
  public static ActivityMediaRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent only supplies layout parameters unless attachToRoot is true, in which case the
   * inflated root is added to it.
   */
  @NonNull
  public static ActivityMediaRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the overload below; inflateInternal inflates
   * R.layout.activity_media_restore and returns the binding typed as this class.
   */
  @NonNull
  @Deprecated
  public static ActivityMediaRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMediaRestoreBinding>inflateInternal(inflater, R.layout.activity_media_restore, root, attachToRoot, component);
  }

  /**
   * Behaves like the four-argument form with a null parent and attachToRoot false, so the returned
   * root is left detached.
   */
  @NonNull
  @Deprecated
  public static ActivityMediaRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMediaRestoreBinding>inflateInternal(inflater, R.layout.activity_media_restore, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one, using the default component.
   */
  public static ActivityMediaRestoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMediaRestoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_media_restore.
    return (ActivityMediaRestoreBinding)bind(component, view, R.layout.activity_media_restore);
  }
}
