/*
 * Gives typed access to the views of the settings layout. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_setting,
 * and uses DataBindingUtil's default component when the caller passes none. The library then
 * builds an ActivitySettingBindingImpl, whose constructor finds the views and hands them to the
 * constructor here, so the seven final fields are set once and never change. Dirty tracking and
 * rebinding are left to that subclass.
 */
package com.solrenia.seach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.R;

/**
 * Typed holder for the views of R.layout.activity_setting, the settings screen (SettingsActivity).
 * Every field is a view with an id in that layout.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancelSub;

  @NonNull
  public final LinearLayout itemNotify;

  @NonNull
  public final TextView itemSendFeedback;

  @NonNull
  public final TextView itemShareApp;

  @NonNull
  public final SwitchCompat switchNotify;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvVersion;

  /**
   * Takes the views in alphabetical order of their field names, not in layout order.
   * ActivitySettingBindingImpl picks them out of its slot array in that same order, so adding or
   * removing a view means changing both lists together.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancelSub, LinearLayout itemNotify, TextView itemSendFeedback, TextView itemShareApp, SwitchCompat switchNotify, Toolbar toolbar, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelSub = btnCancelSub;
    this.itemNotify = itemNotify;
    this.itemSendFeedback = itemSendFeedback;
    this.itemShareApp = itemShareApp;
    this.switchNotify = switchNotify;
    this.toolbar = toolbar;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only lends its layout params, and the returned root view stays
   * detached from it.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * Use this for a view tree that is already inflated. The layout id passed on tells the library
   * which binding class to build for that tree.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
