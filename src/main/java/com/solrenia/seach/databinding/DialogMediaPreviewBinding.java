/*
 * Gives typed access to the recycle-bin preview layout. Each static inflate or bind overload
 * routes to ViewDataBinding with R.layout.dialog_media_preview, and substitutes DataBindingUtil's
 * default component when the caller gives none. The library answers with a
 * DialogMediaPreviewBindingImpl, whose constructor maps the layout once and fills the eight final
 * fields through the constructor here. The binding holds no variables, so callers set image, video
 * and text content on these views themselves.
 */
package com.solrenia.seach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.R;

/**
 * Typed holder for the views of R.layout.dialog_media_preview, the recycle-bin preview
 * (MediaPreviewDialog). Every field is a view with an id in that layout.
 */
public abstract class DialogMediaPreviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemDelete;

  @NonNull
  public final TextView itemRecover;

  @NonNull
  public final TextView itemShare;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvDeleteDate;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final VideoView videoView;

  /**
   * Parameters follow the alphabetical order of the field names. For example, itemDelete comes
   * first here although the layout places it seventh, which is why the subclass passes bindings[7]
   * as the first argument.
   */
  public DialogMediaPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemDelete, TextView itemRecover, TextView itemShare, ImageView ivPreview, TextView tvDeleteDate, TextView tvLocation, TextView tvSize, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDelete = itemDelete;
    this.itemRecover = itemRecover;
    this.itemShare = itemShare;
    this.ivPreview = ivPreview;
    this.tvDeleteDate = tvDeleteDate;
    this.tvLocation = tvLocation;
    this.tvSize = tvSize;
    this.videoView = videoView;
  }

  @NonNull
  public static DialogMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the dialog's root view is
   * returned unattached.
   */
  @NonNull
  public static DialogMediaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMediaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMediaPreviewBinding>inflateInternal(inflater, R.layout.dialog_media_preview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMediaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogMediaPreviewBinding>inflateInternal(inflater, R.layout.dialog_media_preview, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from dialog_media_preview, and reuses the default
   * component.
   */
  public static DialogMediaPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMediaPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMediaPreviewBinding)bind(component, view, R.layout.dialog_media_preview);
  }
}
