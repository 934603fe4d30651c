// Small working replacement for XPopup (not served): a full-screen picture viewer. It first shows
// the picture of the source view (setSingleSrcView), then loads the picture's address through the
// imageLoader; the popup's own layout, if any, lies over the picture. A tap on the picture closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class ImageViewerPopupView extends BasePopupView {

    /** Loads the picture. */
    public XPopupImageLoader imageLoader;
    /** Whether a save button shows; this replacement draws none. */
    public boolean isShowSaveBtn = true;
    private ImageView srcView;
    private Object url;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    /** The view the picture is opened from, and the picture's address. */
    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        this.srcView = srcView;
        this.url = url;
        return this;
    }

    @Override
    protected View createContent() {
        FrameLayout layer = new FrameLayout(getContext());
        layer.setBackgroundColor(Color.BLACK);
        layer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Drawable shown = srcView == null ? null : srcView.getDrawable();
        if (shown != null && shown.getConstantState() != null) {
            image.setImageDrawable(shown.getConstantState().newDrawable());
        }
        image.setOnClickListener(v -> dismiss());
        layer.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), layer, true);
        }
        if (imageLoader != null && url != null) {
            imageLoader.loadImage(0, url, image);
        }
        return layer;
    }
}
