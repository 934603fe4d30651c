/*
 * Abstract data binding for the activity_doc_detail layout. It exposes a toolbar, an icon, paired
 * text views for file name, type, size and creation, a constraint Barrier, and a group of restore
 * views. It also holds a bindable click listener. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, using the default binding component
 * when none is passed. ActivityDocDetailBindingImpl looks the views up and implements
 * setOnClickListener.
 */
package com.solrenia.seach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.R;

/**
 * This class provides access to the UI widgets in the corresponding layout.
 */
public abstract class ActivityDocDetailBinding extends ViewDataBinding {

  /**
   * Read back by getOnClickListener and written only through the subclass's setOnClickListener.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  @NonNull
  public final TextView adIdentity;

  @NonNull
  public final TextView fileCreated;

  @NonNull
  public final TextView fileCreatedValue;

  /**
   * A ConstraintLayout Barrier, placed from the views it references rather than drawn.
   */
  @NonNull
  public final Barrier fileInfoBarrier;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileNameValue;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView fileSizeValue;

  @NonNull
  public final TextView fileType;

  @NonNull
  public final TextView fileTypeValue;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout restoreContainer;

  @NonNull
  public final TextView restorePay;

  @NonNull
  public final TextView restorePay2;

  @NonNull
  public final TextView restorePayTip0;

  @NonNull
  public final TextView restorePayTip1;

  /**
   * A FrameLayout, not a TextView; its text lives in the separate restoreWatchText field.
   */
  @NonNull
  public final FrameLayout restoreWatch;

  @NonNull
  public final TextView restoreWatchText;

  @NonNull
  public final TextView restoreWatchTip;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters run in alphabetical order of field name, which differs from slot order in the
   * subclass's id table. For example, adIdentity comes first here but is read from slot 17, so
   * this signature and the subclass call must change together.
   */
  public ActivityDocDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adIdentity, TextView fileCreated, TextView fileCreatedValue, Barrier fileInfoBarrier,
      TextView fileName, TextView fileNameValue, TextView fileSize, TextView fileSizeValue,
      TextView fileType, TextView fileTypeValue, ImageView ivIcon, LinearLayout restoreContainer,
      TextView restorePay, TextView restorePay2, TextView restorePayTip0, TextView restorePayTip1,
      FrameLayout restoreWatch, TextView restoreWatchText, TextView restoreWatchTip,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adIdentity = adIdentity;
    this.fileCreated = fileCreated;
    this.fileCreatedValue = fileCreatedValue;
    this.fileInfoBarrier = fileInfoBarrier;
    this.fileName = fileName;
    this.fileNameValue = fileNameValue;
    this.fileSize = fileSize;
    this.fileSizeValue = fileSizeValue;
    this.fileType = fileType;
    this.fileTypeValue = fileTypeValue;
    this.ivIcon = ivIcon;
    this.restoreContainer = restoreContainer;
    this.restorePay = restorePay;
    this.restorePay2 = restorePay2;
    this.restorePayTip0 = restorePayTip0;
    this.restorePayTip1 = restorePayTip1;
    this.restoreWatch = restoreWatch;
    this.restoreWatchText = restoreWatchText;
    this.restoreWatchTip = restoreWatchTip;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDocDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDocDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent; otherwise parent only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityDocDetailBinding>inflateInternal(inflater, R.layout.activity_doc_detail, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityDocDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDocDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is left unattached for the caller to place.
    return ViewDataBinding.<ActivityDocDetailBinding>inflateInternal(inflater, R.layout.activity_doc_detail, null, false, component);
  }

  public static ActivityDocDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDocDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an activity_doc_detail layout for this cast to hold.
    return (ActivityDocDetailBinding)bind(component, view, R.layout.activity_doc_detail);
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Implemented by the subclass, which stores the listener without marking anything dirty.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
