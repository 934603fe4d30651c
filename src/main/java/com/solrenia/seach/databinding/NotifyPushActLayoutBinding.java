/*
 * Gives typed access to the push banner layout with its icon, text and close button. The static
 * overloads all resolve to ViewDataBinding calls with R.layout.notify_push_act_layout, and fall
 * back to the default component when none is passed. The resulting NotifyPushActLayoutBindingImpl
 * maps the views once and fills the three final fields through this constructor, so callers set
 * the icon, text and close handling on the views directly.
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
 * Typed holder for the views of R.layout.notify_push_act_layout, the push banner
 * (NotifyPushActivity). Every field is a view with an id in that layout.
 */
public abstract class NotifyPushActLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final TextView tvContent;

  /**
   * The arguments are in alphabetical order: btnClose first, though it is the third view in the
   * layout, so the subclass passes bindings[3] first.
   */
  public NotifyPushActLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView ivNotify, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.ivNotify = ivNotify;
    this.tvContent = tvContent;
  }

  @NonNull
  public static NotifyPushActLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotifyPushActLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotifyPushActLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotifyPushActLayoutBinding>inflateInternal(inflater, R.layout.notify_push_act_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NotifyPushActLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NotifyPushActLayoutBinding>inflateInternal(inflater, R.layout.notify_push_act_layout, null, false, component);
  }

  /**
   * Binds an existing banner view tree with the default component, without inflating again.
   */
  public static NotifyPushActLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotifyPushActLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (NotifyPushActLayoutBinding)bind(component, view, R.layout.notify_push_act_layout);
  }
}
