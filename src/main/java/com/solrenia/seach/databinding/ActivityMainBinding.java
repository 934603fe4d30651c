/*
 * Gives activity code typed, non-null references to sixteen views of the home layout. It also
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Every factory ends in the library's inflateInternal or bind, called with R.layout.activity_main.
 * The library then creates the concrete binding for that layout and hands the views it found to
 * the constructor below.
 */
package com.solrenia.seach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.R;

import adview.NativeAdHolder;
import button.ActionButton;

/**
 * Typed holder for the views of R.layout.activity_main, the home screen (MainActivity). Every
 * field is a view with an id in that layout.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor, so it keeps pointing at the view found
   * when the binding was made. Typing the fields as ActionButton, ImageView or NativeAdHolder lets
   * callers use those types without casting.
   */
  @NonNull
  public final ActionButton itemRecentFiles;

  @NonNull
  public final ActionButton itemRecoverDocument;

  @NonNull
  public final ActionButton itemRpd;

  @NonNull
  public final ImageView ivPersonal;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ActionButton mainGame;

  @NonNull
  public final ActionButton mainPhotos;

  @NonNull
  public final ActionButton mainRating;

  @NonNull
  public final ActionButton mainRecyleBin;

  @NonNull
  public final ActionButton mainRefund;

  @NonNull
  public final ActionButton mainSdCard;

  @NonNull
  public final ActionButton mainSimilar;

  @NonNull
  public final ActionButton mainVideos;

  @NonNull
  public final ActionButton mainWhatsapp;

  @NonNull
  public final NativeAdHolder nativeAdView;

  @NonNull
  public final View statusBarView;

  /**
   * _localFieldCount is the number of observable objects the binding watches, and the concrete
   * binding passes 0. The view parameters come in alphabetical field order, not layout order, so
   * the caller must pick each one from its own slot.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton itemRecentFiles, ActionButton itemRecoverDocument, ActionButton itemRpd, ImageView ivPersonal, ImageView ivSub, ActionButton mainGame, ActionButton mainPhotos, ActionButton mainRating, ActionButton mainRecyleBin, ActionButton mainRefund, ActionButton mainSdCard, ActionButton mainSimilar, ActionButton mainVideos, ActionButton mainWhatsapp, NativeAdHolder nativeAdView, View statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRecentFiles = itemRecentFiles;
    this.itemRecoverDocument = itemRecoverDocument;
    this.itemRpd = itemRpd;
    this.ivPersonal = ivPersonal;
    this.ivSub = ivSub;
    this.mainGame = mainGame;
    this.mainPhotos = mainPhotos;
    this.mainRating = mainRating;
    this.mainRecyleBin = mainRecyleBin;
    this.mainRefund = mainRefund;
    this.mainSdCard = mainSdCard;
    this.mainSimilar = mainSimilar;
    this.mainVideos = mainVideos;
    this.mainWhatsapp = mainWhatsapp;
    this.nativeAdView = nativeAdView;
    this.statusBarView = statusBarView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil. The inflated tree gets no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both inflate overloads that take a component end here. They differ only in whether a parent
    // is given.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false inflates the tree with no parent and takes no layout
    // params from one.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // For a view already inflated from activity_main, such as the content view set from the layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is created from the layout id, so the cast expects view to be the root of
    // activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
