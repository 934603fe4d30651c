/*
 * Gives typed access to the video viewer layout. The static overloads pass
 * R.layout.activity_viewer to ViewDataBinding's inflateInternal or bind, using the default
 * component when none is given, and the library returns an ActivityViewerBindingImpl. Besides the
 * player view, the binding carries one bindable variable, the click listener. The getter only
 * reads the field, while the setter is abstract so the subclass can mark itself dirty and push the
 * listener to the back and restore views.
 */
package com.solrenia.seach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.solrenia.seach.R;

/**
 * Typed holder for the views of R.layout.activity_viewer, the video viewer (VideoViewerActivity).
 * Every field is a view with an id in that layout.
 */
public abstract class ActivityViewerBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView playerView;

  /**
   * Layout variable: the Impl hands it to the clickable views of the layout.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Only the player view arrives here. The two clickable text views are kept by the subclass.
   */
  public ActivityViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }

  @NonNull
  public static ActivityViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityViewerBinding>inflateInternal(inflater, R.layout.activity_viewer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityViewerBinding>inflateInternal(inflater, R.layout.activity_viewer, null, false, component);
  }

  public static ActivityViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityViewerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityViewerBinding)bind(component, view, R.layout.activity_viewer);
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Calling this, directly or through setVariable with BR.onClickListener, is how the listener
   * reaches the views. Writing mOnClickListener directly marks nothing dirty.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
